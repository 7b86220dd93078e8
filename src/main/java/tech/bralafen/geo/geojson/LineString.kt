/*
 * Serializable line geometry, with each coordinate a list of numbers, always written with a
 * "LineString" tag.
 */
package tech.bralafen.geo.geojson

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class LineString(val coordinates: List<List<Double>>): Geometry() {

    @EncodeDefault
    val type = "LineString"
}
