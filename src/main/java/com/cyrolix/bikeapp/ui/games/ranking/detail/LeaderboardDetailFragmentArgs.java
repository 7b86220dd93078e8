/*
 * Holds the navigation arguments for the leaderboard detail screen: a required, non-null
 * leaderboardId and an isIndividual flag that defaults to true. fromBundle validates the id before
 * it reads the flag, so a missing or null id throws IllegalArgumentException whether or not the
 * flag is present. equals and hashCode combine both fields.
 */
package com.cyrolix.bikeapp.ui.games.ranking.detail;

import android.os.Bundle;

import androidx.navigation.NavArgs;



public final class LeaderboardDetailFragmentArgs implements NavArgs {
    public static final LeaderboardDetailFragmentArgs$Companion Companion = new LeaderboardDetailFragmentArgs$Companion();
    public final boolean isIndividual;
    public final String leaderboardId;

    public LeaderboardDetailFragmentArgs(String leaderboardId, boolean isIndividual) {
        this.leaderboardId = leaderboardId;
        this.isIndividual = isIndividual;
    }

    public static final LeaderboardDetailFragmentArgs fromBundle(Bundle bundle) {
        Companion.getClass();
        bundle.getClass();
        bundle.setClassLoader(LeaderboardDetailFragmentArgs.class.getClassLoader());
        // getString returns null both for an absent key and for a stored null, so containsKey is
        // checked first to tell the two error cases apart.
        if (bundle.containsKey("leaderboardId")) {
            String string = bundle.getString("leaderboardId");
            if (string != null) {
                // Example: a bundle holding only leaderboardId="abc" gives ("abc", true), and
                // adding isIndividual=false gives ("abc", false).
                return new LeaderboardDetailFragmentArgs(string, bundle.containsKey("isIndividual") ? bundle.getBoolean("isIndividual") : true);
            }
            throw new IllegalArgumentException("Argument \"leaderboardId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"leaderboardId\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LeaderboardDetailFragmentArgs)) {
            return false;
        }
        LeaderboardDetailFragmentArgs leaderboardDetailFragmentArgs = (LeaderboardDetailFragmentArgs) obj;
        return this.leaderboardId.equals(leaderboardDetailFragmentArgs.leaderboardId) && this.isIndividual == leaderboardDetailFragmentArgs.isIndividual;
    }

    @Override
    public final int hashCode() {
        // Example: with isIndividual true the result is 31 × leaderboardId.hashCode() + 1231,
        // because Boolean.hashCode(true) is 1231. Any int overflow wraps around silently.
        return Boolean.hashCode(this.isIndividual) + (this.leaderboardId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "LeaderboardDetailFragmentArgs(leaderboardId=" + this.leaderboardId + ", isIndividual=" + this.isIndividual + ")";
    }
}
