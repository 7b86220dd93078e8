/*
 * Describes one navigation action, openHillinessFactorSelector, together with the two values it
 * carries: the name of the screen it starts from and whether the plan is a round trip. A
 * navigation controller reads getActionId to pick the action and getArguments to get the bundle
 * for the destination. equals and hashCode compare both fields, so two instances built from the
 * same values are interchangeable.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.cyrolix.bikeapp.R;

import org.slf4j.event.Level$EnumUnboxingLocalUtility;

public final class PlannerSettingsFragmentDirections$OpenHillinessFactorSelector implements NavDirections {
    /**
     * Must be non-null, because equals and hashCode call methods on it without a null check.
     */
    public final String sourceScreen;
    public final boolean sourceIsRoundTrip;

    public PlannerSettingsFragmentDirections$OpenHillinessFactorSelector(String sourceScreen, boolean sourceIsRoundTrip) {
        this.sourceScreen = sourceScreen;
        this.sourceIsRoundTrip = sourceIsRoundTrip;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.openHillinessFactorSelector;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        // These key strings are the names the destination reads back, so renaming one here breaks
        // argument lookup.
        result.putString("sourceScreen", this.sourceScreen);
        result.putBoolean("sourceIsRoundTrip", this.sourceIsRoundTrip);
        return result;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlannerSettingsFragmentDirections$OpenHillinessFactorSelector)) {
            return false;
        }
        PlannerSettingsFragmentDirections$OpenHillinessFactorSelector that = (PlannerSettingsFragmentDirections$OpenHillinessFactorSelector) other;
        return this.sourceScreen.equals(that.sourceScreen) && this.sourceIsRoundTrip == that.sourceIsRoundTrip;
    }

    public final int hashCode() {
        return (this.sourceScreen.hashCode() * 31) + Boolean.hashCode(this.sourceIsRoundTrip);
    }

    public final String toString() {
        return Level$EnumUnboxingLocalUtility.m("OpenHillinessFactorSelector(sourceScreen=", this.sourceScreen, ", sourceIsRoundTrip=", ")", this.sourceIsRoundTrip);
    }
}
