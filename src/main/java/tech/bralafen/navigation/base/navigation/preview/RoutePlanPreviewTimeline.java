/*
 * Simulates travel along a planned route as a list of timed steps and answers, for any moment of
 * playback, where the marker and camera should be and what comes next. stateAt clamps the elapsed
 * time into the timeline, finds the step in progress and asks that step for a point along its
 * geometry. From that point it derives bearing, speed, travelled and remaining distance and time,
 * and the upcoming instruction. The steps list must be ordered by start time and start distance
 * for both searches to work.
 */
package tech.bralafen.navigation.base.navigation.preview;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.ranges.RangesKt;
import kotlin.time.Duration;
import kotlin.time.DurationUnit;

import tech.bralafen.navigation.base.SimpleLocation;
import tech.bralafen.navigation.base.navigation.CameraEvent;
import tech.bralafen.navigation.base.navigation.MarkerEvent;
import tech.bralafen.navigation.base.routing.Instruction;

public final class RoutePlanPreviewTimeline {
    /**
     * Must not be empty, because stateAt falls back to its first element, which throws
     * NoSuchElementException on an empty list.
     */
    public final ArrayList steps;
    public final double totalDistance;
    /**
     * Raw kotlin.time.Duration encoding, like each step's startsAt and duration.
     */
    public final long totalDuration;

    public RoutePlanPreviewTimeline(ArrayList steps, double totalDistance, long totalDuration) {
        this.steps = steps;
        this.totalDistance = totalDistance;
        this.totalDuration = totalDuration;
    }

    public final String toString() {
        return "RoutePlanPreviewTimeline(steps=" + this.steps + ", totalDistance=" + this.totalDistance + ", totalDuration=" + Duration.toString_impl(this.totalDuration) + ')';
    }

    public final int hashCode() {
        return (((this.steps.hashCode() * 31) + Double.hashCode(this.totalDistance)) * 31) + Long.hashCode(this.totalDuration);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoutePlanPreviewTimeline)) {
            return false;
        }
        RoutePlanPreviewTimeline routePlanPreviewTimeline = (RoutePlanPreviewTimeline) other;
        return this.steps.equals(routePlanPreviewTimeline.steps) && Double.compare(this.totalDistance, routePlanPreviewTimeline.totalDistance) == 0 && Duration.equals_impl0(this.totalDuration, routePlanPreviewTimeline.totalDuration);
    }

    public final NavigationPreviewState stateAt_rnQQ1Ag(long elapsedInTimeline, NavigationPreviewConfig config, NavigationPreviewLifecycle lifecycle, NavigationPreviewFinishReason finishReason) {
        TimelineStep timelineStep;
        NavigationPreviewInstruction navigationPreviewInstruction;
        // Clamping keeps elapsed within [0, totalDuration], so the later remaining-time values
        // never go negative and times past the end show the final state.
        long elapsed = ((Duration) RangesKt.coerceIn(new Duration(elapsedInTimeline), new Duration(0L), new Duration(this.totalDuration))).rawValue;
        // Last step that has already started; falls back to the first step
        ListIterator it = this.steps.listIterator(this.steps.size());
        while (true) {
            if (!it.hasPrevious()) {
                timelineStep = null;
                break;
            }
            timelineStep = (TimelineStep) it.previous();
            if (Duration.compareTo_LRDsOJo(elapsed, timelineStep.startsAt) >= 0) {
                break;
            }
        }
        TimelineStep currentStep = timelineStep;
        if (currentStep == null) {
            currentStep = (TimelineStep) CollectionsKt.first(this.steps);
        }
        long stepStartsAt = currentStep.startsAt;
        double stepDistance = currentStep.distance;
        long stepDuration = currentStep.duration;
        long elapsedInStep = Duration.minus_LRDsOJo(elapsed, stepStartsAt);
        // Fraction of the current step done: a step starting at 10 s and lasting 20 s gives 0.25
        // at 15 s, and a zero-length step counts as finished (1.0).
        double stepProgress = Duration.compareTo_LRDsOJo(stepDuration, 0L) > 0 ? Duration.div_LRDsOJo(((Duration) RangesKt.coerceIn(new Duration(elapsedInStep), new Duration(0L), new Duration(stepDuration))).rawValue, stepDuration) : 1.0d;
        TimelineStepPosition position = currentStep.positionAt(stepProgress);
        TimelineSegment segment = position.segment;
        SimpleLocation locationOnLine = SetsKt.locationOnLine(segment.start, segment.end, position.distanceInSegment);
        double lat = locationOnLine.lat;
        double lon = locationOnLine.lon;
        // A second positionAt call with the same progress, so it lands on the same segment used
        // for the location.
        TimelineSegment segment2 = currentStep.positionAt(stepProgress).segment;
        double computeBearing = SetsKt.computeBearing(segment2.start, segment2.end);
        // Progress 0.25 of a 400 step that starts at 1000 gives 1100 travelled.
        double travelledDistance = stepProgress * stepDistance + currentStep.startsAtDistance;
        double remaining = this.totalDistance - travelledDistance;
        double remainingDistance = remaining < 0.0d ? 0.0d : remaining;
        Duration duration = new Duration(Duration.minus_LRDsOJo(this.totalDuration, elapsed));
        Duration remainingDuration = new Duration(0L);
        if (duration.compareTo(remainingDuration) >= 0) {
            remainingDuration = duration;
        }
        // The step duration is taken in fractional seconds before dividing, so 100 over 20 s gives
        // 5.0. A step with no duration reports 0.
        float speed = Duration.compareTo_LRDsOJo(stepDuration, 0L) > 0 ? (float) (stepDistance / Duration.toDouble_impl(stepDuration, DurationUnit.SECONDS)) : 0.0f;
        // Share of the whole timeline played, which is 0 for an empty timeline so nothing divides
        // by zero.
        double totalProgress = Duration.compareTo_LRDsOJo(this.totalDuration, 0L) > 0 ? Duration.div_LRDsOJo(elapsed, this.totalDuration) : 0.0d;
        // Both events reuse the same point and bearing, and the transition durations come from the
        // config.
        MarkerEvent markerEvent = new MarkerEvent(lat, lon, Double.valueOf(computeBearing), null, Float.valueOf(speed), new Duration(config.markerTransition));
        CameraEvent cameraEvent = new CameraEvent(lat, lon, Double.valueOf(computeBearing), new Duration(config.cameraTransition));
        // First step starting beyond the travelled distance
        TimelineStep nextStep = null;
        Iterator it2 = this.steps.iterator();
        while (it2.hasNext()) {
            TimelineStep candidate = (TimelineStep) it2.next();
            // Strictly greater, so a step starting exactly at the travelled distance counts as
            // reached and is not announced.
            if (candidate.startsAtDistance > travelledDistance) {
                nextStep = candidate;
                break;
            }
        }
        if (nextStep != null) {
            Instruction instruction = nextStep.instruction;
            double distanceToNext = nextStep.startsAtDistance - travelledDistance;
            if (distanceToNext < 0.0d) {
                distanceToNext = 0.0d;
            }
            navigationPreviewInstruction = new NavigationPreviewInstruction(instruction, distanceToNext);
        } else {
            // Past the last step start, the current step's instruction is shown with nothing left
            // to go.
            navigationPreviewInstruction = new NavigationPreviewInstruction(currentStep.instruction, 0.0d);
        }
        // The lifecycle and finish reason are passed through unchanged.
        return new NavigationPreviewState(lifecycle, finishReason, totalProgress, markerEvent, cameraEvent, remainingDistance, remainingDuration.rawValue, navigationPreviewInstruction);
    }
}
