/*
 * Empty companion holder; the int parameter is unused and the constructor only delegates to the
 * private one.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides;

public final class PlannedRideFragmentDirections$Companion {
    private PlannedRideFragmentDirections$Companion() {
    }

    public /* synthetic */ PlannedRideFragmentDirections$Companion(int i) {
        this();
    }
}
