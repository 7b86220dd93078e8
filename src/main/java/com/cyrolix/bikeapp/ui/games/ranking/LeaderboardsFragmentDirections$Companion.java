/*
 * Empty holder class; LeaderboardsFragmentDirections keeps one instance in its Companion field.
 */
package com.cyrolix.bikeapp.ui.games.ranking;

public final class LeaderboardsFragmentDirections$Companion {
}
