/*
 * Checks geodesic helpers near the origin. These cover ellipsoidal distance for one degree east
 * and north, the faster spherical distance, zero for equal points, bearings in degrees clockwise
 * from north, and a point placed a set distance along the line toward an end.
 */
package tech.bralafen.navigation.base

import org.junit.Assert.assertEquals
import org.junit.Test

class GeoMathTest {
    private val origin = SimpleLocation(0.0, 0.0)

    @Test
    fun distancesOnTheEllipsoidAndTheSphere() {
        // One degree along the equator and along the meridian differ on the WGS 84 ellipsoid.
        assertEquals(111_319.49, distanceTo(origin, SimpleLocation(0.0, 1.0)), 0.1)
        assertEquals(110_574.39, origin.distanceTo(SimpleLocation(1.0, 0.0)), 0.1)
        // The spherical formula gives 111,194.93 m for one degree of latitude, about 620 m more
        // than the ellipsoid's 110,574.39.
        assertEquals(111_194.93, fastDistanceTo(origin, SimpleLocation(1.0, 0.0)), 0.1)
        assertEquals(0.0, distanceTo(SimpleLocation(50.1, 14.4), SimpleLocation(50.1, 14.4)), 0.0)
    }

    @Test
    fun bearingsAreClockwiseFromNorth() {
        assertEquals(0.0, computeBearing(origin, SimpleLocation(1.0, 0.0)), 1e-9)
        assertEquals(90.0, computeBearing(origin, SimpleLocation(0.0, 1.0)), 1e-9)
        // West is reported as 270, not -90, so bearings stay within 0 to 360.
        assertEquals(270.0, computeBearing(origin, SimpleLocation(0.0, -1.0)), 1e-9)
    }

    @Test
    fun locationOnLineLiesOnTheWayToTheEnd() {
        val start = SimpleLocation(50.08, 14.42)
        val end = SimpleLocation(50.10, 14.46)
        val p = locationOnLine(start, end, 1000.0)
        // The placed point lies 1000 m from start (within 0.5 m) and on the same bearing as end.
        assertEquals(1000.0, fastDistanceTo(start, p), 0.5)
        assertEquals(computeBearing(start, end), computeBearing(start, p), 0.01)
    }
}
