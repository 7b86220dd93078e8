package com.cyrolix.bikeapp.baiker

/** The box around a proposed route, in degrees. */
data class BaikerBoundingBox(
    val minLon: Double,
    val minLat: Double,
    val maxLon: Double,
    val maxLat: Double,
)
