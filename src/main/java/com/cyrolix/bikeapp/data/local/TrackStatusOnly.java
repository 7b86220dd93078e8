package com.cyrolix.bikeapp.data.local;

/**
 * Holds only a single local track id and nothing else.
 */
public final class TrackStatusOnly {
    public final long id;

    public TrackStatusOnly(final long id) {
        this.id = id;
    }
}
