package com.cyrolix.bikeapp.data.local

import androidx.room.Dao
import androidx.room.Transaction
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.data.model.PlannedRide

@Dao
interface PlannedRideDao {

    /**
     * @return true if member was added, false if plannedRide doesn't exist.
     */
    @Transaction
    suspend fun addMember(plannedRideId: Long, user: ReadableUser): Boolean {
        // The load and update run in one transaction, so concurrent changes to the member list are
        // not lost.
        val plannedRide = loadById(plannedRideId) ?: return false
        // The user is appended even if already a member.
        val updatedRide = plannedRide.copy(members = plannedRide.members + user)
        update(updatedRide)
        return true
    }

    /**
     * @return true if the ride was updated, false if plannedRide doesn't exist.
     */
    @Transaction
    suspend fun removeMember(plannedRideId: Long, memberId: String): Boolean {
        val plannedRide = loadById(plannedRideId) ?: return false
        // Removes every member with this uid. An unknown uid still rewrites the ride and returns
        // true.
        val leftOverMembers = plannedRide.members.filter { it.uid != memberId }
        val updatedRide = plannedRide.copy(members = leftOverMembers)
        update(updatedRide)
        return true
    }
}
