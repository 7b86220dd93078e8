/*
 * Carries the optional isIndividual navigation flag for the leaderboards screen, restored from a
 * Bundle by fromBundle. An absent key defaults to true, so fromBundle throws only when the bundle
 * itself is null, at bundle.getClass(). Equality and hashing depend solely on the flag.
 */
package com.cyrolix.bikeapp.ui.games.ranking;

import android.os.Bundle;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;
import androidx.navigation.NavArgs;

public final class LeaderboardsFragmentArgs implements NavArgs {
    public static final LeaderboardsFragmentArgs$Companion Companion = new LeaderboardsFragmentArgs$Companion();
    public final boolean isIndividual;

    public LeaderboardsFragmentArgs(boolean isIndividual) {
        this.isIndividual = isIndividual;
    }

    public static final LeaderboardsFragmentArgs fromBundle(Bundle bundle) {
        Companion.getClass();
        bundle.getClass();
        bundle.setClassLoader(LeaderboardsFragmentArgs.class.getClassLoader());
        // Example: an empty bundle yields isIndividual=true, while a bundle holding
        // isIndividual=false yields false. The key check is needed because getBoolean alone would
        // return false for an absent key.
        return new LeaderboardsFragmentArgs(bundle.containsKey("isIndividual") ? bundle.getBoolean("isIndividual") : true);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LeaderboardsFragmentArgs)) {
            return false;
        }
        LeaderboardsFragmentArgs leaderboardsFragmentArgs = (LeaderboardsFragmentArgs) obj;
        return this.isIndividual == leaderboardsFragmentArgs.isIndividual;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isIndividual);
    }

    @Override
    public final String toString() {
        return IntIntPair$$ExternalSyntheticOutline0.m("LeaderboardsFragmentArgs(isIndividual=", ")", this.isIndividual);
    }
}
