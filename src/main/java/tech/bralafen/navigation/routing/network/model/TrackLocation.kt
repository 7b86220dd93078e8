/*
 * Holds one serializable track point with required latitude and longitude and nullable extra
 * readings; the opt-in covers the experimental kotlin.time.Instant used for its timestamp.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package tech.bralafen.navigation.routing.network.model

import kotlin.time.Instant
import kotlinx.serialization.Serializable
import tech.bralafen.navigation.routing.network.SafeInstantSerializer

@Serializable
internal data class TrackLocation(
    val lat: Double,
    val lon: Double,
    val elevation: Int?,
    @Serializable(with = SafeInstantSerializer::class)
    val timestamp: Instant?,
    val speed: Float?,
    val bearing: Float?,
    val accuracy: Float?,
)
