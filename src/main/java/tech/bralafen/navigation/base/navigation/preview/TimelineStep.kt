package tech.bralafen.navigation.base.navigation.preview

import kotlin.time.Duration

import tech.bralafen.navigation.base.fastDistanceTo
import tech.bralafen.navigation.base.routing.Instruction
import tech.bralafen.navigation.base.routing.PlannedLocation

/**
 * A route step laid out along its points. segments and geometryDistance are derived from points
 * and distance, so equals and hashCode leave them out.
 */
data class TimelineStep(
    val points: List<PlannedLocation>,
    val instruction: Instruction,
    val distance: Double,
    val duration: Duration,
    val startsAt: Duration,
    val startsAtDistance: Double,
) {
    // One segment per pair of consecutive points. Clamped at zero so a negative distance can never
    // move positionAt's walk backwards. Fewer than two points give no segments, and
    // geometryDistance then falls back to distance.
    val segments: List<TimelineSegment> =
        points.zipWithNext { a, b -> TimelineSegment(a, b, fastDistanceTo(a, b).coerceAtLeast(0.0)) }

    // Falls back to the step distance when the geometry has no length
    val geometryDistance: Double = segments.sumOf { it.distance }.let { if (it > 0.0) it else distance }

    /**
     * Maps progress, clamped to 0..1, to a segment and an offset along it. Example: segments of 30
     * and 50 with progress 0.5 give target 40, returned as offset 10 in the second segment.
     */
    fun positionAt(progress: Double): TimelineStepPosition {
        val target = geometryDistance * progress.coerceIn(0.0, 1.0)
        var walked = 0.0
        for (segment in segments) {
            val offset = target - walked
            // A target exactly at a segment boundary resolves to the earlier segment, at its end.
            if (offset <= segment.distance) {
                return TimelineStepPosition(segment, offset.coerceAtLeast(0.0))
            }
            walked += segment.distance
        }
        // Reached when the target exceeds the summed segments, as when geometryDistance fell back
        // to distance. It returns the end of the last segment. With no segments, it returns a
        // zero-length segment at the first point.
        val last = segments.lastOrNull() ?: points.first().let { TimelineSegment(it, it, 0.0) }
        return TimelineStepPosition(last, last.distance)
    }
}
