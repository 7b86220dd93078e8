/*
 * Opens the discipline detail screen for a tapped discipline, passing the current user's uid along
 * with the clicked badge, leaderboard, type and XP.
 */
package com.cyrolix.bikeapp.ui.games

import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.ui.games.disciplines.DisciplineAdapter

class GamesFragmentLambda10(
    private val fragment: GamesFragment
) : DisciplineAdapter.DisciplineClickListener {
    override fun onDisciplineClick(badgeId: String, leaderboardId: String, disciplineType: String?, totalXp: Int) {
        val uid = fragment.authProvider.uid
        // With no uid the tap is dropped silently.
        if (uid != null) {
            fragment.findMainNavController()
                .navigate(MainGraphDirections.actionDisciplineDetail(uid, badgeId, leaderboardId, disciplineType, totalXp))
        }
    }
}
