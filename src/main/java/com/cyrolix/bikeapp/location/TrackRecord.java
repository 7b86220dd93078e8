/*
 * Holds a track's segmented points, drawable points and totals in final fields, with lazily filled
 * transient caches. getStart and getEnd scan for the first and last point that has a non-zero time
 * and quality 2 or more. getFlattenedLocations joins all segments into one list. getTrackHash
 * derives an int from two endpoint times and coordinates, and equals and hashCode compare the
 * content fields but ignore the caches.
 */
package com.cyrolix.bikeapp.location;

import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import tech.bralafen.navigation.base.SimpleLocation;
import tech.bralafen.navigation.base.TimedLocation;

public final class TrackRecord {

    public final List<List<TimedLocation>> recordedLocations;
    public final List<List<SimpleLocation>> drawableLocations;

    public final long headerId;
    public final double distance;
    public final int duration;
    public final Integer originalPlanId;
    public final String originalResponseId;
    public final ModeOfTransport bikeType;

    public TrackRecord(
            ArrayList<List<TimedLocation>> recordedLocations,
            ArrayList<List<SimpleLocation>> drawableLocations,
            long headerId,
            double distance,
            int duration,
            Integer originalPlanId,
            String originalResponseId,
            ModeOfTransport bikeType
    ) {
        // The lists are stored as passed, not copied, so changes the caller makes to them
        // afterwards can leave the caches below stale.
        this.recordedLocations = recordedLocations;
        this.drawableLocations = drawableLocations;
        this.headerId = headerId;
        this.distance = distance;
        this.duration = duration;
        this.originalPlanId = originalPlanId;
        this.originalResponseId = originalResponseId;
        this.bikeType = bikeType;
    }

    // Cache these results since they require a traversal of the data.
    public transient TimedLocation start = null;
    /**
     * transient keeps these caches out of Java serialization; null means not yet computed.
     */
    public transient TimedLocation end = null;
    public transient ArrayList<TimedLocation> flattenedLocations;


    /**
     * Returns the first point, in segment order, with non-zero time and quality of at least 2.
     * When none exists it returns null and rescans on every call, since null also marks the cache
     * as empty.
     */
    public TimedLocation getStart() {
        if (start == null) {
            for (List<TimedLocation> seg : recordedLocations) {
                for (TimedLocation loc : seg) {
                    if (loc.getTime() == 0) continue;
                    if (loc.getQuality() < 2) continue;
                    start = loc;
                    return start;
                }
            }
        }
        return start;
    }

    public TimedLocation getEnd() {
        if (end == null) {
            // listIterator(size) starts past the last element, so previous() walks segments, and
            // the points within each, from the end.
            for (ListIterator<List<TimedLocation>> segments = recordedLocations.listIterator(recordedLocations.size()); segments.hasPrevious(); ) {
                List<TimedLocation> seg = segments.previous();
                for (ListIterator<TimedLocation> points = seg.listIterator(seg.size()); points.hasPrevious(); ) {
                    TimedLocation loc = points.previous();
                    if (loc.getTime() == 0) continue;
                    if (loc.getQuality() < 2) continue;
                    end = loc;
                    return end;
                }
            }
        }
        return end;
    }

    /**
     * Includes every point, whatever its time or quality. The cache itself is returned, so changes
     * a caller makes to it show up in later calls.
     */
    public List<TimedLocation> getFlattenedLocations() {
        if (flattenedLocations == null) {
            flattenedLocations = new ArrayList<>();
            for (List<TimedLocation> seg : recordedLocations) {
                flattenedLocations.addAll(seg);
            }
        }
        return flattenedLocations;
    }

    /**
     * The drawableLocations count prints drawableLocations.size(); toString also fills the
     * flattened cache.
     */
    public String toString() {
        // start and end are read from the fields, so they print null unless getStart or getEnd ran
        // first.
        return "TrackRecord{" +
                "recordedLocations=[" + recordedLocations.size() + "][?]" +
                ", drawableLocations=[" + drawableLocations.size() + "][?]" +
                ", headerId=" + headerId +
                ", distance=" + distance +
                ", duration=" + duration +
                ", originalPlanId=" + originalPlanId +
                ", originalResponseId='" + originalResponseId + '\'' +
                ", bikeType=" + bikeType +
                ", start=" + start +
                ", end=" + end +
                ", flattenedLocations=[" + getFlattenedLocations().size() + "]" +
                '}';
    }

    /**
     * Scans from the front and from the back for points with non-zero time. Unlike getStart and
     * getEnd, it skips none for quality. Returns 0 when no point has a non-zero time.
     */
    public int getTrackHash() {
        // Locals shadow the cache fields, so this method leaves the cached start and end
        // untouched.
        TimedLocation start = null;
        TimedLocation end = null;
        for (List<TimedLocation> seg : recordedLocations) {
            for (TimedLocation loc : seg) {
                if (loc.getTime() == 0) continue;
                start = loc;
                break;
            }
        }
        for (ListIterator<List<TimedLocation>> segments = recordedLocations.listIterator(recordedLocations.size()); segments.hasPrevious(); ) {
            List<TimedLocation> seg = segments.previous();
            for (ListIterator<TimedLocation> points = seg.listIterator(seg.size()); points.hasPrevious(); ) {
                TimedLocation loc = points.previous();
                if (loc.getTime() == 0) continue;
                end = loc;
                break;
            }
        }

        if (start == null) return 0;
        if (end == null) return 0;

        long timeStart = start.getTime();
        long timeEnd = end.getTime();

        // doubleToLongBits hashes the exact bit pattern, so 0.0 and -0.0 give different values.
        long latStart = Double.doubleToLongBits(start.getLat());
        long lonStart = Double.doubleToLongBits(start.getLon());
        long latEnd = Double.doubleToLongBits(end.getLat());
        long lonEnd = Double.doubleToLongBits(end.getLon());

        // Long.hashCode folds a long to v ^ (v >>> 32). Example: times 1000 and 2000 give 1000 *
        // 31 + 2000 = 33000 before the coordinate terms, and int overflow simply wraps.
        int hash = Long.hashCode(timeStart);
        hash = hash * 31 + Long.hashCode(timeEnd);
        hash = hash * 31 + Long.hashCode(latStart);
        hash = hash * 31 + Long.hashCode(lonStart);
        hash = hash * 31 + Long.hashCode(latEnd);
        hash = hash * 31 + Long.hashCode(lonEnd);
        return hash;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TrackRecord trackRecord = (TrackRecord) o;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0. The point
        // lists compare element by element through List.equals.
        return headerId == trackRecord.headerId && Double.compare(trackRecord.distance, distance) == 0 && duration == trackRecord.duration && Objects.equals(recordedLocations, trackRecord.recordedLocations) && Objects.equals(drawableLocations, trackRecord.drawableLocations) && Objects.equals(originalPlanId, trackRecord.originalPlanId) && Objects.equals(originalResponseId, trackRecord.originalResponseId) && bikeType == trackRecord.bikeType;
    }

    /**
     * Uses the same fields as equals, and Double's hash agrees with Double.compare equality, so
     * equal records hash alike.
     */
    public int hashCode() {
        return Objects.hash(recordedLocations, drawableLocations, headerId, distance, duration, originalPlanId, originalResponseId, bikeType);
    }
}
