package com.cyrolix.bikeapp.api.backend.routing.poi

import com.cyrolix.bikeapp.data.model.MapObjectDto
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable
import tech.bralafen.geo.geojson.Geometry

/**
 * A GeoJSON-style feature whose properties are the full map object; geometry and properties are
 * required, an absent type reads "Feature", and type is written every time.
 */
@Serializable
class MapObjectFullFeature(
    val geometry: Geometry,
    val properties: MapObjectDto,
    @EncodeDefault val type: String = "Feature",
)
