/*
 * Feeds GPX text through the reader built in read and checks the GpxPlannerInput it returns: the
 * creator, the track's name and point segments, and the route's name and points. Each test builds
 * its own reader, so no state carries over between them.
 */
package com.cyrolix.bikeapp.ui.history

import com.cyrolix.bikeapp.core.utils.gpx.GpxPlannerInput
import com.cyrolix.bikeapp.core.utils.gpx.GpxTrackPoint
import java.io.StringReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tech.bralafen.navigation.base.SimpleLocation

/** The GPX reader behind the GPX import (GpxIntentParser.parseGpx): track segments, route points, creator. */
@RunWith(RobolectricTestRunner::class)
class GpxReaderTest {
    /**
     * Each call builds a fresh RidesLambdas and invokes it on a StringReader. A result that is not
     * a GpxPlannerInput fails this cast.
     */
    private fun read(gpx: String) = RidesLambdas(17.toByte()).invoke(StringReader(gpx)) as GpxPlannerInput?

    @Test
    fun readsTrackSegmentsAndRouteSkippingOtherElements() {
        // The metadata name, link text, ele, extensions and rtept name are all elements the reader
        // has to pass over. The metadata name must not become the track name.
        val input = read(
            """<?xml version="1.0" encoding="UTF-8"?>
            <gpx version="1.1" creator="Bike Computer">
              <metadata><name>not the track</name><link href="x"><text>t</text></link></metadata>
              <trk><name>Morning ride</name>
                <trkseg>
                  <trkpt lat="50.1" lon="14.4"><ele>230</ele><time>2024-05-01T07:00:00Z</time></trkpt>
                  <trkpt lat="50.2" lon="14.5"><extensions><speed>3</speed></extensions></trkpt>
                </trkseg>
                <trkseg></trkseg>
              </trk>
              <rte><name>Back</name><rtept lat="50.3" lon="14.6"><name>turn</name></rtept></rte>
            </gpx>""",
        )!!

        assertEquals("Bike Computer", input.creator)
        val track = input.track!!
        assertEquals("Morning ride", track.name)
        // Segments stay in document order, and the empty trkseg is kept as an empty list. The
        // second point has no time element, so its time is null.
        assertEquals(
            listOf(listOf(GpxTrackPoint(50.1, 14.4, "2024-05-01T07:00:00Z"), GpxTrackPoint(50.2, 14.5, null)), emptyList()),
            track.segments,
        )
        assertEquals("Back", input.route!!.name)
        // Route points are compared as plain SimpleLocations, so the rtept's own name is not kept.
        assertEquals(listOf(SimpleLocation(50.3, 14.6)), input.route!!.points)
    }

    @Test
    fun readsUpperCaseTagNames() {
        // The same structure with upper-case tag names. The text lat="1" reads as 1.0.
        val track = read("""<GPX creator="x"><TRK><NAME>Loud</NAME><TRKSEG><TRKPT lat="1" lon="2"><TIME>t</TIME></TRKPT></TRKSEG></TRK></GPX>""")!!.track!!

        assertEquals("Loud", track.name)
        assertEquals(listOf(listOf(GpxTrackPoint(1.0, 2.0, "t"))), track.segments)
    }

    @Test
    fun documentWithoutTrackOrRouteGivesNothing() {
        // A document with only a waypoint gives null, not an input with an empty track and route.
        assertNull(read("""<gpx creator="x"><wpt lat="1" lon="2"><name>w</name></wpt></gpx>"""))
    }
}
