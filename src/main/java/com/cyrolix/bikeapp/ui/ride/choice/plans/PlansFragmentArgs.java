/*
 * Carries the single navigation argument isTab for the plans screen. fromBundle reads it from a
 * Bundle and toBundle writes it back under the same key. Equality and hashing depend only on
 * isTab.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plans;


import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class PlansFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion();
    public final boolean isTab;

    public static final class Companion {
    }

    public PlansFragmentArgs(boolean isTab) {
        this.isTab = isTab;
    }

    public static final PlansFragmentArgs fromBundle(Bundle bundle) {
        Companion.getClass();
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(PlansFragmentArgs.class.getClassLoader());
        // A missing key defaults to true. Only an explicit false stored under "isTab" yields
        // false.
        boolean isTab = !bundle.containsKey("isTab") || bundle.getBoolean("isTab");
        return new PlansFragmentArgs(isTab);
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The key is always written, so a toBundle and fromBundle round trip keeps the value even
        // when it is false.
        bundle.putBoolean("isTab", this.isTab);
        return bundle;
    }

    public final String toString() {
        return "PlansFragmentArgs(isTab=" + this.isTab + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlansFragmentArgs)) {
            return false;
        }
        return this.isTab == ((PlansFragmentArgs) obj).isTab;
    }

    public final int hashCode() {
        // Returns the same values as Boolean.hashCode, which keeps it consistent with equals
        // comparing only isTab.
        return this.isTab ? 1231 : 1237;
    }
}
