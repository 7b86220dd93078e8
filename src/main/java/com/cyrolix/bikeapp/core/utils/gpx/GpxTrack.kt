package com.cyrolix.bikeapp.core.utils.gpx

/**
 * Segments are untyped, so readers must check each element's type.
 */
data class GpxTrack(val segments: kotlin.collections.ArrayList<*>, val name: String?) {}
