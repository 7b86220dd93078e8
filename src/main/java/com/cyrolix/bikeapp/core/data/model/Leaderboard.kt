package com.cyrolix.bikeapp.core.data.model

interface Leaderboard {
    val id: String
    val name: String?
    val iconUrl: String?

    /** May be null: leaderboards without a priority sort last. */
    val priority: Int?
    val discipline: Discipline
}
