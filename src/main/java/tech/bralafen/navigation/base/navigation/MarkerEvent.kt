/*
 * Marker position with optional bearing, accuracy, speed and transition; unlike CameraEvent, its
 * transition can be null.
 */
package tech.bralafen.navigation.base.navigation

import kotlin.time.Duration

import tech.bralafen.navigation.base.LatLonLocation

data class MarkerEvent(
    override val lat: Double,
    override val lon: Double,
    val bearing: Double?,
    val accuracy: Double?,
    val speed: Float?,
    val transition: Duration?,
) : LatLonLocation
