/*
 * Static factories for the actions that leave the tracking settings dialog. The ambient ride
 * layout action carries the given mode, while the zoom settings action is a bare action ID.
 */
package com.cyrolix.bikeapp.ui.ride;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.ui.ride.ambient.settings.AmbientRideMode;

public abstract class TrackingSettingsDialogDirections {

  public static final TrackingSettingsDialogDirections$Companion Companion = new TrackingSettingsDialogDirections$Companion();

  public static NavDirections openAmbientRideLayoutSettings(AmbientRideMode defaultSelection) {
    return new TrackingSettingsDialogDirections$OpenAmbientRideLayoutSettings(defaultSelection);
  }

  /**
   * Uses the same destination ID as the zoom action in the navigation settings dialog directions.
   */
  public static NavDirections openNavigationZoomSettings() {
    return new ActionOnlyNavDirections(R.id.openNavigationZoomSettings);
  }
}
