/*
 * Coordinates for LatLonLocation with optional name, elevation and time, plus free-form
 * properties.
 */
package tech.bralafen.navigation.base.routing

import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import tech.bralafen.navigation.base.LatLonLocation

/**
 * Opt-in is needed because the dateTime type, kotlin.time.Instant, is experimental.
 */
data class PlannedLocation @OptIn(ExperimentalTime::class) constructor(
    override val lat: Double,
    override val lon: Double,
    val name: String?,
    val elevation: Double?,
    val dateTime: Instant?,
    val properties: Map<String, Any>
) : LatLonLocation
