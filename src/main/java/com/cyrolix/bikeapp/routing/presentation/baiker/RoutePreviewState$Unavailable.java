/*
 * Stateless marker for a preview that cannot be shown. One shared INSTANCE is kept, and equals
 * accepts any object of this class.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker;

public final class RoutePreviewState$Unavailable implements RoutePreviewState {
    public static final RoutePreviewState$Unavailable INSTANCE = new RoutePreviewState$Unavailable();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoutePreviewState$Unavailable)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Fixed constant, so all instances hash alike, matching equals.
        return 204319021;
    }

    public final String toString() {
        return "Unavailable";
    }
}
