package tech.bralafen.geo.geojson

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

// For now, each feature `properties` has a dynamic content.
// DataClass methods are not generated for classes that don't define primary constructor properties.
@Serializable
class DefaultFeature(
    @Serializable(with = GeometrySerializer::class)
    val geometry: Geometry,
    val properties: Map<String, JsonElement> = emptyMap(),
) {

    @EncodeDefault
    val type = "Feature"

    /**
     * Shortcut for a feature with no properties; it is serialized as an empty object.
     */
    constructor(string: LineString) : this(string, mapOf())

    override fun toString(): String {
        return "DefaultFeature(geometry=$geometry, properties=$properties, type='$type')"
    }
}
