/*
 * Room row for one team leaderboard, with the team and discipline objects embedded as columns of
 * the same table.
 */
package com.cyrolix.bikeapp.core.data.local

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cyrolix.bikeapp.core.data.model.Discipline
import com.cyrolix.bikeapp.core.data.model.TeamLb

/**
 * TeamLb and Discipline must not share column names, because Room flattens both of them into this
 * one table.
 */
@Entity(tableName = "team_leaderboards")
data class TeamLeaderboardEntity(
    @PrimaryKey val id: String,
    val name: String?,
    @Embedded val team: TeamLb,
    @Embedded val discipline: Discipline,
    val iconUrl: String?,
    val syncedAt: Long,
    val priority: Int?,
)
