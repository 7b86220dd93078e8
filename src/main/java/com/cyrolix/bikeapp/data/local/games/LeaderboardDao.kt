package com.cyrolix.bikeapp.data.local.games

import com.cyrolix.bikeapp.core.data.local.LeaderboardEntity
import com.cyrolix.bikeapp.core.data.model.Discipline
import com.cyrolix.bikeapp.core.data.model.UserLB

interface LeaderboardDao {
    /**
     * Replaces all stored leaderboards with the given list.
     */
    suspend fun replaceAll(list: List<LeaderboardEntity>)

    suspend fun upsert(entity: LeaderboardEntity)

    /**
     * Leaderboard data as received remotely; only id, heroOnly and syncedAt are always present.
     */
    class LeaderboardEntityRemoteData(
        val id: String,
        val user: UserLB?,
        val milestones: List<UserLB>?,
        val leaderboardSize: Int?,
        val icon: String?,
        val name: String?,
        val discipline: Discipline?,
        val heroOnly: Boolean,
        val syncedAt: Long
    )
}
