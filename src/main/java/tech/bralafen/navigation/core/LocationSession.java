/*
 * Collects recorded locations into a list of segments while keeping running totals of distance and
 * time. addRecordedLocation appends every location to the last segment, but totals grow only for a
 * hop between two good-quality fixes that is under 10000 in distance and under 3300000 ms in time.
 * startSegment opens a new segment and clears the reference fix, so no hop is counted across a
 * segment boundary. getData snapshots the totals and wraps each segment in a ListView.
 */
package tech.bralafen.navigation.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import tech.bralafen.navigation.base.LatLonLocationKt;

import tech.bralafen.navigation.base.TimedLocation;
import tech.bralafen.navigation.core.util.ListView;

/**
 * Records locations in segments and sums up distance and duration.
 * Jumps between locations that are too long in distance or time are not counted.
 */
public final class LocationSession {
    public final ArrayList segments;
    public final double tooLongDistance;
    public final int tooLongDurationMs;
    public double distance;
    /** Milliseconds counted so far. */
    public long duration;
    public TimedLocation latestLineLocation;


    public LocationSession(ArrayList segments, double distance, long duration) {
        this.distance = distance;
        this.duration = duration;
        this.tooLongDistance = 10000.0d;
        this.tooLongDurationMs = 3300000;
        // Appending an empty segment here means segments is never empty, so CollectionsKt.last in
        // the other methods always finds a list.
        segments.add(new ArrayList());
        this.segments = segments;
    }

    public LocationSession() {
        this(new ArrayList(), 0.0d, 0L);
    }

    public final void addRecordedLocation(TimedLocation timedLocation) {
        // getClass forces a NullPointerException for a null location before anything is stored.
        timedLocation.getClass();
        int quality = timedLocation.getQuality();
        ((ArrayList) CollectionsKt.last(this.segments)).add(timedLocation);
        TimedLocation previousLocation = this.latestLineLocation;
        boolean accepted = false;
        // Only locations of quality 2 or better count towards distance and duration
        if (previousLocation != null && quality >= 2) {
            double distanceTo = LatLonLocationKt.distanceTo(previousLocation, timedLocation);
            long elapsed = timedLocation.getTime() - previousLocation.getTime();
            double maxDistance = this.tooLongDistance;
            // Example: a hop of 120 after 30000 ms adds 120 and 30000; a hop of 12000, or one
            // whose timestamp runs backwards, adds nothing, yet the location still becomes the
            // reference fix below.
            if (0.0d <= distanceTo && distanceTo < maxDistance && 0 <= elapsed && elapsed < this.tooLongDurationMs) {
                accepted = true;
            }
            if (accepted) {
                this.distance += distanceTo;
                this.duration += elapsed;
            }
        }
        if (quality >= 2) {
            this.latestLineLocation = timedLocation;
        }
    }

    public final LocationSessionState getData() {
        double currentDistance = this.distance;
        // Integer division drops leftover milliseconds, so 61999 ms reports 61 seconds.
        int seconds_LRDsOJo = (int) (this.duration / 1000);
        ArrayList arrayList = this.segments;
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(new ListView((ArrayList) it.next()));
        }
        return new LocationSessionState(currentDistance, seconds_LRDsOJo, arrayList2);
    }

    public final void startSegment() {
        ArrayList arrayList = this.segments;
        // An empty last segment is reused instead of adding another, so repeated calls do not pile
        // up empty segments.
        if (!((Collection) CollectionsKt.last(arrayList)).isEmpty()) {
            arrayList.add(new ArrayList());
            this.latestLineLocation = null;
        }
    }
}
