/*
 * Accumulates a trip as parallel lists of segments. Every timed point goes into recordedLocations,
 * while points of quality 2 or more also extend drawableLocations and the running distance and
 * duration. add, addDrawableLocation and toTrackRecord share one lock object, and toTrackRecord
 * turns the current state into a TrackRecord. The constructor replays saved segments through add,
 * then opens a fresh empty segment for new points.
 */
package com.cyrolix.bikeapp.location;

import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport;

import java.util.ArrayList;
import java.util.List;

import tech.bralafen.navigation.base.LatLonLocationKt;

import tech.bralafen.navigation.base.SimpleLocation;
import tech.bralafen.navigation.base.TimedLocation;

/**
 * This builds up the track as you go. It can be turned into a TrackRecord snapshot.
 */
@SuppressWarnings("NullableProblems")
public final class TrackProgress {

    public final long headerId;
    public final String originalResponseId;
    public final Integer originalPlanId;
    public final ModeOfTransport bikeType;
    /**
     * Guards the segment lists and the totals. startSegment takes no lock itself; add calls it
     * while holding this one.
     */
    public final Object lock = new Object();
    /**
     * Index i of recordedLocations and drawableLocations is the same segment, because startSegment
     * appends one list to each together.
     */
    public final ArrayList<List<TimedLocation>> recordedLocations = new ArrayList<>();
    public ArrayList<TimedLocation> recordedSegment;
    public final ArrayList<List<SimpleLocation>> drawableLocations = new ArrayList<>();
    public ArrayList<SimpleLocation> drawableSegment;

    public double distance = 0;
    public int duration = 0;

    /**
     * Last point of quality 2 or more in the current segment. It is null right after startSegment,
     * so the first good point of a segment adds no distance.
     */
    public TimedLocation latestLineLocation = null;

    public TrackProgress(
            long headerId,
            String originalResponseId,
            Integer originalPlanId,
            ModeOfTransport bikeType,
            ArrayList<List<TimedLocation>> segments
    ) {
        this.headerId = headerId;
        this.originalResponseId = originalResponseId;
        this.originalPlanId = originalPlanId;
        // A null mode of transport becomes OTHER, so bikeType is never null.
        this.bikeType = bikeType != null ? bikeType : ModeOfTransport.OTHER;
        for (List<TimedLocation> locs : segments) {
            startSegment();
            for (TimedLocation loc : locs) {
                add(loc);
            }
        }
        // Example: segments [[a, b], [c]] give recordedLocations [[a, b], [c], []], and an empty
        // segments list gives one empty segment. The trailing segment keeps new points from
        // joining the last saved one.
        startSegment();
    }

    public final void add(TimedLocation loc) {
        synchronized (lock) {
            if (recordedSegment == null) {
                startSegment();
            }
            recordedSegment.add(loc);

            // update total distance
            TimedLocation prev = latestLineLocation;
            // Example: prev at time 1000 and loc at time 6000, 20 apart, adds 20 to distance and
            // 5000 to duration. A point below quality 2 is recorded but changes neither.
            if (prev != null && loc.getQuality() >= 2) {
                double dist = LatLonLocationKt.distanceTo(prev, loc);
                long dur = loc.getTime() - latestLineLocation.getTime();
                // Negative results, steps of 10000 or more, and gaps of 3,300,000 (55*60*1000) or
                // more in getTime units are dropped from both totals together.
                boolean okDist = (dist >= 0) && (dist < 10000d);
                boolean okDur = (dur >= 0) && (dur < (55 * 60 * 1000));
                if (okDist && okDur) {
                    distance += dist;
                    duration += dur;
                }
            }
            // The anchor moves even when the step above was rejected, so after a dropped jump the
            // next step is measured from the new point.
            if (loc.getQuality() >= 2) {
                latestLineLocation = loc;
            }
        }
        // Done after leaving the synchronized block; addDrawableLocation takes the lock again
        // itself.
        if (loc.getQuality() >= 2) {
            addDrawableLocation(new SimpleLocation(loc.getLat(), loc.getLon()));
        }
    }

    public final void addDrawableLocation(SimpleLocation loc) {
        synchronized (lock) {
            if (drawableSegment == null) {
                startSegment();
            }
            drawableSegment.add(loc);
        }
    }

    public final void startSegment() {
        latestLineLocation = null;
        this.recordedSegment = new ArrayList<>();
        this.drawableSegment = new ArrayList<>();
        this.recordedLocations.add(recordedSegment);
        this.drawableLocations.add(drawableSegment);
    }

    /**
     * Copies each segment under the lock so the record does not change as recording continues;
     * distance and duration are read under the same lock.
     */
    public final TrackRecord toTrackRecord() {
        // The ArrayList copies are shallow: the lists are new, but the TimedLocation and
        // SimpleLocation objects are shared with this tracker. The trailing empty segment is
        // copied too.
        ArrayList<List<TimedLocation>> recordedLocations = new ArrayList<>(this.recordedLocations.size());
        ArrayList<List<SimpleLocation>> drawableLocations = new ArrayList<>(this.drawableLocations.size());
        double distance;
        int duration;
        synchronized (lock) {
            distance = this.distance;
            duration = this.duration;
            for (List<TimedLocation> locs : this.recordedLocations) {
                recordedLocations.add(new ArrayList<>(locs));
            }
            for (List<SimpleLocation> locs : this.drawableLocations) {
                drawableLocations.add(new ArrayList<>(locs));
            }
        }
        return new TrackRecord(
                recordedLocations,
                drawableLocations,
                headerId,
                distance,
                duration,
                originalPlanId,
                originalResponseId,
                bikeType
        );
    }
}
