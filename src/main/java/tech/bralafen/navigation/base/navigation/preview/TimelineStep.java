/*
 * One timed stretch of a preview route: a polyline of planned points plus the instruction,
 * distance, duration and start offsets given for it. The constructor turns consecutive points into
 * segments and sums their lengths. positionAt maps a 0..1 progress onto that geometry and returns
 * the segment and the offset inside it, from which RoutePlanPreviewTimeline interpolates the
 * actual point.
 */
package tech.bralafen.navigation.base.navigation.preview;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.SetsKt;
import kotlin.ranges.RangesKt;
import kotlin.time.Duration;

import tech.bralafen.navigation.base.routing.Instruction;
import tech.bralafen.navigation.base.routing.PlannedLocation;

public final class TimelineStep {
    /**
     * Elements must be PlannedLocation, since the constructor casts each one.
     */
    public final ArrayList points;
    public final Instruction instruction;
    public final double distance;
    public final long duration;
    public final long startsAt;
    public final double startsAtDistance;
    public final List segments;
    /**
     * Length used to scale progress. It may differ from distance, which still drives travelled
     * distance and speed in the timeline.
     */
    public final double geometryDistance;

    public TimelineStep(ArrayList points, Instruction instruction, double distance, long duration, long startsAt, double startsAtDistance) {
        this.points = points;
        this.instruction = instruction;
        this.distance = distance;
        this.duration = duration;
        this.startsAt = startsAt;
        this.startsAtDistance = startsAtDistance;
        // One segment per pair of consecutive points
        Iterator iterator = points.iterator();
        List list;
        if (!iterator.hasNext()) {
            list = EmptyList.INSTANCE;
        } else {
            ArrayList segmentList = new ArrayList();
            Object previous = iterator.next();
            while (iterator.hasNext()) {
                Object current = iterator.next();
                PlannedLocation plannedLocation = (PlannedLocation) current;
                PlannedLocation plannedLocation2 = (PlannedLocation) previous;
                // Three points give two segments and one point gives none; negative distances from
                // fastDistanceTo are clamped to 0.
                segmentList.add(new TimelineSegment(plannedLocation2, plannedLocation, Math.max(SetsKt.fastDistanceTo(plannedLocation2, plannedLocation), 0.0d)));
                previous = current;
            }
            list = segmentList;
        }
        this.segments = list;
        double total = 0.0d;
        Iterator segmentIterator = this.segments.iterator();
        while (segmentIterator.hasNext()) {
            total += ((TimelineSegment) segmentIterator.next()).distance;
        }
        // Falls back to the step distance when the geometry has no length
        this.geometryDistance = total > 0.0d ? total : this.distance;
    }

    public final String toString() {
        return "TimelineStep(points=" + this.points + ", instruction=" + this.instruction + ", distance=" + this.distance + ", duration=" + Duration.toString_impl(this.duration) + ", startsAt=" + Duration.toString_impl(this.startsAt) + ", startsAtDistance=" + this.startsAtDistance + ')';
    }

    public final int hashCode() {
        // Segments and geometryDistance are left out of hashCode and equals because both derive
        // from points and distance.
        return (((((((((this.points.hashCode() * 31) + this.instruction.hashCode()) * 31) + Double.hashCode(this.distance)) * 31) + Long.hashCode(this.duration)) * 31) + Long.hashCode(this.startsAt)) * 31) + Double.hashCode(this.startsAtDistance);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimelineStep)) {
            return false;
        }
        TimelineStep timelineStep = (TimelineStep) other;
        return this.points.equals(timelineStep.points) && this.instruction.equals(timelineStep.instruction) && Double.compare(this.distance, timelineStep.distance) == 0 && Duration.equals_impl0(this.duration, timelineStep.duration) && Duration.equals_impl0(this.startsAt, timelineStep.startsAt) && Double.compare(this.startsAtDistance, timelineStep.startsAtDistance) == 0;
    }

    public final TimelineStepPosition positionAt(double progress) {
        // Example: segments of 30 and 70 with progress 0.5 give a target of 50, so the first
        // segment is skipped (50 > 30) and the second is returned with offset 20.
        double target = this.geometryDistance * RangesKt.coerceIn(progress, 0.0d, 1.0d);
        double walked = 0.0d;
        Iterator it = this.segments.iterator();
        while (it.hasNext()) {
            TimelineSegment timelineSegment = (TimelineSegment) it.next();
            double offset = target - walked;
            // Using <= keeps a target that falls exactly on a boundary at the end of the earlier
            // segment.
            if (offset <= timelineSegment.distance) {
                return new TimelineStepPosition(timelineSegment, !(offset < 0.0d) ? offset : 0.0d);
            }
            walked += timelineSegment.distance;
        }
        // Reached when rounding or a zero-length geometry leaves the target past every segment,
        // and it pins the position to the end of the last segment. With no segments at all, last
        // throws NoSuchElementException.
        TimelineSegment timelineSegment2 = (TimelineSegment) CollectionsKt.last(this.segments);
        return new TimelineStepPosition(timelineSegment2, timelineSegment2.distance);
    }
}
