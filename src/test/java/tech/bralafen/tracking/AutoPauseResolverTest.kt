package tech.bralafen.tracking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import tech.bralafen.navigation.base.TimedLocation

class AutoPauseResolverTest {
    private fun fix(lat: Double, lon: Double, seconds: Int, quality: Int = 2) =
        TimedLocation(lat, lon, seconds * 1000L, null, null, null, null, null, null, null, quality)

    /** Six fixes jittering a few metres around one spot over a minute. */
    private val standing = (0 until 6).map { i -> fix(50.0 + (i % 2) * 0.00003, 14.0 + (i % 3) * 0.00003, i * 10) }

    /** Six fixes riding north, about 110 m apart. */
    private val riding = (0 until 6).map { i -> fix(50.1 + i * 0.001, 14.0, 600 + i * 20) }

    @Test
    fun standingSegmentIsMarkedStationaryAndRidingSegmentIsNot() {
        val restored = AutoPauseResolver.handleStationarySegments(arrayListOf(standing, riding))
        assertEquals(standing.map { it.lat to it.lon }, restored.map { it.lat to it.lon })
        assertTrue(restored.all { it.quality == -2 })
    }

    @Test
    fun pointsJustBeforeMotionStartAreRestored() {
        // Low-quality points before the first good fix: two close and recent, one 2 minutes older.
        val segment = listOf(
            fix(50.0, 14.0, 0, quality = 1),
            fix(50.0001, 14.0, 110, quality = -1),
            fix(50.0002, 14.0, 115, quality = 0),
            fix(50.0003, 14.0, 120, quality = 2),
        )
        val restored = AutoPauseResolver.restorePointsBeforeAutoResume(arrayListOf(segment))
        assertEquals(listOf(115_000L, 110_000L), restored.map { it.time })
        assertEquals(listOf(0, 1), restored.map { it.quality })
        // A segment without any good fix restores nothing.
        assertTrue(AutoPauseResolver.restorePointsBeforeAutoResume(arrayListOf(segment.take(3))).isEmpty())
    }
}
