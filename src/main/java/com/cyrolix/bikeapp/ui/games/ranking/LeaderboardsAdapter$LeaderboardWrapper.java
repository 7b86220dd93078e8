/*
 * Pairs a leaderboard with whether its row is shown locked, and is the item type the leaderboard
 * list holds and binds.
 */
package com.cyrolix.bikeapp.ui.games.ranking;

import com.cyrolix.bikeapp.core.data.model.Leaderboard;

import kotlin.jvm.internal.Intrinsics;

public final class LeaderboardsAdapter$LeaderboardWrapper {
    public final Leaderboard leaderboard;
    public final boolean locked;

    public LeaderboardsAdapter$LeaderboardWrapper(Leaderboard leaderboard, boolean locked) {
        Intrinsics.checkNotNullParameter(leaderboard, "leaderboard");
        this.leaderboard = leaderboard;
        this.locked = locked;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LeaderboardsAdapter$LeaderboardWrapper)) {
            return false;
        }
        LeaderboardsAdapter$LeaderboardWrapper otherWrapper = (LeaderboardsAdapter$LeaderboardWrapper) other;
        // Two wrappers are equal only when their leaderboards are equal and their lock flags
        // match, so a change of lock state alone makes them unequal.
        if (!Intrinsics.areEqual(this.leaderboard, otherWrapper.leaderboard) || this.locked != otherWrapper.locked) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Mixes the leaderboard hash with 1231 or 1237, the values Boolean.hashCode gives for true
        // and false, so wrappers that are equal hash alike.
        return (this.leaderboard.hashCode() * 31) + (this.locked ? 1231 : 1237);
    }

    public final String toString() {
        return "LeaderboardWrapper(leaderboard=" + this.leaderboard + ", locked=" + this.locked + ")";
    }
}
