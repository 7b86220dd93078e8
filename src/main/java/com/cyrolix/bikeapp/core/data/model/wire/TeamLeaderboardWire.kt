package com.cyrolix.bikeapp.core.data.model.wire

import kotlinx.serialization.Serializable

/**
 * Team leaderboard of a discipline:
 *   - [team]   = the team's own entry
 *   - [topN]   = top teams for the discipline
 *   - [teamNeighborhood] = entries around the team
 */
@Serializable
data class TeamLeaderboardWire(
    val disciplineId: String,
    val name: String? = null,
    val unit: String? = null,
    val team: TeamLbWire,
    val discipline: DisciplineWire,
    val iconUrl: String? = null,
    val topN: List<TeamLbWire>? = null,
    val teamNeighborhood: List<TeamLbWire>? = null,
)
