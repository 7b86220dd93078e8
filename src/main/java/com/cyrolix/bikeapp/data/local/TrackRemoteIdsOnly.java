/*
 * Immutable holder that pairs a local long id with two remote track id strings, remoteAuthTrackId
 * and remoteAnonTrackId, each assigned as given.
 */
package com.cyrolix.bikeapp.data.local;

public final class TrackRemoteIdsOnly {
    public final String remoteAuthTrackId;
    public final String remoteAnonTrackId;
    public final long id;

    public TrackRemoteIdsOnly(final String remoteAuthTrackId, final String remoteAnonTrackId, final long id) {
        this.id = id;
        this.remoteAuthTrackId = remoteAuthTrackId;
        this.remoteAnonTrackId = remoteAnonTrackId;
    }
}
