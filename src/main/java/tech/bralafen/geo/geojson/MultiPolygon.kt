/*
 * GeoJSON MultiPolygon: a list of polygons, each a list of rings of coordinates.
 */
package tech.bralafen.geo.geojson

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class MultiPolygon(
    val coordinates: List<List<List<@Serializable(with = Coordinate2DSerializer::class) Coordinate>>>
) : Geometry() {
    /**
     * Written even when the encoder skips default values.
     */
    @EncodeDefault
    val type: String = "MultiPolygon"
}
