/*
 * Immutable value holding aggregated ride figures for one period type: totals, maxima, the ride
 * count, a distance map and a point list. The constructor just stores its ten arguments. equals,
 * hashCode and toString all cover the same ten fields, and doubles are compared through
 * Double.compare.
 */
package com.cyrolix.bikeapp.pojos;


import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class RidePeriodStats {
    /**
     * Nested period enum; the periodType field uses this type, not the top-level
     * RidePeriodStats$PeriodType.
     */
    public enum PeriodType {
        ALL_TIME,
        YEAR,
        MONTH
    }

    /**
     * Raw Map whose key and value types are not fixed here; equality relies on the map's own
     * equals.
     */
    public final Map distances;
    public final double distance;
    public final int elevation;
    public final int maxElevation;
    public final double maxSpeed;
    public final double maxDistance;
    public final long duration;
    public final PeriodType periodType;
    /**
     * Raw List, compared element by element through its own equals.
     */
    public final List points;
    public final int rides;

    /**
     * Assigns the map and list references directly, so the instance shares them with the caller.
     */
    public RidePeriodStats(PeriodType periodType, double distance, long duration, int rides, double maxSpeed, double maxDistance, int elevation, int maxElevation, Map distances, List points) {
        this.periodType = periodType;
        this.distance = distance;
        this.duration = duration;
        this.rides = rides;
        this.maxSpeed = maxSpeed;
        this.maxDistance = maxDistance;
        this.elevation = elevation;
        this.maxElevation = maxElevation;
        this.distances = distances;
        this.points = points;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RidePeriodStats)) {
            return false;
        }
        RidePeriodStats ridePeriodStats = (RidePeriodStats) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        // This keeps equals in step with the boxed Double hashing in hashCode.
        return this.periodType == ridePeriodStats.periodType && Double.compare(this.distance, ridePeriodStats.distance) == 0 && this.duration == ridePeriodStats.duration && this.rides == ridePeriodStats.rides && Double.compare(this.maxSpeed, ridePeriodStats.maxSpeed) == 0 && Double.compare(this.maxDistance, ridePeriodStats.maxDistance) == 0 && this.elevation == ridePeriodStats.elevation && this.maxElevation == ridePeriodStats.maxElevation && this.distances.equals(ridePeriodStats.distances) && this.points.equals(ridePeriodStats.points);
    }

    @Override
    public final int hashCode() {
        // Folds the same fields as equals with multiplier 31; new fields must be added to both.
        return Objects.hash(this.periodType, this.distance, this.duration, this.rides, this.maxSpeed, this.maxDistance, this.elevation, this.maxElevation, this.distances, this.points);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RidePeriodStats(periodType=");
        sb.append(this.periodType);
        sb.append(", distance=");
        sb.append(this.distance);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(", rides=");
        sb.append(this.rides);
        sb.append(", maxSpeed=");
        sb.append(this.maxSpeed);
        sb.append(", maxDistance=");
        sb.append(this.maxDistance);
        sb.append(", elevation=");
        sb.append(this.elevation);
        sb.append(", maxElevation=");
        sb.append(this.maxElevation);
        sb.append(", distances=");
        sb.append(this.distances);
        sb.append(", points=");
        // Output reads like RidePeriodStats(periodType=YEAR, distance=12.5, ..., points=[...]).
        return sb.append(this.points).append(")").toString();
    }
}
