/*
 * Empty companion class, instantiated as the static Companion field of
 * MapLegendDialogFragmentDirections.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.layers;

public final class MapLegendDialogFragmentDirections$Companion {
}
