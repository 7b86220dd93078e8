/*
 * A final class that declares nothing, with no state and no methods.
 */
package com.cyrolix.bikeapp.ui.map.switcher;

public final class LayerSwitchBottomSheetDialogFragmentDirections$Companion {
}
