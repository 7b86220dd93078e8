/*
 * Carries a single isTab flag for a fragment and rebuilds it from a Bundle. Equality, the hash and
 * the text form are all based on that flag.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class PlannerSettingsFragmentArgs implements NavArgs {

    public static final PlannerSettingsFragmentArgs$Companion Companion = new PlannerSettingsFragmentArgs$Companion();
    public final boolean isTab;

    public PlannerSettingsFragmentArgs(boolean isTab) {
        this.isTab = isTab;
    }

    public static final PlannerSettingsFragmentArgs fromBundle(Bundle bundle) {
        Companion.getClass();
        // getClass makes a null bundle throw NullPointerException.
        bundle.getClass();
        bundle.setClassLoader(PlannerSettingsFragmentArgs.class.getClassLoader());
        // A missing isTab key yields true, so a bundle without the key produces args with isTab
        // set, while a key that is present uses its stored value.
        return new PlannerSettingsFragmentArgs(bundle.containsKey("isTab") ? bundle.getBoolean("isTab") : true);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Two args are equal only when both are of this type and their isTab flags match.
            return (obj instanceof PlannerSettingsFragmentArgs) && this.isTab == ((PlannerSettingsFragmentArgs) obj).isTab;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Boolean.hashCode(this.isTab);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "PlannerSettingsFragmentArgs(isTab=" + this.isTab + ")";
    }
}
