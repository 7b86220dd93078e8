/*
 * Map-ready route summary; the bounding box and the geometry may both be absent.
 */
package com.cyrolix.bikeapp.baiker

import tech.bralafen.geo.geojson.Geometry

public data class BaikerRoutePreview(
    val mode: BaikerTravelMode,
    val statistics: BaikerRouteStatistics,
    val boundingBox: BaikerBoundingBox?,
    val geometry: Geometry?,
)
