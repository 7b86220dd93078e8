/*
 * Describes one navigation action to the scenery factor selector. It holds a source screen name
 * and a round-trip flag and returns a fixed action id. getArguments writes both values into a
 * fresh Bundle under the keys sourceScreen and sourceIsRoundTrip every time it is called.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.cyrolix.bikeapp.R;

import org.slf4j.event.Level$EnumUnboxingLocalUtility;

public final class PlannerSettingsEvaluateFragmentDirections$OpenSceneryFactorSelector implements NavDirections {
    public final boolean sourceIsRoundTrip;
    public final String sourceScreen;

    public PlannerSettingsEvaluateFragmentDirections$OpenSceneryFactorSelector(String sourceScreen, boolean sourceIsRoundTrip) {
        // Calling getClass rejects a null screen name with NullPointerException at construction,
        // so equals and hashCode can rely on a non-null string.
        sourceScreen.getClass();
        this.sourceScreen = sourceScreen;
        this.sourceIsRoundTrip = sourceIsRoundTrip;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PlannerSettingsEvaluateFragmentDirections$OpenSceneryFactorSelector) {
                PlannerSettingsEvaluateFragmentDirections$OpenSceneryFactorSelector other =
                        (PlannerSettingsEvaluateFragmentDirections$OpenSceneryFactorSelector) obj;
                if (this.sourceScreen.equals(other.sourceScreen)) {
                    // The screen names must be equal and the flags identical, and the same
                    // instance is equal before any field is compared.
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
        return R.id.openSceneryFactorSelector;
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
        // The string hash is multiplied by 31 and Boolean.hashCode is added. For example, screen
        // "ab" (hash 3105) gives 96255 + 1231 = 97486 for true and 97492 for false.
        int screenHash = this.sourceScreen.hashCode() * 31;
        return Boolean.hashCode(this.sourceIsRoundTrip) + screenHash;
    }

    @Override // java.lang.Object
    public final String toString() {
        return Level$EnumUnboxingLocalUtility.m("OpenSceneryFactorSelector(sourceScreen=", this.sourceScreen,
                ", sourceIsRoundTrip=", ")", this.sourceIsRoundTrip);
    }
}
