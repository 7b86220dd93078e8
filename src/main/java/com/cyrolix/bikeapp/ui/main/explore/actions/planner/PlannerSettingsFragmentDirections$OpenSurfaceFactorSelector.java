/*
 * Carries the openSurfaceFactorSelector navigation action, with the starting screen name and the
 * round-trip flag as its arguments. Instances are immutable, and equality covers both fields, so
 * the same values give equal objects and equal hashes.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.cyrolix.bikeapp.R;

import org.slf4j.event.Level$EnumUnboxingLocalUtility;

public final class PlannerSettingsFragmentDirections$OpenSurfaceFactorSelector implements NavDirections {
    public final String sourceScreen;
    public final boolean sourceIsRoundTrip;

    public PlannerSettingsFragmentDirections$OpenSurfaceFactorSelector(String sourceScreen, boolean sourceIsRoundTrip) {
        this.sourceScreen = sourceScreen;
        this.sourceIsRoundTrip = sourceIsRoundTrip;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.openSurfaceFactorSelector;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        // Same keys that SurfaceFactorPopupFragmentArgs.fromBundle checks for; a bundle from this
        // method holds both, so that check passes as long as sourceScreen is non-null.
        result.putString("sourceScreen", this.sourceScreen);
        result.putBoolean("sourceIsRoundTrip", this.sourceIsRoundTrip);
        return result;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlannerSettingsFragmentDirections$OpenSurfaceFactorSelector)) {
            return false;
        }
        PlannerSettingsFragmentDirections$OpenSurfaceFactorSelector that = (PlannerSettingsFragmentDirections$OpenSurfaceFactorSelector) other;
        // The string comparison runs first, so a null sourceScreen in this instance throws here
        // instead of returning false.
        return this.sourceScreen.equals(that.sourceScreen) && this.sourceIsRoundTrip == that.sourceIsRoundTrip;
    }

    public final int hashCode() {
        return (this.sourceScreen.hashCode() * 31) + Boolean.hashCode(this.sourceIsRoundTrip);
    }

    public final String toString() {
        return Level$EnumUnboxingLocalUtility.m("OpenSurfaceFactorSelector(sourceScreen=", this.sourceScreen, ", sourceIsRoundTrip=", ")", this.sourceIsRoundTrip);
    }
}
