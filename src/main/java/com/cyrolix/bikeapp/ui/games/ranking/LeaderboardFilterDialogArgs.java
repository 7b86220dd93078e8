/*
 * Holds the single isIndividual navigation flag for the leaderboard filter dialog, built from a
 * Bundle by fromBundle. The flag is required here: a missing key throws instead of taking a
 * default. equals, hashCode and toString all depend only on that flag, so two instances with the
 * same value compare equal.
 */
package com.cyrolix.bikeapp.ui.games.ranking;

import android.os.Bundle;

import androidx.navigation.NavArgs;


public final class LeaderboardFilterDialogArgs implements NavArgs {
    public static final LeaderboardFilterDialogArgs$Companion Companion = new LeaderboardFilterDialogArgs$Companion();
    public final boolean isIndividual;

    public LeaderboardFilterDialogArgs(boolean isIndividual) {
        this.isIndividual = isIndividual;
    }

    public static final LeaderboardFilterDialogArgs fromBundle(Bundle bundle) {
        Companion.getClass();
        // Calling getClass on bundle fails fast with a NullPointerException when bundle is null.
        bundle.getClass();
        // The class loader is set before any value is read from the bundle.
        bundle.setClassLoader(LeaderboardFilterDialogArgs.class.getClassLoader());
        // The key is checked first because getBoolean returns false for an absent key, which would
        // hide a missing argument.
        if (bundle.containsKey("isIndividual")) {
            return new LeaderboardFilterDialogArgs(bundle.getBoolean("isIndividual"));
        }
        throw new IllegalArgumentException("Required argument \"isIndividual\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LeaderboardFilterDialogArgs)) {
            return false;
        }
        LeaderboardFilterDialogArgs leaderboardFilterDialogArgs = (LeaderboardFilterDialogArgs) obj;
        return this.isIndividual == leaderboardFilterDialogArgs.isIndividual;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isIndividual);
    }

    @Override
    public final String toString() {
        return "LeaderboardFilterDialogArgs(isIndividual=" + this.isIndividual + ")";
    }
}
