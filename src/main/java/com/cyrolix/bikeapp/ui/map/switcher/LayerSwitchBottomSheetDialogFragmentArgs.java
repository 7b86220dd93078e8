/*
 * Holds one navigation flag, showMapObjectLayers; fromBundle reads it, and equality, hashing and
 * toString depend on it alone.
 */
package com.cyrolix.bikeapp.ui.map.switcher;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class LayerSwitchBottomSheetDialogFragmentArgs implements NavArgs {
    public static final LayerSwitchBottomSheetDialogFragmentArgs$Companion Companion = new LayerSwitchBottomSheetDialogFragmentArgs$Companion();
    public final boolean showMapObjectLayers;

    public LayerSwitchBottomSheetDialogFragmentArgs(boolean z) {
        this.showMapObjectLayers = z;
    }

    public static final LayerSwitchBottomSheetDialogFragmentArgs fromBundle(Bundle bundle) {
        Companion.getClass();
        bundle.getClass();
        // Set before reading so the Bundle unparcels its values with this class's loader.
        bundle.setClassLoader(LayerSwitchBottomSheetDialogFragmentArgs.class.getClassLoader());
        // A missing key yields true, so the flag defaults to true when the caller omits it; a
        // present key is read as a boolean.
        return new LayerSwitchBottomSheetDialogFragmentArgs(bundle.containsKey("showMapObjectLayers") ? bundle.getBoolean("showMapObjectLayers") : true);
    }

    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof LayerSwitchBottomSheetDialogFragmentArgs) && this.showMapObjectLayers == ((LayerSwitchBottomSheetDialogFragmentArgs) obj).showMapObjectLayers);
    }

    public int hashCode() {
        return Boolean.hashCode(this.showMapObjectLayers);
    }

    public String toString() {
        return "LayerSwitchBottomSheetDialogFragmentArgs(showMapObjectLayers=" + this.showMapObjectLayers + ")";
    }
}
