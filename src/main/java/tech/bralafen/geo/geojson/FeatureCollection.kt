/*
 * Serializable generic wrapper around a list of features, written out with a constant
 * "FeatureCollection" type tag.
 */
package tech.bralafen.geo.geojson

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
class FeatureCollection<T>(val features: List<T> = mutableListOf()) {
    /**
     * Forces the constant tag into the output even when the format omits default values.
     */
    @EncodeDefault
    val type = "FeatureCollection"

    override fun toString(): String {
        return "FeatureCollection(type='$type', features=$features)"
    }
}
