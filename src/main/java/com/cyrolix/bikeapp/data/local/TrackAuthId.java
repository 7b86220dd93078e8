package com.cyrolix.bikeapp.data.local;

public final class TrackAuthId {
    public final long id;

    public TrackAuthId(String remoteAuthTrackId, long id) {
        // Throws on a null remoteAuthTrackId before id is assigned.
        remoteAuthTrackId.getClass();
        this.id = id;
    }
}
