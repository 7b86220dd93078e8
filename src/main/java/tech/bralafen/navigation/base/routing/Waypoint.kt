package tech.bralafen.navigation.base.routing

import tech.bralafen.navigation.base.LatLonLocation

/**
 * A point the rider passed, sent with a rerouting request; time is in milliseconds since the
 * epoch when known.
 */
data class Waypoint(
    override val lat: Double,
    override val lon: Double,
    val time: Long?,
) : LatLonLocation
