/*
 * Decodes sample backend JSON with a lenient Json instance, checks the decoded wire values, then
 * encodes them again and compares the result with the original text. The track test round-trips a
 * TrackInfo through encode and decode, so the server's timestamp form and offset must survive both
 * directions. The label test gives the custom enum serializer a known name, an unseen name and a
 * value to encode.
 */
package com.cyrolix.bikeapp.api.backend

import com.cyrolix.bikeapp.api.backend.tracks.TrackInfo
import com.cyrolix.bikeapp.api.backend.trip.TripLabelTypeSerializer
import com.cyrolix.bikeapp.api.backend.trip.TripLabelWire
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test

/** The wire types read the backend's JSON as it is sent and write it back in the same form. */
class WireJsonTest {
    /**
     * ignoreUnknownKeys lets the first element's "extra" field through; without it, decoding the
     * track list would throw.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun trackInfosReadServerTimestampsAndWriteThemBack() {
        val body = """[{"id":"t1","updatedAt":"2024-05-01T10:15:30.123+0200","postProcessingFinished":true,"extra":1},
            {"id":"t2","updatedAt":"2024-05-02T00:00:00.000+0000","postProcessingFinished":false}]"""
        val infos = json.decodeFromString(ListSerializer(TrackInfo.serializer()), body)
        assertEquals(listOf("t1", "t2"), infos.map { it.id })
        // 10:15:30.123 at +02:00 is 08:15:30.123 UTC, so comparing instants holds whatever zone
        // the decoded value keeps.
        assertEquals(ZonedDateTime.of(2024, 5, 1, 8, 15, 30, 123_000_000, ZoneOffset.UTC).toInstant(), infos[0].updatedAt.toInstant())
        assertEquals(false, infos[1].postProcessingFinished)

        val written = json.parseToJsonElement(json.encodeToString(TrackInfo.serializer(), infos[0])).jsonObject
        // The written text must keep the +0200 offset and the millisecond form rather than a
        // normalized UTC string.
        assertEquals("2024-05-01T10:15:30.123+0200", written["updatedAt"]!!.jsonPrimitive.content)
        assertEquals(infos[0], json.decodeFromString(TrackInfo.serializer(), written.toString()))
    }

    @Test
    fun unknownEnumValueFallsBackInsteadOfFailing() {
        assertEquals(TripLabelWire.SPORT, json.decodeFromString(TripLabelTypeSerializer, "\"SPORT\""))
        // A name the enum does not declare maps to UNKNOWN instead of failing the decode.
        assertEquals(TripLabelWire.UNKNOWN, json.decodeFromString(TripLabelTypeSerializer, "\"SOMETHING_NEW\""))
        assertEquals("\"FAMILY\"", json.encodeToString(TripLabelTypeSerializer, TripLabelWire.FAMILY))
    }
}
