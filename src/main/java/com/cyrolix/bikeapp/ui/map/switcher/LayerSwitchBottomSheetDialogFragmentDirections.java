/*
 * Abstract holder exposing one static Companion instance, created once when the class initializes.
 */
package com.cyrolix.bikeapp.ui.map.switcher;

public abstract class LayerSwitchBottomSheetDialogFragmentDirections {
    public static final LayerSwitchBottomSheetDialogFragmentDirections$Companion Companion = new LayerSwitchBottomSheetDialogFragmentDirections$Companion();
}
