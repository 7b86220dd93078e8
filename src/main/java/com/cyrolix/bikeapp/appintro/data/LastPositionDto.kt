package com.cyrolix.bikeapp.appintro.data

import kotlinx.serialization.Serializable

/**
 * The user's last known position as the backend's user info reports it; either coordinate may be
 * absent.
 */
@Serializable
data class LastPositionDto(
    val lat: Double? = null,
    val lon: Double? = null,
)
