package com.cyrolix.bikeapp.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.data.model.PlannedRide
import kotlinx.coroutines.flow.Flow

@Dao
interface PlannedRideDao {

    @Insert
    suspend fun insert(plannedRide: PlannedRide): Long

    @Update
    suspend fun update(plannedRide: PlannedRide)

    /** A ride that is not waiting for its deletion. */
    @Query("SELECT * FROM scheduled_trips WHERE id = :id AND syncState != 'PENDING_DELETE'")
    suspend fun loadById(id: Long): PlannedRide?

    /** A ride in any sync state. */
    @Query("SELECT * FROM scheduled_trips WHERE id = :id")
    suspend fun loadAnyById(id: Long): PlannedRide?

    @Query("SELECT * FROM scheduled_trips WHERE id = :id AND syncState != 'PENDING_DELETE'")
    fun observeById(id: Long): Flow<PlannedRide?>

    @Query("SELECT * FROM scheduled_trips WHERE remoteId = :remoteId AND syncState != 'PENDING_DELETE'")
    fun observeByRemoteId(remoteId: String): Flow<PlannedRide?>

    @Query("SELECT id FROM scheduled_trips WHERE remoteId = :remoteId")
    suspend fun getIdByRemoteId(remoteId: String): Long?

    @Query("SELECT * FROM scheduled_trips WHERE syncState != 'PENDING_DELETE' ORDER BY createdAt DESC")
    fun observeAll(): Flow<List<PlannedRide>>

    @Query("SELECT * FROM scheduled_trips ORDER BY createdAt DESC")
    suspend fun getAll(): List<PlannedRide>

    /** Rides whose local changes still have to reach the server, oldest first. */
    @Query("SELECT * FROM scheduled_trips WHERE syncState != 'SYNCED' ORDER BY createdAt ASC")
    suspend fun getPendingSync(): List<PlannedRide>

    /** Rides whose route plans are not stored (yet). */
    @Query("SELECT * FROM scheduled_trips WHERE responseId NOT IN (SELECT responseId FROM plan_data WHERE plans IS NOT NULL)")
    suspend fun getNullPlans(): List<PlannedRide>

    @Query("DELETE FROM scheduled_trips WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("DELETE FROM scheduled_trips")
    suspend fun deleteAll()

    /** Planned rides created by someone other than [userId]. */
    @Query("DELETE FROM scheduled_trips WHERE uid != :userId")
    suspend fun deleteWithoutUserId(userId: String)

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
