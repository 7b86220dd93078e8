/*
 * Immutable value record of measurements for one timed location: its index, distance and duration,
 * speed and acceleration, the point scores built from them, and a second index. equals, hashCode
 * and toString all cover the same ten fields in declaration order, so two records are equal only
 * when every field matches. No field is derived here, so each value is stored exactly as the
 * caller computed it.
 */
package tech.bralafen.navigation.core.location;

import tech.bralafen.navigation.base.TimedLocation;

public final class LocationStats {
    public final int index;
    public final TimedLocation location;
    public final double distanceM;
    public final double durationS;
    public final double speedMPS;
    public final double accelerationMPS2;
    public final double accelerationPoints;
    public final double speedPoints;
    public final int previousIndex;
    public final double points;

    /**
     * Nothing is validated. A null location is accepted here, but equals and hashCode both
     * dereference it and would then throw NullPointerException.
     */
    public LocationStats(int index, TimedLocation location, double distanceM, double durationS, double speedMPS, double accelerationMPS2, double accelerationPoints, double speedPoints, int previousIndex, double points) {
        this.index = index;
        this.location = location;
        this.distanceM = distanceM;
        this.durationS = durationS;
        this.speedMPS = speedMPS;
        this.accelerationMPS2 = accelerationMPS2;
        this.accelerationPoints = accelerationPoints;
        this.speedPoints = speedPoints;
        this.previousIndex = previousIndex;
        this.points = points;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LocationStats) {
                LocationStats stats = (LocationStats) o;
                // Doubles are compared with Double.compare rather than ==, so two NaN values count
                // as equal and 0.0 differs from -0.0. For example, two records whose speedMPS is
                // NaN are still equal if every other field matches.
                if (this.index != stats.index || !this.location.equals(stats.location) || Double.compare(this.distanceM, stats.distanceM) != 0 || Double.compare(this.durationS, stats.durationS) != 0 || Double.compare(this.speedMPS, stats.speedMPS) != 0) {
                    return false;
                }
                if (Double.compare(this.accelerationMPS2, stats.accelerationMPS2) != 0 || Double.compare(this.accelerationPoints, stats.accelerationPoints) != 0 || Double.compare(this.speedPoints, stats.speedPoints) != 0 || this.previousIndex != stats.previousIndex || Double.compare(this.points, stats.points) != 0) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields into one hash in the same order equals checks them, with points added
        // last through Double.hashCode. Double.hashCode also treats all NaNs alike and tells 0.0
        // from -0.0, which keeps the hash consistent with equals.
        int index = Integer.hashCode(this.index) * 31; int location = (this.location.hashCode() + index) * 31; int distanceM = (Double.hashCode(this.distanceM) + location) * 31; int durationS = (Double.hashCode(this.durationS) + distanceM) * 31; int speedMPS = (Double.hashCode(this.speedMPS) + durationS) * 31; int accelerationMPS2 = (Double.hashCode(this.accelerationMPS2) + speedMPS) * 31; int accelerationPoints = (Double.hashCode(this.accelerationPoints) + accelerationMPS2) * 31; int speedPoints = (Double.hashCode(this.speedPoints) + accelerationPoints) * 31; int previousIndex = (Integer.hashCode(this.previousIndex) + speedPoints) * 31; return Double.hashCode(this.points) + previousIndex;
    }

    public String toString() {
        // Produces LocationStats(index=..., location=..., ...) with every field in declaration
        // order.
        StringBuilder sb = new StringBuilder("LocationStats(index="); sb.append(this.index); sb.append(", location="); sb.append(this.location); sb.append(", distanceM="); sb.append(this.distanceM); sb.append(", durationS=").append(this.durationS).append(", speedMPS="); sb.append(this.speedMPS); sb.append(", accelerationMPS2=").append(this.accelerationMPS2).append(", accelerationPoints="); sb.append(this.accelerationPoints); sb.append(", speedPoints=").append(this.speedPoints).append(", previousIndex="); sb.append(this.previousIndex); sb.append(", points="); sb.append(this.points); sb.append(")"); return sb.toString();
    }
}
