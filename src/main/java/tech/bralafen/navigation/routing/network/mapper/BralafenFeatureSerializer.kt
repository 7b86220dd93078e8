package tech.bralafen.navigation.routing.network.mapper

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * A serializer for [BralafenFeature] implementations.
 *
 * This serializer chooses the appropriate [BralafenFeature] subclass for deserialization based on the geometry:
 * - [LegFeature] for LineString geometries with legIndex property
 * - [ColoringFeature] for LineString geometries without legIndex property
 * - [Marker] for Point geometries
 */
object BralafenFeatureSerializer :
    JsonContentPolymorphicSerializer<BralafenFeature>(BralafenFeature::class) {

    override fun selectDeserializer(element: JsonElement): KSerializer<out BralafenFeature> {
        // jsonObject throws if the element or its geometry is not a JSON object.
        val geometry = element.jsonObject["geometry"]?.jsonObject
        // A missing geometry or type yields null and reaches the else branch, which throws.
        val type = geometry?.get("type")?.jsonPrimitive?.content

        return when (type) {
            "LineString" -> {
                // Check if this is a LegFeature (has legIndex property)
                val properties = element.jsonObject["properties"]?.jsonObject
                // Only the key's presence counts, even with a null value; a feature without
                // properties falls through to ColoringFeature.
                if (properties?.containsKey("legIndex") == true) {
                    `LegFeature$$serializer`.INSTANCE
                } else {
                    `ColoringFeature$$serializer`.INSTANCE
                }
            }

            "Point" -> `Marker$$serializer`.INSTANCE
            else -> throw Exception("Unknown feature type $element")
        }
    }
}
