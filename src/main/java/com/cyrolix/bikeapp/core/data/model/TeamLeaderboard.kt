/*
 * Pairs the Leaderboard properties it overrides with the single team entry shown on that board.
 */
package com.cyrolix.bikeapp.core.data.model

data class TeamLeaderboard(
    override val id: String,
    override val name: String?,
    val team: TeamLb,
    override val discipline: Discipline,
    override val iconUrl: String?,
    override val priority: Int?
) : Leaderboard
