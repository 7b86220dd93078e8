package com.cyrolix.bikeapp.ui.places;

/**
 * Abstract, so it is never instantiated. It only exposes the shared Companion.
 */
public abstract class PlaceMapFragmentDirections {
    public static final PlaceMapFragmentDirections$Companion Companion = new PlaceMapFragmentDirections$Companion();
}
