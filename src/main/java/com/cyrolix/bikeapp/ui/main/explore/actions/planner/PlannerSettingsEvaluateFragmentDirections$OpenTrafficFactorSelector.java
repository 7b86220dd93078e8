/*
 * Describes one navigation action to the traffic factor selector. It stores a source screen name
 * and a round-trip flag and supplies the matching action id. getArguments puts both into a new
 * Bundle under the keys sourceScreen and sourceIsRoundTrip each time it is called.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.cyrolix.bikeapp.R;

import org.slf4j.event.Level$EnumUnboxingLocalUtility;

public final class PlannerSettingsEvaluateFragmentDirections$OpenTrafficFactorSelector implements NavDirections {
    public final boolean sourceIsRoundTrip;
    public final String sourceScreen;

    public PlannerSettingsEvaluateFragmentDirections$OpenTrafficFactorSelector(String sourceScreen, boolean sourceIsRoundTrip) {
        // The getClass call fails fast on a null screen name, which keeps the later
        // sourceScreen.equals and hashCode calls free of null.
        sourceScreen.getClass();
        this.sourceScreen = sourceScreen;
        this.sourceIsRoundTrip = sourceIsRoundTrip;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PlannerSettingsEvaluateFragmentDirections$OpenTrafficFactorSelector) {
                PlannerSettingsEvaluateFragmentDirections$OpenTrafficFactorSelector other =
                        (PlannerSettingsEvaluateFragmentDirections$OpenTrafficFactorSelector) obj;
                if (this.sourceScreen.equals(other.sourceScreen)) {
                    // Both the screen name and the flag must match, and when the same instance is
                    // passed, true is returned before any field is read.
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
        return R.id.openTrafficFactorSelector;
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
        // Multiplying the string hash by 31 and adding Boolean.hashCode means screen "c" (hash 99)
        // gives 99*31 + 1231 = 4300 for true and 4306 for false.
        int screenHash = this.sourceScreen.hashCode() * 31;
        return Boolean.hashCode(this.sourceIsRoundTrip) + screenHash;
    }

    @Override // java.lang.Object
    public final String toString() {
        return Level$EnumUnboxingLocalUtility.m("OpenTrafficFactorSelector(sourceScreen=", this.sourceScreen,
                ", sourceIsRoundTrip=", ")", this.sourceIsRoundTrip);
    }
}
