/*
 * Carries the openTrafficFactorSelector navigation action and its two arguments: the screen the
 * user came from and whether the plan is a round trip. getArguments turns the fields into a fresh
 * Bundle that the navigation library hands to the destination, and getActionId tells it which
 * action in the graph to follow.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.cyrolix.bikeapp.R;

import org.slf4j.event.Level$EnumUnboxingLocalUtility;

public final class PlannerSettingsFragmentDirections$OpenTrafficFactorSelector implements NavDirections {
    public final String sourceScreen;
    public final boolean sourceIsRoundTrip;

    public PlannerSettingsFragmentDirections$OpenTrafficFactorSelector(String sourceScreen, boolean sourceIsRoundTrip) {
        this.sourceScreen = sourceScreen;
        this.sourceIsRoundTrip = sourceIsRoundTrip;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        // A generated resource id; it has to match an action reachable from the current
        // destination in the navigation graph, or the navigation controller rejects it.
        return R.id.openTrafficFactorSelector;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        result.putString("sourceScreen", this.sourceScreen);
        result.putBoolean("sourceIsRoundTrip", this.sourceIsRoundTrip);
        return result;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instance of another action class holding the same values is not equal, because the
        // type check comes first.
        if (!(other instanceof PlannerSettingsFragmentDirections$OpenTrafficFactorSelector)) {
            return false;
        }
        PlannerSettingsFragmentDirections$OpenTrafficFactorSelector that = (PlannerSettingsFragmentDirections$OpenTrafficFactorSelector) other;
        return this.sourceScreen.equals(that.sourceScreen) && this.sourceIsRoundTrip == that.sourceIsRoundTrip;
    }

    public final int hashCode() {
        return (this.sourceScreen.hashCode() * 31) + Boolean.hashCode(this.sourceIsRoundTrip);
    }

    public final String toString() {
        return Level$EnumUnboxingLocalUtility.m("OpenTrafficFactorSelector(sourceScreen=", this.sourceScreen, ", sourceIsRoundTrip=", ")", this.sourceIsRoundTrip);
    }
}
