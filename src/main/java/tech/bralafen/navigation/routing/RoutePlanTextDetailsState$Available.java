/*
 * State carrying loaded route plan text details, compared by value on the details alone.
 */
package tech.bralafen.navigation.routing;

import tech.bralafen.navigation.base.routing.RoutePlanTextDetails;

public final class RoutePlanTextDetailsState$Available implements RoutePlanTextDetailsState {
    public final RoutePlanTextDetails details;

    public RoutePlanTextDetailsState$Available(RoutePlanTextDetails details) {
        this.details = details;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RoutePlanTextDetailsState$Available) {
                if (this.details.equals(((RoutePlanTextDetailsState$Available) o).details)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash and toString include an isStale flag fixed at false. Every instance therefore
        // adds Boolean.hashCode(false), which is 1237, and prints isStale=false.
        int detailsHash = this.details.hashCode() * 31;
        return Boolean.hashCode(false) + detailsHash;
    }

    public String toString() {
        return "Available(details=" + this.details + ", isStale=" + false + ")";
    }
}
