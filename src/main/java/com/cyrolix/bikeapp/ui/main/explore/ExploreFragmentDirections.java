/*
 * Describes the navigation action from the explore screen to the layer switcher: OpenLayerSwitcher
 * supplies the action id R.id.openLayerSwitcher and a Bundle that always sets showMapObjectLayers
 * to true. Because it holds no fields, every instance equals every other.
 */
package com.cyrolix.bikeapp.ui.main.explore;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.cyrolix.bikeapp.R;

public abstract class ExploreFragmentDirections {

    public static final class OpenLayerSwitcher implements NavDirections {
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof OpenLayerSwitcher)) {
                return false;
            } else {
                // Any other OpenLayerSwitcher is equal, since there is no state to compare.
                return true;
            }
        }

        @Override
        public final int getActionId() {
            return R.id.openLayerSwitcher;
        }

        @Override
        public final Bundle getArguments() {
            Bundle parentResult = new Bundle();
            // A new Bundle is built on each call, so a caller that changes it does not affect
            // later calls.
            parentResult.putBoolean("showMapObjectLayers", true);
            return parentResult;
        }

        @Override
        public final int hashCode() {
            // The hash is fixed, which matches equals treating all instances as equal.
            return Boolean.hashCode(true);
        }

        @Override
        public final String toString() {
            return "OpenLayerSwitcher(showMapObjectLayers=true)";
        }
    }

    public static final class Companion {
    }

    public static final Companion Companion = new Companion();
}
