package com.cyrolix.bikeapp.core.utils.gpx

/**
 * Points are untyped, so readers must check each element's type.
 */
data class GpxRoute(val points: kotlin.collections.ArrayList<*>, val name: String?) {}
