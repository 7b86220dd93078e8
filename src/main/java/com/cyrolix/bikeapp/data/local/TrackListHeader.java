/*
 * Holds the summary values of one track: distance, duration, start time, destination, name, label,
 * game points and an optional average speed.
 */
package com.cyrolix.bikeapp.data.local;

import com.cyrolix.bikeapp.core.data.enums.TrackLabel;

import java.util.List;

public final class TrackListHeader {
    /**
     * Boxed Float, so averageSpeed can be null, unlike the primitive distance and duration.
     */
    public final Float averageSpeed;
    public final String destination;
    public final double distance;
    public final long duration;
    public final List gamePoints;
    public final long id;
    public final String name;
    public final String remoteAuthTrackId;
    public final long startTimestamp;
    public final TrackLabel trackLabel;

    /**
     * Arguments are positional and none is null-checked; name and averageSpeed come last, after
     * trackLabel, unlike the field order.
     */
    public TrackListHeader(long id, String destination, double distance, long duration, long startTimestamp, String remoteAuthTrackId, List gamePoints, TrackLabel trackLabel, String name, Float averageSpeed) {
        this.id = id;
        this.destination = destination;
        this.distance = distance;
        this.duration = duration;
        this.startTimestamp = startTimestamp;
        this.remoteAuthTrackId = remoteAuthTrackId;
        this.gamePoints = gamePoints;
        this.trackLabel = trackLabel;
        this.name = name;
        this.averageSpeed = averageSpeed;
    }
}
