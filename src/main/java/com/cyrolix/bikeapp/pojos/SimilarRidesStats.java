/*
 * Immutable value of totals and averages for a group of rides: distance, duration, their averages,
 * the ride count and elevation. Equality, hash and string cover all six fields. Doubles are
 * compared with Double.compare, so the boxed hash agrees with equals.
 */
package com.cyrolix.bikeapp.pojos;


public final class SimilarRidesStats {
    public final double averageDistance;
    public final long averageDuration;
    public final double distance;
    public final int elevation;
    public final long duration;
    public final int rides;

    /**
     * The averages are taken as given, not computed from the totals and the ride count, so callers
     * must keep them consistent.
     */
    public SimilarRidesStats(double distance, long duration, double averageDistance, long averageDuration, int rides, int elevation) {
        this.distance = distance;
        this.duration = duration;
        this.averageDistance = averageDistance;
        this.averageDuration = averageDuration;
        this.rides = rides;
        this.elevation = elevation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SimilarRidesStats)) {
            return false;
        }
        SimilarRidesStats similarRidesStats = (SimilarRidesStats) obj;
        // Double.compare makes NaN equal itself and separates 0.0 from -0.0, matching how Double
        // hashes.
        return Double.compare(this.distance, similarRidesStats.distance) == 0 && this.duration == similarRidesStats.duration && Double.compare(this.averageDistance, similarRidesStats.averageDistance) == 0 && this.averageDuration == similarRidesStats.averageDuration && this.rides == similarRidesStats.rides && this.elevation == similarRidesStats.elevation;
    }

    @Override
    public final int hashCode() {
        // Boxes each field and folds them with Objects.hash, so two objects equal under
        // Double.compare always get the same hash.
        return java.util.Objects.hash(this.distance, this.duration, this.averageDistance, this.averageDuration, this.rides, this.elevation);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SimilarRidesStats(distance=");
        sb.append(this.distance);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(", averageDistance=");
        sb.append(this.averageDistance);
        sb.append(", averageDuration=");
        sb.append(this.averageDuration);
        sb.append(", rides=");
        sb.append(this.rides);
        sb.append(", elevation=");
        // Yields text such as SimilarRidesStats(distance=10.0, duration=3600, averageDistance=5.0,
        // ..., elevation=40).
        return sb.append(this.elevation).append(")").toString();
    }
}
