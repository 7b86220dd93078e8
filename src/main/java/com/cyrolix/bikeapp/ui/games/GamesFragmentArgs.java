/*
 * Navigation argument holder with a single hideToolbar flag; it is built from a Bundle and
 * compared by that flag alone.
 */
package com.cyrolix.bikeapp.ui.games;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class GamesFragmentArgs implements NavArgs {
    public static final GamesFragmentArgs$Companion Companion = new GamesFragmentArgs$Companion();
    public final boolean hideToolbar;

    public GamesFragmentArgs(boolean hideToolbar) {
        this.hideToolbar = hideToolbar;
    }

    public static final GamesFragmentArgs fromBundle(Bundle bundle) {
        Companion.getClass();
        // Dereferences the bundle, so a null bundle fails here with NullPointerException.
        bundle.getClass();
        bundle.setClassLoader(GamesFragmentArgs.class.getClassLoader());
        // A missing hideToolbar key yields false, so an empty Bundle gives
        // GamesFragmentArgs(hideToolbar=false).
        return new GamesFragmentArgs(bundle.containsKey("hideToolbar") ? bundle.getBoolean("hideToolbar") : false);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof GamesFragmentArgs) && this.hideToolbar == ((GamesFragmentArgs) obj).hideToolbar;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: equal flags give equal hashes.
        return Boolean.hashCode(this.hideToolbar);
    }

    public final String toString() {
        return "GamesFragmentArgs(hideToolbar=" + this.hideToolbar + ")";
    }
}
