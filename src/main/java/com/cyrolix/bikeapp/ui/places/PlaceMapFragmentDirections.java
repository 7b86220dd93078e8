package com.cyrolix.bikeapp.ui.places;

import androidx.navigation.NavDirections;

/**
 * Abstract, so it is never instantiated. It only exposes the shared Companion.
 */
public abstract class PlaceMapFragmentDirections {
    public static final PlaceMapFragmentDirections$Companion Companion = new PlaceMapFragmentDirections$Companion();

    /** The layer switcher over the place map (action openLayerSwitcher of placeMapFragment). */
    public static NavDirections openLayerSwitcher() {
        return new PlaceMapFragmentDirections$OpenLayerSwitcher();
    }
}
