package com.cyrolix.bikeapp.ui.map.transform

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import tech.bralafen.geo.geojson.Point

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class SavedPlaceFeature(
    val geometry: Point,
    val properties: SavedPlaceProperties,
) {
    // GeoJSON feature type; always written, but not part of equality
    @EncodeDefault
    val type: String = "Feature"
}
