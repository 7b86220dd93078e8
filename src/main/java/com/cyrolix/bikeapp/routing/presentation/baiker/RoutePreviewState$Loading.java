/*
 * Stateless marker for a preview still being produced. One shared INSTANCE is kept, and equals
 * accepts any object of this class, so equality does not rely on identity.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker;

public final class RoutePreviewState$Loading implements RoutePreviewState {
    public static final RoutePreviewState$Loading INSTANCE = new RoutePreviewState$Loading();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoutePreviewState$Loading)) {
            return false;
        }
        return true;
    }

    /**
     * Fixed constant, so all instances hash alike, matching equals.
     */
    public final int hashCode() {
        return -1467635559;
    }

    public final String toString() {
        return "Loading";
    }
}
