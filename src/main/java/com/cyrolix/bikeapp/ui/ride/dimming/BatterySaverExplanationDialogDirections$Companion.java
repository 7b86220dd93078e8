/*
 * Empty holder class, kept as the static Companion of BatterySaverExplanationDialogDirections.
 */
package com.cyrolix.bikeapp.ui.ride.dimming;

public final class BatterySaverExplanationDialogDirections$Companion {
}
