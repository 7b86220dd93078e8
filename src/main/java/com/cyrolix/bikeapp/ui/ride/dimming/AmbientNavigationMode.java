/*
 * Three mode values, ordinals 0 to 2, with no fields or behavior.
 */
package com.cyrolix.bikeapp.ui.ride.dimming;

public enum AmbientNavigationMode {
    StandardMap,
    LiteMinimap,
    MapSwitching
}
