/*
 * Chooses how each JSON geometry entry is decoded by looking at its keys: objects with a "segment"
 * key become SegmentGeometryWire, and every other object becomes PointGeometryWire.
 */
package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/**
 * Only the key's presence is checked, not its value, so an empty "segment" still selects the
 * segment form; an element that is not a JSON object makes jsonObject throw
 * IllegalArgumentException.
 */
internal object WireGeometrySerializer : JsonContentPolymorphicSerializer<GeometryLocationWire>(GeometryLocationWire::class) {
    /** A segment carries its points under "segment", a point under "point". */
    override fun selectDeserializer(element: JsonElement): KSerializer<out GeometryLocationWire> =
        if ("segment" in element.jsonObject) `SegmentGeometryWire$$serializer`.INSTANCE else `PointGeometryWire$$serializer`.INSTANCE
}
