/*
 * Pairs a stored record id with the list of image URLs to write for that track.
 */
package com.cyrolix.bikeapp.data.local;

import java.util.List;

public final class TrackPhotosUpdate {
    public final long id;
    public final List<String> imageUrls;

    public TrackPhotosUpdate(long id, List<String> imageUrls) {
        this.id = id;
        this.imageUrls = imageUrls;
    }
}
