/*
 * Abstract holder whose only member is the static Companion instance, which declares nothing.
 */
package com.cyrolix.bikeapp.ui.ride.dimming;

public abstract class BatterySaverExplanationDialogDirections {
    public static final BatterySaverExplanationDialogDirections$Companion Companion = new BatterySaverExplanationDialogDirections$Companion();
}
