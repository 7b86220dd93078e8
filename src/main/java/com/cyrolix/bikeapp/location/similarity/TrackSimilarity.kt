package com.cyrolix.bikeapp.location.similarity

import com.cyrolix.bikeapp.data.model.track.TrackFingerprint
import kotlin.math.abs
import kotlin.math.cos
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.base.toSimpleLocation
import tech.bralafen.navigation.base.distanceTo
import tech.bralafen.navigation.base.locationOnLine
import tech.bralafen.navigation.core.LocationSessionState

/**
 * Each segment's points of quality 2 and up, as plain locations; segments left empty are dropped.
 */
fun LocationSessionState.drawableSegments(): List<List<SimpleLocation>> =
    segments
        .map { it.filter { l -> l.quality >= 2 }.map { l -> l.toSimpleLocation() } }
        .filter { it.isNotEmpty() }

/** The first location with a time and a quality of at least 2, or null if there is none. */
fun LocationSessionState.drawableStart(): TimedLocation? =
    segments.firstNotNullOfOrNull { it.firstOrNull { l -> l.time != 0L && l.quality >= 2 } }

/** The newest location with a time and a quality of at least 2, searched from the last segment back. */
fun LocationSessionState.drawableEnd(): TimedLocation? =
    segments.asReversed().firstNotNullOfOrNull { it.asReversed().firstOrNull { l -> l.time != 0L && l.quality >= 2 } }

fun firstLocation(state: LocationSessionState): TimedLocation {
    // Throws NoSuchElementException when every segment is empty.
    return state.segments.first { it.isNotEmpty() }.first()
}

fun lastLocation(state: LocationSessionState): TimedLocation {
    // Throws NoSuchElementException when every segment is empty.
    return state.segments.last { it.isNotEmpty() }.last()
}

fun LocationSessionState.trackHash(): Int {
    // first timed location of the last segment that has one
    val first = segments.mapNotNull { it.firstOrNull { l -> l.time != 0L } }.lastOrNull()
    // last timed location of the first segment that has one
    val last = segments.mapNotNull { it.lastOrNull { l -> l.time != 0L } }.firstOrNull()
    // Without any timed location the hash is 0.
    if (first == null || last == null) return 0

    // A standard 31-multiplier hash over both times and coordinates. Int overflow wraps silently.
    val large =
        ((((first.time.hashCode() * 31 + last.time.hashCode()) * 31 +
            first.lat.hashCode()) * 31 +
            first.lon.hashCode()) * 31 +
            last.lat.hashCode()) * 31 +
            last.lon.hashCode()

    return large
}

/** How far (metres) a point of another track may lie from this track's point and still match. */
private const val SIMILARITY_RADIUS_M = 150.0

private const val METRES_PER_DEGREE_LAT = 111_320.0

/** Tolerance (degrees, about 1 m) under which points are dropped from the stored line. */
private const val SIMPLIFY_TOLERANCE_DEG = 0.00001

/**
 * The fingerprint of a recorded track: origin, destination and eight points spread evenly by
 * distance along its drawable points. Null when the track has fewer drawable points than
 * [TrackFingerprint.sampleCount] or no length.
 */
fun sample(headerId: Long, record: LocationSessionState): TrackFingerprint? {
    val points = record.drawableSegments().flatten()
    if (points.size < TrackFingerprint.sampleCount) return null
    val cumulative = DoubleArray(points.size)
    for (i in 1 until points.size) {
        cumulative[i] = cumulative[i - 1] + points[i - 1].distanceTo(points[i])
    }
    val length = cumulative.last()
    if (length <= 0.0) return null
    var index = 1
    val samples = (0 until TrackFingerprint.sampleCount).map { k ->
        val target = length * k / (TrackFingerprint.sampleCount - 1)
        while (index < points.size - 1 && cumulative[index] < target) index++
        val start = points[index - 1]
        val along = (target - cumulative[index - 1]).coerceAtLeast(0.0)
        if (k == 0) points.first() else if (k == TrackFingerprint.sampleCount - 1) points.last()
        else locationOnLine(start, points[index], along)
    }
    return TrackFingerprint(
        headerId, record.distance, samples[0], samples[9], samples[1], samples[2], samples[3],
        samples[4], samples[5], samples[6], samples[7], samples[8],
    )
}

/** The box of [SIMILARITY_RADIUS_M] around a point, in degrees. */
fun pointBounds(location: SimpleLocation): PointBounds {
    val dLat = SIMILARITY_RADIUS_M / METRES_PER_DEGREE_LAT
    val dLon = SIMILARITY_RADIUS_M / (METRES_PER_DEGREE_LAT * cos(Math.toRadians(location.lat)))
    return PointBounds(
        SimpleLocation(location.lat - dLat, location.lon - dLon),
        SimpleLocation(location.lat + dLat, location.lon + dLon),
    )
}

/**
 * The segments as GeoJSON MultiLineString coordinates ([[[lon, lat], ...], ...]), each segment
 * simplified (Douglas-Peucker) so the stored text stays small.
 */
fun simplifiedGeojson(segments: List<List<SimpleLocation>>): String =
    segments.joinToString(",", "[", "]") { segment ->
        simplify(segment).joinToString(",", "[", "]") { "[${it.lon},${it.lat}]" }
    }

private fun simplify(points: List<SimpleLocation>): List<SimpleLocation> {
    if (points.size < 3) return points
    val keep = BooleanArray(points.size).also { it[0] = true; it[points.size - 1] = true }
    val stack = ArrayDeque(listOf(0 to points.size - 1))
    while (stack.isNotEmpty()) {
        val (first, last) = stack.removeLast()
        var maxDistance = 0.0
        var farthest = -1
        for (i in first + 1 until last) {
            val d = offLine(points[i], points[first], points[last])
            if (d > maxDistance) { maxDistance = d; farthest = i }
        }
        if (farthest >= 0 && maxDistance > SIMPLIFY_TOLERANCE_DEG) {
            keep[farthest] = true
            stack.addLast(first to farthest)
            stack.addLast(farthest to last)
        }
    }
    return points.filterIndexed { i, _ -> keep[i] }
}

/** Distance (degrees) of [p] from the line through [a] and [b]. */
private fun offLine(p: SimpleLocation, a: SimpleLocation, b: SimpleLocation): Double {
    val dx = b.lon - a.lon
    val dy = b.lat - a.lat
    val norm = Math.hypot(dx, dy)
    if (norm == 0.0) return Math.hypot(p.lon - a.lon, p.lat - a.lat)
    return abs(dy * p.lon - dx * p.lat + b.lon * a.lat - b.lat * a.lon) / norm
}
