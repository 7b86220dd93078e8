/*
 * Map-ready GeoJSON feature, plus string constants for a priority key, five priority levels and
 * three stroke style keys.
 */
package com.cyrolix.bikeapp.api.backend.routing.poi

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable
import tech.bralafen.geo.geojson.Geometry

/**
 * Same shape as MapObjectFullFeature but with MapObjectMapProperties; type defaults to "Feature"
 * and is written every time.
 */
@Serializable
class MapObjectMapFeature(
    val geometry: Geometry,
    val properties: MapObjectMapProperties,
    @EncodeDefault val type: String = "Feature",
) {
    /**
     * Each const val is inlined into its callers at compile time, so changing a value means
     * rebuilding every user.
     */
    companion object {
        const val PRIORITY = "priority"
        const val PRIORITY_HIGH = "HIGH"
        const val PRIORITY_LOW = "LOW"
        const val PRIORITY_MEDIUM = "MEDIUM"
        const val PRIORITY_VERY_HIGH = "VERY_HIGH"
        const val PRIORITY_VERY_LOW = "VERY_LOW"
        const val STROKE_COLOR = "strokeColor"
        const val STROKE_OPACITY = "strokeOpacity"
        const val STROKE_WIDTH = "strokeWidth"
    }
}
