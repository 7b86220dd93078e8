/*
 * Room entity for one row of the team table, keyed by its string id, with optional profile fields
 * and totals.
 */
package com.cyrolix.bikeapp.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cyrolix.bikeapp.core.data.model.ReadableUser

/**
 * Room needs a registered TypeConverter to store the members list in a column.
 */
@Entity(tableName = "team")
data class Team(
    @PrimaryKey val id: String,
    val name: String,
    val description: String?,
    val coverPhotoUrl: String?,
    val contactEmail: String?,
    val totalDistanceInM: Int?,
    val totalRidesThisMonth: Int?,
    val members: List<ReadableUser>,
)
