package com.cyrolix.bikeapp.ui.ride;

/**
 * Holder for the navigation actions from the tracking settings dialog.
 */
public abstract class TrackingSettingsDialogDirections {

  public static final TrackingSettingsDialogDirections$Companion Companion = new TrackingSettingsDialogDirections$Companion();
}
