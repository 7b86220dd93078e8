/*
 * Pairs a track id with its competitions, which LinkedHashSet keeps in insertion order without
 * duplicates.
 */
package com.cyrolix.bikeapp.data.local;

import java.util.LinkedHashSet;

public final class TrackCompetitionsOnly {
    public final LinkedHashSet competitions;
    public final long id;

    public TrackCompetitionsOnly(long id, LinkedHashSet competitions) {
        this.id = id;
        this.competitions = competitions;
    }
}
