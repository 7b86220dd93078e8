/*
 * A value recording whether several routes exist for route choice discovery. A second capability,
 * coloring, is fixed at true; it appears only in toString and as a constant in the hash.
 */
package com.cyrolix.bikeapp.ui.ride;


public final class RouteChoiceDiscoveryCapabilities {
    public final boolean hasMultipleRoutes;

    public RouteChoiceDiscoveryCapabilities(boolean hasMultipleRoutes) {
        this.hasMultipleRoutes = hasMultipleRoutes;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RouteChoiceDiscoveryCapabilities)) {
            return false;
        }
        RouteChoiceDiscoveryCapabilities routeChoiceDiscoveryCapabilities = (RouteChoiceDiscoveryCapabilities) obj;
        // Only hasMultipleRoutes is compared, because the coloring flag never varies.
        return this.hasMultipleRoutes == routeChoiceDiscoveryCapabilities.hasMultipleRoutes;
    }

    public final int hashCode() {
        // Coloring is always available, so its hash is a constant
        return Boolean.hashCode(true) + (Boolean.hashCode(this.hasMultipleRoutes) * 31);
    }

    public final String toString() {
        return "RouteChoiceDiscoveryCapabilities(hasMultipleRoutes=" + this.hasMultipleRoutes + ", coloringAvailable=true)";
    }
}
