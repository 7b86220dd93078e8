/*
 * Empty holder class; LeaderboardFilterDialogArgs keeps one instance in its Companion field.
 */
package com.cyrolix.bikeapp.ui.games.ranking;

public final class LeaderboardFilterDialogArgs$Companion {
}
