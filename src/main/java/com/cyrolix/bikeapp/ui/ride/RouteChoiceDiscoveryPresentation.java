/*
 * An immutable value that pairs a numeric id with a discovery hint, with equality, hashing and
 * text form all based on both fields.
 */
package com.cyrolix.bikeapp.ui.ride;

public final class RouteChoiceDiscoveryPresentation {
    public final long id;
    public final RouteChoiceDiscoveryHint hint;

    public RouteChoiceDiscoveryPresentation(long id, RouteChoiceDiscoveryHint hint) {
        this.id = id;
        this.hint = hint;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RouteChoiceDiscoveryPresentation)) {
            return false;
        }
        RouteChoiceDiscoveryPresentation routeChoiceDiscoveryPresentation = (RouteChoiceDiscoveryPresentation) obj;
        // The hint is compared by reference, so two equal presentations hold the very same hint
        // instance.
        return this.id == routeChoiceDiscoveryPresentation.id && this.hint == routeChoiceDiscoveryPresentation.hint;
    }

    public final int hashCode() {
        // Equals 31 * Long.hashCode(id) + hint.hashCode(); for example, id 2 gives 62 plus the
        // hint's hash.
        return this.hint.hashCode() + (Long.hashCode(this.id) * 31);
    }

    public final String toString() {
        return "RouteChoiceDiscoveryPresentation(id=" + this.id + ", hint=" + this.hint + ")";
    }
}
