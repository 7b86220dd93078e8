/*
 * A track point's latitude and longitude as a LatLonLocation, plus optional time text.
 */
package com.cyrolix.bikeapp.core.utils.gpx

import tech.bralafen.navigation.base.LatLonLocation

data class GpxTrackPoint(
    override val lat: Double,
    override val lon: Double,
    val iso8601Time: String?,
) : LatLonLocation
