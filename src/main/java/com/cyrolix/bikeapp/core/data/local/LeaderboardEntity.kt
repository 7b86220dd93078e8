/*
 * Room row for one leaderboard, keyed by id, with the user and discipline objects flattened into
 * the row's own columns.
 */
package com.cyrolix.bikeapp.core.data.local

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cyrolix.bikeapp.core.data.model.Discipline
import com.cyrolix.bikeapp.core.data.model.UserLB

/**
 * When reading a row, Room returns user as null only if every one of its embedded columns is null.
 */
@Entity(tableName = "leaderboards")
data class LeaderboardEntity(
    @PrimaryKey val id: String,
    @Embedded val user: UserLB?,
    val milestones: List<UserLB>?,
    val leaderboardSize: Int?,
    val icon: String?,
    val name: String?,
    @Embedded val discipline: Discipline,
    val heroOnly: Boolean,
    val syncedAt: Long,
    val priority: Int?,
)
