/*
 * Empty holder class; LeaderboardDetailFragmentDirections keeps one instance in its Companion
 * field.
 */
package com.cyrolix.bikeapp.ui.games.ranking.detail;

public final class LeaderboardDetailFragmentDirections$Companion {
}
