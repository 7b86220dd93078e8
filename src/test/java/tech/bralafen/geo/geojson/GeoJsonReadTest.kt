/*
 * Decodes GeoJSON text with kotlinx.serialization into FeatureCollection and DefaultFeature types.
 * The checks cover line coordinates that keep an optional third value, readable properties and
 * point positions, and refusal of a geometry type that has no model.
 */
package tech.bralafen.geo.geojson

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GeoJsonReadTest {
    /**
     * ignoreUnknownKeys lets decoding skip fields the model does not declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun featureCollectionOfAPlanIsRead() {
        val text = """{"type":"FeatureCollection","features":[
            {"type":"Feature","geometry":{"type":"LineString","coordinates":[[14.4,50.0],[14.5,50.1,230.0]]},"properties":{"leg":1}},
            {"type":"Feature","geometry":{"type":"Point","coordinates":[14.5,50.1]}}]}"""
        val fc = json.decodeFromString(FeatureCollection.serializer(DefaultFeature.serializer()), text)
        assertEquals(listOf(listOf(14.4, 50.0), listOf(14.5, 50.1, 230.0)), (fc.features[0].geometry as LineString).coordinates)
        // The numeric property keeps its JSON form, so its text is "1".
        assertEquals("1", fc.features[0].properties["leg"].toString())
        val point = (fc.features[1].geometry as Point).coordinates
        // GeoJSON lists longitude first, so [14.5,50.1] gives lat 50.1 and lon 14.5.
        assertEquals(50.1 to 14.5, point.lat to point.lon)
    }

    @Test
    fun unknownGeometryTypeIsRefused() {
        val text = """{"type":"Feature","geometry":{"type":"MultiPoint","coordinates":[[14.4,50.0]]}}"""
        val error = runCatching { json.decodeFromString(DefaultFeature.serializer(), text) }.exceptionOrNull()
        // MultiPoint has no registered geometry type, so decoding throws with this text in its
        // message.
        assertTrue(error?.message.orEmpty().contains("Unknown Module"))
    }
}
