/*
 * Describes a planned ride as a kotlinx.serialization data class. Its timestamps go through custom
 * serializers, and its scheduled date, time and time zone are kept as separate nullable values.
 * Fields with defaults may be missing from the input when it is decoded.
 */
package com.cyrolix.bikeapp.data.model

import com.cyrolix.bikeapp.core.data.model.wire.ReadableUserWire
import com.cyrolix.bikeapp.core.utils.InstantCycleNowSerializer
import com.cyrolix.bikeapp.core.utils.LocalDateSerializer
import com.cyrolix.bikeapp.core.utils.LocalTimeSerializer
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.serializers.TimeZoneSerializer
import kotlinx.serialization.Serializable

/**
 * Decoding fails if any field without a default is missing, for example id, createdBy or
 * durationSeconds. Any of plannedDate, plannedTime and timeZone can be null on its own, so a full
 * local date-time with a zone is never guaranteed.
 */
@Serializable
data class PlannedRideWire @OptIn(ExperimentalTime::class) constructor(
    val id: String,
    val responseId: String,
    val routeId: String,
    val name: String,
    val description: String? = null,
    val members: List<ReadableUserWire>? = null,
    val createdBy: ReadableUserWire,
    @Serializable(with = InstantCycleNowSerializer::class)
    val createdAt: Instant,
    @Serializable(with = InstantCycleNowSerializer::class)
    val updatedAt: Instant,
    @Serializable(with = LocalDateSerializer::class)
    val plannedDate: LocalDate? = null,
    @Serializable(with = LocalTimeSerializer::class)
    val plannedTime: LocalTime? = null,
    @Serializable(with = TimeZoneSerializer::class)
    val timeZone: TimeZone? = null,
    val baseSpeedMps: Double? = null,
    val userSettingsMatch: Double? = null,
    val distanceMeters: Double,
    val durationSeconds: Int,
    val elevationGainMeters: Double? = null,
    val isPublic: Boolean = false,
)
