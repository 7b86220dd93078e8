/*
 * Snapshot of a track's id, remote auth id, update time and processing flag; the constructor
 * throws NullPointerException for a null remoteAuthTrackId.
 */
package com.cyrolix.bikeapp.data.local;

public final class TrackInfo {
    public final long id;
    public final boolean processing;
    public final String remoteAuthTrackId;
    public final long updatedAt;

    public TrackInfo(boolean processing, String remoteAuthTrackId, long id, long updatedAt) {
        remoteAuthTrackId.getClass();
        this.id = id;
        this.remoteAuthTrackId = remoteAuthTrackId;
        this.updatedAt = updatedAt;
        this.processing = processing;
    }
}
