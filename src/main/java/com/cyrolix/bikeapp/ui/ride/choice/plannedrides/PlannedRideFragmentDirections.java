/*
 * Abstract holder with only a static Companion instance; the action classes are separate top-level
 * types.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides;

public abstract class PlannedRideFragmentDirections {
    public static final PlannedRideFragmentDirections$Companion Companion = new PlannedRideFragmentDirections$Companion(0);
}
