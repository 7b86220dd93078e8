/*
 * Carries the single showConfirmation navigation argument for the team screen. fromBundle restores
 * it from a Bundle and falls back to false when the key is absent. Equality, hash and string form
 * all derive from that one flag.
 */
package com.cyrolix.bikeapp.ui.user.team;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class TeamFragmentArgs implements NavArgs {
    public static final TeamFragmentArgs$Companion Companion = new TeamFragmentArgs$Companion();
    public final boolean showConfirmation;

    public TeamFragmentArgs(boolean showConfirmation) {
        this.showConfirmation = showConfirmation;
    }

    /**
     * Sets the bundle's class loader before reading. A missing key gives false, and
     * Bundle.getBoolean also yields false when the key holds a value of another type.
     */
    public static final TeamFragmentArgs fromBundle(Bundle bundle) {
        boolean z;
        Companion.getClass();
        bundle.setClassLoader(TeamFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("showConfirmation")) {
            z = bundle.getBoolean("showConfirmation");
        } else {
            z = false;
        }
        return new TeamFragmentArgs(z);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TeamFragmentArgs)) {
            return false;
        }
        return this.showConfirmation == ((TeamFragmentArgs) obj).showConfirmation;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.showConfirmation);
    }

    public final String toString() {
        return "TeamFragmentArgs(showConfirmation=" + this.showConfirmation + ")";
    }
}
