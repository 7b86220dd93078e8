package com.cyrolix.bikeapp.core.utils.gpx

import tech.bralafen.navigation.base.LatLonLocation

/**
 * The route's points (rtept) in order.
 */
data class GpxRoute(val points: kotlin.collections.ArrayList<out LatLonLocation>, val name: String?) {}
