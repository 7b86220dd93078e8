/*
 * Immutable snapshot of a location session: a total distance, an integer duration (seconds when
 * built by LocationSession.getData) and the recorded segments as lists of timed locations.
 * Equality compares all three, the distance through Double.compare, and hashCode combines them as
 * (distanceHash*31+duration)*31+segmentsHash. Because segments compare as lists, two snapshots
 * with the same locations in the same segment layout are equal.
 */
package tech.bralafen.navigation.core;


import java.util.ArrayList;
import java.util.List;
import tech.bralafen.navigation.base.TimedLocation;

public final class LocationSessionState {
    public final double distance;
    public final int duration;
    public final ArrayList<? extends List<TimedLocation>> segments;

    public LocationSessionState(double distance, int duration, ArrayList<? extends List<TimedLocation>> segments) {
        this.distance = distance;
        this.duration = duration;
        this.segments = segments;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof LocationSessionState)) {
                return false;
            }
            LocationSessionState locationSessionState = (LocationSessionState) obj;
            if (Double.compare(this.distance, locationSessionState.distance) != 0 || this.duration != locationSessionState.duration || !this.segments.equals(locationSessionState.segments)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.segments.hashCode() + (this.duration + Double.hashCode(this.distance) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "LocationSessionState(distance=" + this.distance + ", duration=" + this.duration + ", segments=" + this.segments + ")";
    }
}
