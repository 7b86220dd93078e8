/*
 * Empty holder whose single instance fromBundle only null-checks before reading arguments.
 */
package com.cyrolix.bikeapp.ui.ride.ambient.settings;

public final class AmbientRideLayoutSettingsFragmentArgs$Companion {
}
