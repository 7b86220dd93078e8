/*
 * An empty final class with no fields, methods or behavior of its own.
 */
package com.cyrolix.bikeapp.ui.map.switcher;

public final class AirPollutionSwitchFragmentDirections$Companion {
}
