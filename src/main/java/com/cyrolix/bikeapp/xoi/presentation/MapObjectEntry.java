/*
 * Immutable pairing of a point of interest with its distance, compared by value on both fields; a
 * null pointOfInterest makes equals and hashCode throw NullPointerException.
 */
package com.cyrolix.bikeapp.xoi.presentation;

import com.cyrolix.bikeapp.xoi.domain.PointOfInterest;

public final class MapObjectEntry {
    public final PointOfInterest pointOfInterest;
    public final double distance;

    public MapObjectEntry(PointOfInterest pointOfInterest, double distance) {
        this.pointOfInterest = pointOfInterest;
        this.distance = distance;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MapObjectEntry)) return false;
        MapObjectEntry mapObjectEntry = (MapObjectEntry) other;
        // Double.compare makes NaN distances equal to each other, while 0.0 and -0.0 count as
        // different.
        return this.pointOfInterest.equals(mapObjectEntry.pointOfInterest) && Double.compare(this.distance, mapObjectEntry.distance) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines as the poi hash times 31 plus the distance hash; int overflow simply wraps
        // around.
        return Double.hashCode(this.distance) + (this.pointOfInterest.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "MapObjectEntry(pointOfInterest=" + this.pointOfInterest + ", distance=" + this.distance + ")";
    }
}
