@file:OptIn(kotlin.time.ExperimentalTime::class)

package tech.bralafen.navigation.routing.network.model

import kotlin.time.Instant
import kotlinx.serialization.Serializable
import tech.bralafen.navigation.routing.network.SafeInstantSerializer

/**
 * Wire form of a planned location carrying a typed [Instant].
 *
 * [lat] and [lon] are required; every other field is optional and defaults to null.
 * [dateTime] is decoded with [SafeInstantSerializer].
 */
@Serializable
data class PlannedLocationWire(
    val lat: Double,
    val lon: Double,
    val name: String? = null,
    @Serializable(with = SafeInstantSerializer::class)
    val dateTime: Instant? = null,
    val elevationMeters: Int? = null,
    val warning: Warning? = null,
)
