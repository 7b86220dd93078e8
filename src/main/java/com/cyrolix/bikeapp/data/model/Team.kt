package com.cyrolix.bikeapp.data.model

import com.cyrolix.bikeapp.core.data.model.ReadableUser

/**
 * Stats and contact fields are nullable; members is non-null but may be empty.
 */
data class Team(
    val id: String,
    val name: String,
    val description: String?,
    val coverPhotoUrl: String?,
    val contactEmail: String?,
    val totalDistanceInM: Int?,
    val totalRidesThisMonth: Int?,
    val members: List<ReadableUser>,
)
