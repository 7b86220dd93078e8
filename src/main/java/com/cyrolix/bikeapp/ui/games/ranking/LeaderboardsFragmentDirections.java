/*
 * Abstract holder that exposes only a Companion instance and defines no navigation actions.
 */
package com.cyrolix.bikeapp.ui.games.ranking;

public abstract class LeaderboardsFragmentDirections {
    public static final LeaderboardsFragmentDirections$Companion Companion = new LeaderboardsFragmentDirections$Companion();
}
