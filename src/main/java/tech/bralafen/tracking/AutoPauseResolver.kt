/*
 * Recovers location points from lists of recorded segments for auto-pause handling and gives each
 * returned point a normalized quality. One routine walks back from each segment's first point of
 * quality 2 or more and keeps earlier points that stay within time and distance limits. Another
 * measures every segment through a fresh LocationSession, derives an overall average speed, and
 * returns the qualifying points of segments judged stationary, with their quality made negative.
 * The routines share no state and can be called in any order, and a sign-based comparison helper
 * sits beside them.
 */
package tech.bralafen.tracking

import kotlin.math.sqrt
import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.base.distanceTo
import tech.bralafen.navigation.core.LocationSession

internal abstract class AutoPauseResolver {
    /**
     * Holds one segment's distance and duration as read from a LocationSession; entries are kept
     * in input order, so index i matches segments[i].
     */
    private class SegmentStats(
        val distance: Double,
        val duration: Int,
    )

    companion object {
        fun restorePointsBeforeAutoResume(
            segments: ArrayList<List<TimedLocation>>,
        ): ArrayList<TimedLocation> {
            // Each segment contributes its own list, and the results are concatenated in segment
            // order.
            val operations = segments.flatMapTo(ArrayList()) { segment ->
                // Save potential interesting points before motion starts
                var index = segment.indexOfFirst { point -> point.quality >= 2 }

                val restoredPoints = ArrayList<TimedLocation>()
                // A segment with no point of quality 2 or more contributes nothing.
                if (index < 0) {
                    return@flatMapTo restoredPoints
                }

                // First take segment from stable motion (only limited amount)
                val motionStart = segment[index]
                var cumulativeDistanceBeforeMotionStart = 0.0
                // Walks backward from the point just before motionStart, so motionStart itself is
                // never added and points are appended newest first.
                while (--index > -1) {
                    val motionStartCandidate = segment[index]
                    // Integer division truncates, so a gap of 90.9 s counts as 90 and still passes
                    // the 90-second check.
                    val motionDurationSeconds = ((motionStart.time - motionStartCandidate.time) / 1000L).toInt()
                    val motionDistance = distanceTo(motionStartCandidate, motionStart).toInt()
                    // Sums the hop lengths between neighbouring points, so a zig-zag path can
                    // exceed 100 m while the straight distance to motionStart stays under 50 m.
                    cumulativeDistanceBeforeMotionStart += distanceTo(
                        motionStartCandidate,
                        segment[index + 1],
                    )

                    // Longer than 1:30 min?
                    if (motionDurationSeconds > 90) {
                        break
                    }

                    // More than 100m?
                    if (cumulativeDistanceBeforeMotionStart > 100.0) {
                        break
                    }

                    // Distance to motion start > 50m?
                    if (motionDistance > 50) {
                        break
                    }

                    // Negative qualities are mapped to their positive counterparts, so restored
                    // points carry only 0, 1 or 2.
                    restoredPoints.add(
                        motionStartCandidate.copy(
                            quality = when (motionStartCandidate.quality) {
                                -2, 2 -> 2
                                -1, 1 -> 1
                                else -> 0
                            },
                        )
                    )
                }
                restoredPoints
            }
            return operations
        }

        fun handleStationarySegments(
            segments: ArrayList<List<TimedLocation>>
        ): ArrayList<TimedLocation> {
            val segmentsStats = ArrayList<SegmentStats>(segments.size)
            segments.forEach {
                val recording = LocationSession()
                it.forEach { point ->
                    recording.addRecordedLocation(point)
                }

                val stats = recording.data
                val distance = stats.distance
                val duration = stats.duration
                segmentsStats.add(SegmentStats(distance, duration))
            }

            // Example: segments of 400 m over 300 s and 600 m over 300 s give 1000 m over 600 s,
            // which is 6 km/h and selects 55 below.
            val totalStats = segmentsStats.fold(SegmentStats(0.0, 0)) { acc, stats ->
                SegmentStats(
                    distance = acc.distance + stats.distance,
                    duration = acc.duration + stats.duration,
                )
            }

            // Average speed in km/h decides how far points may spread and still count as stationary
            val avgSpeedKmh = if (totalStats.duration > 0) {
                (3.6f * totalStats.distance / totalStats.duration.toFloat()).toInt()
            } else 0
            // The limit grows by 5 per km/h, from 30 at up to 1 km/h to 75 at 10 km/h and above.
            val maxStationaryDistance = when (avgSpeedKmh) {
                0, 1 -> 30
                2 -> 35
                3 -> 40
                4 -> 45
                5 -> 50
                6 -> 55
                7 -> 60
                8 -> 65
                9 -> 70
                else -> 75
            }

            val stationarySegments = segments.filterIndexed { i, segment ->
                // Centroid of reliable points, only when there are at least 5 of them
                val reliablePoints = segment.filter { point -> point.quality >= 2 }
                // With fewer than 5 reliable points no centroid is built and avgDistance falls
                // back to 0, so the spread check always passes.
                val centroid = if (reliablePoints.size >= 5) {
                    val count = reliablePoints.size.toDouble()
                    TimedLocation(
                        reliablePoints.sumOf { point -> point.lat } / count,
                        reliablePoints.sumOf { point -> point.lon } / count,
                        0L, null, null, null, null, null, null, null, 0,
                    )
                } else null

                val avgDistance = centroid
                    ?.let { center ->
                        (reliablePoints.sumOf { point -> distanceTo(point, center) } / reliablePoints.size).toInt()
                    }
                    ?: 0

                val stats = segmentsStats[i]
                if (avgDistance < maxStationaryDistance) {
                    // No distance
                    if (segment.size <= 3) {
                        // A segment of three points or fewer counts as stationary only when the
                        // session measured no distance at all.
                        stats.distance <= 0.0
                    } else {
                        // Net displacement must not exceed the diagonal of half the travelled distance
                        val diag = stats.distance / 2.0
                        // Example: 100 m travelled gives diag 50 and distDiag of about 70.7, so a
                        // first-to-last distance of 60 m still counts as stationary.
                        val distDiag = sqrt(2.0) * diag

                        val dist = if (segment.isNotEmpty()) {
                            distanceTo(segment.first(), segment.last()).toInt()
                        } else 0

                        dist <= distDiag
                    }
                } else false
            }

            // Only points of quality 1 or 2 pass the filter, and they are returned as -1 or -2 in
            // segment order.
            val restoredPoints = stationarySegments.flatMapTo(ArrayList()) {
                it
                    .filter { point -> point.quality >= 1 }
                    .map { point ->
                        point.copy(
                            quality = when (point.quality) {
                                -2, 2 -> -2
                                -1, 1 -> -1
                                else -> 0
                            }
                        )
                    }
            }
            return restoredPoints
        }

        /**
         * Only the sign of primary counts unless primary is zero, in which case the sign of secondary decides.
         */
        fun compareValue(primary: Int, secondary: Int): Int {
            if (primary < 0) {
                return -1
            }
            if (primary > 0) {
                return 1
            }
            // Reached only when primary is zero.
            if (secondary < 0) {
                return -1
            }
            if (secondary > 0) {
                return 1
            }
            return 0
        }
    }
}
