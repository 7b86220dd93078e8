package com.cyrolix.bikeapp.data.local;

/**
 * Holds only a single local track id and nothing else.
 */
public final class TrackStatusOnly {
    public final long id;
    /** A header updated through this class gets status -1: a discarded (too short) record. */
    public final int status = -1;

    public TrackStatusOnly(final long id) {
        this.id = id;
    }
}
