/*
 * Models one serializable map object as a GeoJSON-style feature: a geometry paired with
 * MapObjectProperties, with type written out even when left at its "Feature" default.
 */
package com.cyrolix.bikeapp.api.backend.routing.poi

import com.cyrolix.bikeapp.core.data.NetworkModel

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

import tech.bralafen.geo.geojson.Geometry

@Serializable
@NetworkModel
class MapObjectFeature(
    val geometry: Geometry,
    val properties: MapObjectProperties,
    @EncodeDefault val type: String = "Feature",
) {
    /**
     * Key strings match MapObjectProperties field names; the PRIORITY_ values are the strings its
     * priority field takes.
     */
    companion object {
        const val PRIORITY = "priority"
        const val STROKE_COLOR = "strokeColor"
        const val STROKE_WIDTH = "strokeWidth"
        const val STROKE_OPACITY = "strokeOpacity"

        const val PRIORITY_VERY_LOW = "VERY_LOW"
        const val PRIORITY_LOW = "LOW"
        const val PRIORITY_MEDIUM = "MEDIUM"
        const val PRIORITY_HIGH = "HIGH"
        const val PRIORITY_VERY_HIGH = "VERY_HIGH"
    }
}
