/*
 * Describes one navigation action to the hilliness factor selector. It carries a source screen
 * name and a round-trip flag and reports its action id. Each call to getArguments packs both
 * values into a new Bundle under the keys sourceScreen and sourceIsRoundTrip.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.cyrolix.bikeapp.R;

import org.slf4j.event.Level$EnumUnboxingLocalUtility;

public final class PlannerSettingsEvaluateFragmentDirections$OpenHillinessFactorSelector implements NavDirections {
    public final boolean sourceIsRoundTrip;
    public final String sourceScreen;

    public PlannerSettingsEvaluateFragmentDirections$OpenHillinessFactorSelector(String sourceScreen, boolean sourceIsRoundTrip) {
        // getClass serves as a null check, so a null screen name fails here and not later in
        // equals or hashCode.
        sourceScreen.getClass();
        this.sourceScreen = sourceScreen;
        this.sourceIsRoundTrip = sourceIsRoundTrip;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PlannerSettingsEvaluateFragmentDirections$OpenHillinessFactorSelector) {
                PlannerSettingsEvaluateFragmentDirections$OpenHillinessFactorSelector other =
                        (PlannerSettingsEvaluateFragmentDirections$OpenHillinessFactorSelector) obj;
                if (this.sourceScreen.equals(other.sourceScreen)) {
                    // Both fields must match, and a check for the same instance returns true
                    // before either field is compared.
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
        return R.id.openHillinessFactorSelector;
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
        // Computed as 31 times the string hash plus Boolean.hashCode. For example, screen "a"
        // (hash 97) with true gives 97*31 + 1231 = 4238, and with false it gives 4244.
        int screenHash = this.sourceScreen.hashCode() * 31;
        return Boolean.hashCode(this.sourceIsRoundTrip) + screenHash;
    }

    @Override // java.lang.Object
    public final String toString() {
        return Level$EnumUnboxingLocalUtility.m("OpenHillinessFactorSelector(sourceScreen=", this.sourceScreen,
                ", sourceIsRoundTrip=", ")", this.sourceIsRoundTrip);
    }
}
