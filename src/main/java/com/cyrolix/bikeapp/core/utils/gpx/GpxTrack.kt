package com.cyrolix.bikeapp.core.utils.gpx

/**
 * The track's segments (trkseg), each a list of its points in order.
 */
data class GpxTrack(val segments: kotlin.collections.ArrayList<out List<GpxTrackPoint>>, val name: String?) {}
