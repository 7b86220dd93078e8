/*
 * Pairs a latitude/longitude position with an optional bearing and a transition duration.
 */
package tech.bralafen.navigation.base.navigation

import kotlin.time.Duration

import tech.bralafen.navigation.base.LatLonLocation

data class CameraEvent(
    override val lat: Double,
    override val lon: Double,
    val bearing: Double?,
    val transition: Duration,
) : LatLonLocation
