/*
 * Loads the data for the games features by starting seven repository requests at once in one
 * coroutine scope and waiting for all of them. It then either passes on a single failure or packs
 * the seven successful payloads into one GamesDataWire. The leaderboard filter is read once before
 * any request starts.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.data.model.LeaderboardFilter
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class GamesDataFetcher(
    private val leaderboardFilter: LeaderboardFilter,
    private val repository: GameRepository,
) {
    suspend fun fetchGamesData(): ApiResult<GameRepository.GamesDataWire> = coroutineScope {
        // The filter values are captured here, so the individual and group leaderboard requests
        // both use the same period even if the filter changes during the fetch.
        val period = leaderboardFilter.period.value
        val people = leaderboardFilter.people.value

        // All requests run in parallel; the first failure in the order below is returned.
        val badgesJob = async { repository.getBadges() }
        val individualsDeferred = async { repository.getLeaderboardIndividuals(period, people) }
        val groupsDeferred = async { repository.getLeaderboardGroups(period) }
        val gamingSessionsDeferred = async { repository.getGamingSessions() }
        val teamChallengesJob = async { repository.getTeamChallenges() }
        val unseenBadgesDeferred = async { repository.getUnseenBadges() }
        val streakDeferred = async { repository.getStreak() }

        // Every result is awaited before any is checked, so the call takes as long as the slowest
        // request even when an earlier one has already failed.
        val individualsResponse = individualsDeferred.await()
        val groupsResponse = groupsDeferred.await()
        val badgesResponse = badgesJob.await()
        val gamingSessionsResponse = gamingSessionsDeferred.await()
        val teamChallengesResponse = teamChallengesJob.await()
        val unseenBadgesResponse = unseenBadgesDeferred.await()
        val streakResponse = streakDeferred.await()

        // Which failure wins follows this check order, not the await order: a badges failure is
        // returned ahead of any other failure.
        if (badgesResponse is ApiFailure) return@coroutineScope badgesResponse
        if (individualsResponse is ApiFailure) return@coroutineScope individualsResponse
        if (groupsResponse is ApiFailure) return@coroutineScope groupsResponse
        if (gamingSessionsResponse is ApiFailure) return@coroutineScope gamingSessionsResponse
        if (teamChallengesResponse is ApiFailure) return@coroutineScope teamChallengesResponse
        if (unseenBadgesResponse is ApiFailure) return@coroutineScope unseenBadgesResponse
        if (streakResponse is ApiFailure) return@coroutineScope streakResponse

        // Each cast depends on the failure checks above having returned early. The arguments are
        // positional, so their order must match the GamesDataWire parameters.
        val data = GameRepository.GamesDataWire(
            (badgesResponse as ApiSuccess).data,
            (individualsResponse as ApiSuccess).data,
            (groupsResponse as ApiSuccess).data,
            (gamingSessionsResponse as ApiSuccess).data,
            (teamChallengesResponse as ApiSuccess).data,
            (unseenBadgesResponse as ApiSuccess).data,
            (streakResponse as ApiSuccess).data,
        )
        ApiSuccess(data)
    }
}
