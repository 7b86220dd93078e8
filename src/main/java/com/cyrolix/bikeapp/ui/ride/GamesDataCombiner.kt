/*
 * Builds GamesData from badge, leaderboard and challenge entities, narrowing badges and
 * leaderboards to the given transport modes when any are given. Challenges and additionalData pass
 * through unfiltered, and a streak is rebuilt from the repository's streakPreferences.
 */
package com.cyrolix.bikeapp.ui.ride

import coil3.util.DrawableUtils
import coil3.util.IntPair
import coil3.util.toIndividualLeaderboard
import com.cyrolix.bikeapp.core.data.local.BadgeEntity
import com.cyrolix.bikeapp.core.data.local.IndividualChallengeEntity
import com.cyrolix.bikeapp.core.data.local.LeaderboardEntity
import com.cyrolix.bikeapp.core.data.local.TeamLeaderboardEntity
import com.cyrolix.bikeapp.core.data.model.ModeOfTransport
import com.cyrolix.bikeapp.core.utils.isNotNullOrEmpty
import com.cyrolix.bikeapp.data.remote.response.StreakModel
import com.cyrolix.bikeapp.data.remote.response.StreakModel.WeekRecord
import com.cyrolix.bikeapp.data.repository.GameRepository
import com.cyrolix.bikeapp.data.repository.GameRepository.GamesData
import kotlin.math.toTeamLeaderboard
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Combines gamification data into [GamesData], keeping only items whose discipline
 * shares a mode of transport with [modes] when any are given.
 */
internal fun GameRepository.combineGamesData(
    modes: List<ModeOfTransport>,
    badges: List<BadgeEntity>,
    leaderboards: List<LeaderboardEntity>,
    challenges: List<IndividualChallengeEntity>,
    additionalData: List<Any>
): GamesData {
    // An empty modes list keeps every badge. Otherwise a badge stays only if its discipline's
    // modes share a value with modes: discipline modes {A, B} against [B] intersect to {B}, so the
    // badge is kept. A missing discipline or modes list turns the chain into null.
    val filteredBadges = when {
        modes.isEmpty() -> badges
        else -> {
            // filter entity items here
            badges.filter { it.discipline?.modesOfTransport?.intersect(modes).isNotNullOrEmpty() }
        }
    }
    val models = filteredBadges.map { DrawableUtils.toBadge(it) }

    // Same rule as for badges, except that discipline itself is not nullable here, so only its
    // modes list can be missing.
    val filteredLeaderboards = when {
        modes.isEmpty() -> leaderboards
        else -> {
            // filter entity items here
            leaderboards.filter { it.discipline.modesOfTransport?.intersect(modes).isNotNullOrEmpty() }
        }
    }
    val individualBoards = filteredLeaderboards.map { it.toIndividualLeaderboard() }

    val teamLeaderboards = emptyList<TeamLeaderboardEntity>()
    val filteredTeamBoards = when {
        modes.isEmpty() -> teamLeaderboards
        else -> ArrayList<TeamLeaderboardEntity>() // Filter out this data when filter is applied
    }
    val teamBoards = filteredTeamBoards.map { it.toTeamLeaderboard() }

    val challengeModels = challenges.map { IntPair.toChallenge(it) }

    // WEEKS_IN_ROW defaults to 0 and a missing RECENT_WEEKS to an empty list, so with no stored
    // streak the result is StreakModel(0, []). A stored string that is not valid JSON for the list
    // makes decodeFromString throw.
    val preferences = streakPreferences.preferences
    val weeksInRow = preferences.getInt("WEEKS_IN_ROW", 0)
    val recentWeeks = preferences.getString("RECENT_WEEKS", null)
        ?.let { Json.decodeFromString(ListSerializer(WeekRecord.serializer()), it) }
        ?: emptyList()
    val storedDays = StreakModel(weeksInRow, recentWeeks)

    return GamesData(models, individualBoards, teamBoards, challengeModels, ArrayList(), additionalData, storedDays)
}
