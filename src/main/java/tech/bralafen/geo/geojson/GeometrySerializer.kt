/*
 * Picks the concrete GeoJSON geometry serializer by reading each object's "type" field, so a
 * Geometry can be decoded from its content alone.
 */
package tech.bralafen.geo.geojson

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object GeometrySerializer : JsonContentPolymorphicSerializer<Geometry>(Geometry::class) {

    override fun selectDeserializer(element: JsonElement): KSerializer<out Geometry> {
        // A missing "type" gives null; an element that is not an object, or a "type" that is not a
        // primitive, throws from the accessor.
        val key = element.jsonObject["type"]?.jsonPrimitive?.content

        when (key) {
            "MultiPolygon" -> return MultiPolygon.serializer()
            "MultiLineString" -> return MultiLineString.serializer()
            "Point" -> return Point.serializer()
            "Polygon" -> return Polygon.serializer()
            "LineString" -> return LineString.serializer()
        }
        // Reached for null or any unmatched name; matching is case-sensitive, so "point" also ends
        // here.
        throw Exception("Unknown Module: key 'type' not found or does not matches any module type")
    }
}
