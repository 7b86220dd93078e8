/*
 * Abstract holder whose only member is a static instance of the empty companion class.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.layers;

public abstract class MapLegendDialogFragmentDirections {
   public static final MapLegendDialogFragmentDirections$Companion Companion = new MapLegendDialogFragmentDirections$Companion();
}
