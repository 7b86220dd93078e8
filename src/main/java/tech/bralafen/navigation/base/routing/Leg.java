/*
 * Immutable grouping of a start location, an end location, the ordered steps between them and a
 * transport type. Equality compares all four fields, with the steps compared as lists so their
 * order matters, and hashCode folds the same fields in the same order.
 */
package tech.bralafen.navigation.base.routing;


import java.util.ArrayList;


/**
 * All steps from a start to an end location.
 */
public final class Leg {
    public final PlannedLocation start;

    public final PlannedLocation end;

    public final ArrayList<Step> steps;
    public final TransportType transportType;


    public Leg(PlannedLocation start, PlannedLocation end, ArrayList<Step> steps, TransportType transportType) {
        this.start = start;
        this.end = end;
        // The list is stored by reference, so later changes the caller makes to it show up in this
        // leg's equals, hashCode and toString.
        this.steps = steps;
        this.transportType = transportType;
    }


    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Leg)) {
                return false;
            }
            Leg leg = (Leg) obj;
            if (this.start.equals(leg.start) && this.end.equals(leg.end) && this.steps.equals(leg.steps) && this.transportType.equals(leg.transportType)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Expands to ((start*31+end)*31+steps)*31+transportType; a null field throws here as it
        // does in equals.
        return this.transportType.hashCode() + (this.steps.hashCode() + (this.end.hashCode() + (this.start.hashCode() * 31)) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "Leg(start=" + this.start + ", end=" + this.end + ", steps=" + this.steps + ", transportType=" + this.transportType + ")";
    }
}
