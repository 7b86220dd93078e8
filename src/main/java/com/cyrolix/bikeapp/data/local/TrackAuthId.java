/*
 * Pairs a local track id with its remote auth id; a null remoteAuthTrackId throws
 * NullPointerException.
 */
package com.cyrolix.bikeapp.data.local;

public final class TrackAuthId {
    public final long id;
    public final String remoteAuthTrackId;

    public TrackAuthId(String remoteAuthTrackId, long id) {
        remoteAuthTrackId.getClass();
        this.remoteAuthTrackId = remoteAuthTrackId;
        this.id = id;
    }
}
