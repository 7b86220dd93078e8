/*
 * Exports two segments through GPXExporter, then reads the file back from the cache directory by
 * the URI's last path segment and counts tags to see which segments and points remain. The
 * assertions show the expected result: a segment with one fix of quality 3 and one of quality 1 is
 * left out entirely, and in the kept segment the quality-0 fix is dropped.
 */
package com.cyrolix.bikeapp.dbtasks

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tech.bralafen.navigation.base.TimedLocation

/** GPX export of a recorded ride: only segments with two good fixes are written, poor fixes are dropped. */
@RunWith(RobolectricTestRunner::class)
class GPXExporterTest {
    /**
     * Longitude is fixed at 14.4 and quality is the last constructor argument; time is in
     * milliseconds.
     */
    private fun fix(lat: Double, time: Long, quality: Int, elevation: Int? = null) =
        TimedLocation(lat, 14.4, time, elevation, null, null, null, null, null, null, quality)

    @Test
    fun writesGoodFixesOfSegmentsWithTwoGoodFixes() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val lonely = listOf(fix(1.0, 0, 3), fix(2.0, 1000, 1))
        val ride = listOf(fix(50.0875, 1500, 2, 231), fix(50.1, 2000, 0), fix(50.2, 3000, 3))

        val uri = GPXExporter(context).exportUri(arrayListOf(lonely, ride))

        assertEquals("content", uri.scheme)
        val gpx = File(context.cacheDir, uri.lastPathSegment!!).readText()
        assertEquals(1, Regex("<trkseg>").findAll(gpx).count())
        assertEquals(2, Regex("<trkpt ").findAll(gpx).count())
        // 1500 ms is written as 00:00:01 with the fraction dropped, coordinates get six decimals
        // and the elevation is written as the whole number 231.
        assertTrue(gpx.contains("<trkpt lat=\"50.087500\" lon=\"14.400000\"><ele>231</ele><time>1970-01-01T00:00:01Z</time></trkpt>"))
        assertFalse(gpx.contains("lat=\"50.100000\""))
        assertFalse(gpx.contains("lat=\"1.000000\""))
        assertTrue(gpx.trimEnd().endsWith("</trk>\n</gpx>"))
    }
}
