/*
 * Holds only a track's remote auth id, rejecting null with NullPointerException.
 */
package com.cyrolix.bikeapp.data.local;

public final class TrackAuthIdOnly {
    public final String remoteAuthTrackId;

    public TrackAuthIdOnly(String remoteAuthTrackId) {
        remoteAuthTrackId.getClass();
        this.remoteAuthTrackId = remoteAuthTrackId;
    }
}
