/*
 * Serializable geometry holding several lines, each a list of number-list positions, always tagged
 * "MultiLineString".
 */
package tech.bralafen.geo.geojson

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class MultiLineString(val coordinates: List<List<List<Double>>>): Geometry() {

    @EncodeDefault
    val type = "MultiLineString"
}
