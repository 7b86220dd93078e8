/*
 * Holds one shared Companion instance, created when the class is first initialized.
 */
package com.cyrolix.bikeapp.ui.map.switcher;

public abstract class AirPollutionSwitchFragmentDirections {
    public static final AirPollutionSwitchFragmentDirections$Companion Companion = new AirPollutionSwitchFragmentDirections$Companion();
}
