package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import tech.bralafen.geo.geojson.LineString

/**
 * A single closure feature with a [LineString] geometry.
 *
 * Properties are optional and default to null when absent.
 */
@Serializable
data class ClosureFeatureDto(
    val geometry: LineString,
    val properties: JsonElement? = null,
) {
    /**
     * Empty companion object, so extension functions can be declared on
     * ClosureFeatureDto.Companion; properties stay untyped JSON.
     */
    companion object;
}
