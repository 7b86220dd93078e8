/*
 * Static factories for the actions that leave the navigation settings dialog. The ambient layout
 * action carries a ride mode, while the other two actions carry only a bare action ID.
 */
package com.cyrolix.bikeapp.ui.ride;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.ui.ride.ambient.settings.AmbientRideMode;

public abstract class NavigationSettingsDialogDirections {

  public static final NavigationSettingsDialogDirections$Companion Companion = new NavigationSettingsDialogDirections$Companion();

  /**
   * The mode goes into a dedicated directions object, because an ActionOnlyNavDirections cannot
   * carry arguments.
   */
  public static NavDirections openAmbientRideLayoutSettings(AmbientRideMode defaultSelection) {
    return new NavigationSettingsDialogDirections$OpenAmbientRideLayoutSettings(defaultSelection);
  }

  public static NavDirections openNavigationZoomSettings() {
    return new ActionOnlyNavDirections(R.id.openNavigationZoomSettings);
  }

  public static NavDirections openAmbientNavigationSettings() {
    return new ActionOnlyNavDirections(R.id.openAmbientNavigationSettings);
  }
}
