/*
 * Abstract holder that exposes only a Companion instance and defines no navigation actions.
 */
package com.cyrolix.bikeapp.ui.games.ranking.detail;

public abstract class LeaderboardDetailFragmentDirections {
    public static final LeaderboardDetailFragmentDirections$Companion Companion = new LeaderboardDetailFragmentDirections$Companion();
}
