/*
 * An empty class with no members or state.
 */
package com.cyrolix.bikeapp.ui.places;

public final class PlaceMapFragmentDirections$Companion {
}
