/*
 * Pairs a track id with its destination, which is stored unchecked, so null passes through.
 */
package com.cyrolix.bikeapp.data.local;

public final class TrackDestinationOnly {
    public final String destination;
    public final long id;

    public TrackDestinationOnly(String destination, long id) {
        this.id = id;
        this.destination = destination;
    }
}
