package com.cyrolix.bikeapp.ui.ingress

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.cyrolix.bikeapp.core.utils.gpx.GpxTrack
import com.cyrolix.bikeapp.core.utils.gpx.GpxTrackPoint
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The GPX import preview: one line per track segment, then the origin and destination markers. */
@RunWith(RobolectricTestRunner::class)
class GpxImportViewModelTest {
    @Test
    fun previewHasALinePerSegmentThenOriginAndDestination() {
        val viewModel = GpxImportViewModel(null, null, null, null, ApplicationProvider.getApplicationContext<Application>())
        val track = GpxTrack(
            arrayListOf(
                listOf(GpxTrackPoint(52.0, 13.0, null), GpxTrackPoint(52.1, 13.1, null)),
                listOf(GpxTrackPoint(52.2, 13.2, null), GpxTrackPoint(52.3, 13.3, null)),
            ),
            "ride",
        )

        val features = Json.parseToJsonElement(viewModel.trackGeoJson(track)).jsonObject["features"]!!.jsonArray
        val kinds = features.map { it.jsonObject["geometry"]!!.jsonObject["type"]!!.jsonPrimitive.content }
        val markers = features.drop(2).map { it.jsonObject["properties"]!!.jsonObject["gpx-preview-marker-icon"]!!.jsonPrimitive.content }

        assertEquals(listOf("LineString", "LineString", "Point", "Point"), kinds)
        assertEquals(listOf("MARKER_ORIGIN", "MARKER_DESTINATION"), markers)
        // GeoJSON order: longitude first; the destination is the last point of the last segment.
        assertEquals("[13.3,52.3]", features[3].jsonObject["geometry"]!!.jsonObject["coordinates"].toString())
    }
}
