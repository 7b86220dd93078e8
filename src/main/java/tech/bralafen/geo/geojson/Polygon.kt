/*
 * GeoJSON Polygon: a list of rings, each a list of coordinates encoded by Coordinate2DSerializer.
 */
package tech.bralafen.geo.geojson

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class Polygon(
    val coordinates: List<List<@Serializable(with = Coordinate2DSerializer::class) Coordinate>>
) : Geometry() {
    /**
     * Written even when defaults are omitted.
     */
    @EncodeDefault
    val type: String = "Polygon"
}
