package tech.bralafen.navigation.base.navigation.preview

import kotlin.time.Duration
import kotlin.time.DurationUnit

import tech.bralafen.navigation.base.computeBearing
import tech.bralafen.navigation.base.locationOnLine
import tech.bralafen.navigation.base.navigation.CameraEvent
import tech.bralafen.navigation.base.navigation.MarkerEvent

/**
 * Steps must be ascending by both startsAt and startsAtDistance. stateAt scans in that order and
 * needs at least one step.
 */
data class RoutePlanPreviewTimeline(
    val steps: List<TimelineStep>,
    val totalDistance: Double,
    val totalDuration: Duration,
) {
    /**
     * Builds the preview state for one moment. With an empty step list, taking the first step
     * throws NoSuchElementException.
     */
    fun stateAt(
        elapsedInTimeline: Duration,
        config: NavigationPreviewConfig,
        lifecycle: NavigationPreviewLifecycle,
        finishReason: NavigationPreviewFinishReason?,
    ): NavigationPreviewState {
        // Times below zero or past totalDuration are clamped, so the state holds still at the
        // start or the end.
        val elapsed = elapsedInTimeline.coerceIn(Duration.ZERO, totalDuration)
        // Last step that has already started; falls back to the first step
        val currentStep = steps.lastOrNull { elapsed >= it.startsAt } ?: steps.first()
        val stepDistance = currentStep.distance
        val stepDuration = currentStep.duration
        // Example: a step starting at 10 s and lasting 20 s, with 15 s elapsed, gives progress
        // 0.25.
        val stepProgress = if (stepDuration > Duration.ZERO) (elapsed - currentStep.startsAt).coerceIn(Duration.ZERO, stepDuration) / stepDuration else 1.0
        val position = currentStep.positionAt(stepProgress)
        val segment = position.segment
        val locationOnLine = locationOnLine(segment.start, segment.end, position.distanceInSegment)
        val bearing = computeBearing(segment.start, segment.end)
        // Example: progress 0.25 of a 200-long step starting at 1000 gives 1050 travelled.
        val travelledDistance = stepProgress * stepDistance + currentStep.startsAtDistance
        // Clamped at zero, so rounding past the end never shows a negative distance left.
        val remainingDistance = (totalDistance - travelledDistance).coerceAtLeast(0.0)
        val remainingDuration = (totalDuration - elapsed).coerceAtLeast(Duration.ZERO)
        // The step duration is taken in fractional seconds before dividing, so 100 over 20 s gives
        // 5.0. A step with no duration reports 0.
        val speed = if (stepDuration > Duration.ZERO) (stepDistance / stepDuration.toDouble(DurationUnit.SECONDS)).toFloat() else 0f
        // Zero when totalDuration is zero, which avoids dividing by it.
        val totalProgress = if (totalDuration > Duration.ZERO) elapsed / totalDuration else 0.0
        val markerEvent = MarkerEvent(locationOnLine.lat, locationOnLine.lon, bearing, null, speed, config.markerTransition)
        val cameraEvent = CameraEvent(locationOnLine.lat, locationOnLine.lon, bearing, config.cameraTransition)
        // First step starting beyond the travelled distance. The comparison is strict, so a step
        // starting exactly at the travelled distance counts as already reached.
        val nextStep = steps.firstOrNull { it.startsAtDistance > travelledDistance }
        // With no later step, the current instruction is repeated with zero distance.
        val instruction = if (nextStep != null) {
            NavigationPreviewInstruction(nextStep.instruction, (nextStep.startsAtDistance - travelledDistance).coerceAtLeast(0.0))
        } else {
            NavigationPreviewInstruction(currentStep.instruction, 0.0)
        }
        return NavigationPreviewState(lifecycle, finishReason, totalProgress, markerEvent, cameraEvent, remainingDistance, remainingDuration, instruction)
    }
}
