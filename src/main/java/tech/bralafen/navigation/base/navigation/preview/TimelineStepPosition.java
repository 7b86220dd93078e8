/*
 * Immutable value pairing a timeline segment with a distance measured from that segment's start.
 * Equality and hashing cover both fields, so two positions match only when their segments are
 * equal and their distances compare identical.
 */
package tech.bralafen.navigation.base.navigation.preview;

/**
 * A position inside a timeline segment, given as the distance from the start of that segment.
 */
public final class TimelineStepPosition {
    public final TimelineSegment segment;
    public final double distanceInSegment;

    public TimelineStepPosition(TimelineSegment segment, double distanceInSegment) {
        this.segment = segment;
        this.distanceInSegment = distanceInSegment;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TimelineStepPosition) {
                TimelineStepPosition timelineStepPosition = (TimelineStepPosition) o;
                if (this.segment.equals(timelineStepPosition.segment)) {
                    // Double.compare rather than == makes NaN equal to NaN and tells 0.0 apart
                    // from -0.0, which keeps equals consistent with Double.hashCode.
                    if (Double.compare(this.distanceInSegment, timelineStepPosition.distanceInSegment) == 0) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Result is the segment hash times 31 plus the distance hash, the same fields equals
        // compares.
        int i = this.segment.hashCode() * 31;
        return Double.hashCode(this.distanceInSegment) + i;
    }

    @Override
    public final String toString() {
        return "TimelineStepPosition(segment=" + this.segment + ", distanceInSegment=" + this.distanceInSegment + ")";
    }
}
