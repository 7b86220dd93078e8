/*
 * Describes one navigation action to the surface factor selector. It keeps the source screen name
 * and a round-trip flag and names its action id. Each getArguments call copies both into a new
 * Bundle under the keys sourceScreen and sourceIsRoundTrip.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.cyrolix.bikeapp.R;

import org.slf4j.event.Level$EnumUnboxingLocalUtility;

public final class PlannerSettingsEvaluateFragmentDirections$OpenSurfaceFactorSelector implements NavDirections {
    public final boolean sourceIsRoundTrip;
    public final String sourceScreen;

    public PlannerSettingsEvaluateFragmentDirections$OpenSurfaceFactorSelector(String sourceScreen, boolean sourceIsRoundTrip) {
        // getClass acts as a null check on the screen name, so a null argument throws
        // NullPointerException here before any field is set.
        sourceScreen.getClass();
        this.sourceScreen = sourceScreen;
        this.sourceIsRoundTrip = sourceIsRoundTrip;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PlannerSettingsEvaluateFragmentDirections$OpenSurfaceFactorSelector) {
                PlannerSettingsEvaluateFragmentDirections$OpenSurfaceFactorSelector other =
                        (PlannerSettingsEvaluateFragmentDirections$OpenSurfaceFactorSelector) obj;
                if (this.sourceScreen.equals(other.sourceScreen)) {
                    // Equality needs both the same screen name and the same round-trip flag, and
                    // the same instance counts as equal before either field is checked.
                    if (this.sourceIsRoundTrip == other.sourceIsRoundTrip) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.openSurfaceFactorSelector;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("sourceScreen", this.sourceScreen);
        bundle.putBoolean("sourceIsRoundTrip", this.sourceIsRoundTrip);
        return bundle;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash is 31 times the string hash plus Boolean.hashCode. For example, screen "b"
        // (hash 98) gives 98*31 + 1231 = 4269 for true and 4275 for false.
        int screenHash = this.sourceScreen.hashCode() * 31;
        return Boolean.hashCode(this.sourceIsRoundTrip) + screenHash;
    }

    @Override // java.lang.Object
    public final String toString() {
        return Level$EnumUnboxingLocalUtility.m("OpenSurfaceFactorSelector(sourceScreen=", this.sourceScreen,
                ", sourceIsRoundTrip=", ")", this.sourceIsRoundTrip);
    }
}
