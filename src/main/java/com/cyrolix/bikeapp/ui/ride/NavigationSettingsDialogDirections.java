package com.cyrolix.bikeapp.ui.ride;

/**
 * Holder for the navigation actions from the navigation settings dialog.
 */
public abstract class NavigationSettingsDialogDirections {

  public static final NavigationSettingsDialogDirections$Companion Companion = new NavigationSettingsDialogDirections$Companion();
}
