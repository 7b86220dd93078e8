/*
 * Empty companion holder; the int parameter is ignored and the constructor only calls the private
 * one.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides;

public final class PlannedRideErrorFragmentArgs$Companion {
    private PlannedRideErrorFragmentArgs$Companion() {
    }

    public /* synthetic */ PlannedRideErrorFragmentArgs$Companion(int i) {
        this();
    }
}
