/*
 * Callback through which a leaderboard row reports a tap with its id, kind, lock state and tapped
 * view.
 */
package com.cyrolix.bikeapp.ui.games.ranking;

import android.view.View;

public interface LeaderboardsAdapter$LeaderboardClickListener {
    void onLeaderboardClick(String leaderboardId, boolean isIndividual, boolean isLocked, View view);
}
