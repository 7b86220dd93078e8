/*
 * Feeds TimedLocation fixes into LocationSession and checks the totals it keeps. Distance and
 * duration grow only from fixes that are good enough, later than the previous good fix and not far
 * from it. Every fix still lands in the current segment, and the time and distance between
 * segments are left out.
 */
package tech.bralafen.navigation.core

import org.junit.Assert.assertEquals
import org.junit.Test
import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.base.distanceTo

class LocationSessionTest {
    /**
     * Longitude stays at 14.0 and time is in milliseconds; quality 2 counts toward the totals,
     * while 1 does not.
     */
    private fun fix(lat: Double, time: Long, quality: Int = 2) =
        TimedLocation(lat, 14.0, time, null, null, null, null, null, null, null, quality)

    @Test
    fun poorOutOfOrderOrFarFixesAddNothing() {
        val session = LocationSession()
        session.addRecordedLocation(fix(50.0, 10_000))
        session.addRecordedLocation(fix(50.001, 20_000, quality = 1)) // kept in the segment, not counted
        session.addRecordedLocation(fix(50.001, 5_000)) // earlier than the previous good fix
        session.addRecordedLocation(fix(50.2, 6_000)) // 22 km jump
        assertEquals(0.0, session.data.distance, 0.0)
        assertEquals(0, session.data.duration)
        // All four fixes sit in the first segment even though none added distance or time.
        assertEquals(4, (session.data.segments[0] as List<*>).size)
    }

    @Test
    fun gapBetweenSegmentsIsNotCounted() {
        val session = LocationSession()
        session.addRecordedLocation(fix(50.0, 0))
        session.addRecordedLocation(fix(50.001, 10_000))
        session.startSegment()
        session.startSegment() // no empty segment is stacked
        session.addRecordedLocation(fix(50.01, 600_000))
        session.addRecordedLocation(fix(50.011, 610_000))
        // Two segments remain: the one before the repeated start, and the one after it.
        assertEquals(2, session.data.segments.size)
        // Each segment spans 10 s, giving 20; the 590 s between 10,000 and 600,000 ms is not
        // counted.
        assertEquals(20, session.data.duration)
        // Each segment covers 0.001° of latitude, so the total is twice that step.
        assertEquals(2 * distanceTo(fix(50.0, 0), fix(50.001, 0)), session.data.distance, 0.5)
    }
}
