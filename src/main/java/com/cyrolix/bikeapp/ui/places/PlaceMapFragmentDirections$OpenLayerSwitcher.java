/*
 * Describes one navigation action, to the layer switcher, with a single argument that is fixed to
 * false.
 */
package com.cyrolix.bikeapp.ui.places;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.cyrolix.bikeapp.R;

public final class PlaceMapFragmentDirections$OpenLayerSwitcher implements NavDirections {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The type carries no fields, so any two instances are equal.
        if (!(obj instanceof PlaceMapFragmentDirections$OpenLayerSwitcher)) {
            return false;
        }
        return true;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.openLayerSwitcher;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The bundle is built anew on each call, and the showMapObjectLayers key is always false.
        bundle.putBoolean("showMapObjectLayers", false);
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Returns a constant, which is consistent with equals treating all instances as equal.
        return Boolean.hashCode(false);
    }

    @Override
    public final String toString() {
        return "OpenLayerSwitcher(showMapObjectLayers=false)";
    }
}
