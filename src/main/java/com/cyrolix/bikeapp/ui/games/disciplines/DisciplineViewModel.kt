package com.cyrolix.bikeapp.ui.games.disciplines

class DisciplineViewModel {

    /**
     * Unlike the navigation args, every id here is non-null.
     */
    data class Ids(
        val badgeId: String,
        val userId: String,
        val leaderboardId: String,
        val disciplineId: String,
        val priority: Int,
    )
}
