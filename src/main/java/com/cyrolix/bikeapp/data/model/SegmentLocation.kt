/*
 * Named lat/lon point usable as both LatLonLocation and WaypointLocation; name may be null.
 */
package com.cyrolix.bikeapp.data.model

import tech.bralafen.navigation.base.LatLonLocation

data class SegmentLocation(
    override val lat: Double,
    override val lon: Double,
    val name: String?
) : LatLonLocation, WaypointLocation
