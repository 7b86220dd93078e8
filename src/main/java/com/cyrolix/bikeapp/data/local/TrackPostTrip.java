/*
 * Holds the values written to one stored track's summary once a trip ends, keyed by its record id.
 * The timestamps and the duration are plain longs rather than Instant or Duration values, and
 * status is fixed, so every update built here writes the same status.
 */
package com.cyrolix.bikeapp.data.local;

import com.cyrolix.bikeapp.core.data.enums.TrackLabel;

import kotlin.jvm.internal.Intrinsics;

public final class TrackPostTrip {
    public final double distance;
    public final long duration;
    public final long endTimestamp;
    public final long id;
    /** A header updated through this class gets status 1: a saved record. */
    public final int status = 1;
    public final Float maxSpeed;
    public final long startTimestamp;
    public final int trackHash;
    public final TrackLabel trackLabel;

    /**
     * trackLabel must be non-null, while maxSpeed may be null, as savableTrack leaves it when the
     * backend gives no maximum speed.
     */
    public TrackPostTrip(long id, long duration, double distance, long startTimestamp, long endTimestamp, int trackHash, TrackLabel trackLabel, Float maxSpeed) {
        Intrinsics.checkNotNullParameter(trackLabel, "trackLabel");
        this.id = id;
        this.duration = duration;
        this.distance = distance;
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
        this.trackHash = trackHash;
        this.trackLabel = trackLabel;
        this.maxSpeed = maxSpeed;
    }
}
