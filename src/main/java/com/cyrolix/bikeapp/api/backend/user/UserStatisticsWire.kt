/*
 * Holds a user's aggregated ride statistics in serialized form, with each field's unit in its
 * name.
 */
package com.cyrolix.bikeapp.api.backend.user

import kotlinx.serialization.Serializable

/**
 * Property names serve as the serialized keys, and with no defaults every field must be present
 * when decoding.
 */
@Serializable
data class UserStatisticsWire(
    val distanceInMeters: Int,
    val durationInSeconds: Int,
    val avgSpeedInMs: Double,
    val effortInKj: Int,
    val uphillInMeters: Int,
    val numOfRides: Int,
    val numOfHills: Int,
)
