/*
 * Loads seven kinds of game data at the same time inside one coroutineScope and combines them into
 * a single GamesDataWire. Each fetch starts in its own async child. All of them are awaited, then
 * the results are checked for ApiFailure in a fixed order, and the first failure found is returned
 * instead of any data. The ranked-users and regions requests both use the leaderboard filter's
 * period, and ranked users also uses its people value.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.data.model.LeaderboardFilter
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun GameRepository.fetchGamesData(
    leaderboardFilter: LeaderboardFilter,
): ApiResult<GameRepository.GamesDataWire> = coroutineScope {
  val badges = async { fetchBadges() }
  val rankedUsers =
      async {
        fetchRankedUsers(period = leaderboardFilter.period.value, people = leaderboardFilter.people.value)
      }
  val regions = async { fetchRegions(leaderboardFilter.period.value) }
  val finishedGames = async { fetchFinishedGames() }
  val teamChallenge = async { fetchTeamChallenge() }
  val defaultBadges = async { fetchDefaultBadges() }
  val streaks = async { fetchStreaks() }

  // Every result is awaited before any is checked, so an early failure still waits for the slowest
  // request. An exception thrown in a child cancels the other children and propagates out of
  // coroutineScope.
  val rankedUsersResult = rankedUsers.await()
  val regionsResult = regions.await()
  val badgesResult = badges.await()
  val finishedGamesResult = finishedGames.await()
  val teamChallengeResult = teamChallenge.await()
  val defaultBadgesResult = defaultBadges.await()
  val streaksResult = streaks.await()

  // The first failure in this order is returned as the overall result
  if (badgesResult is ApiFailure) return@coroutineScope badgesResult
  if (rankedUsersResult is ApiFailure) return@coroutineScope rankedUsersResult
  if (regionsResult is ApiFailure) return@coroutineScope regionsResult
  if (finishedGamesResult is ApiFailure) return@coroutineScope finishedGamesResult
  if (teamChallengeResult is ApiFailure) return@coroutineScope teamChallengeResult
  if (defaultBadgesResult is ApiFailure) return@coroutineScope defaultBadgesResult
  if (streaksResult is ApiFailure) return@coroutineScope streaksResult

  // Each cast assumes that a result which is not ApiFailure is ApiSuccess; any other ApiResult
  // subtype would throw ClassCastException here.
  ApiSuccess(
      GameRepository.GamesDataWire(
          finishedGames = (finishedGamesResult as ApiSuccess).data,
          rankedUsers = (rankedUsersResult as ApiSuccess).data,
          regions = (regionsResult as ApiSuccess).data,
          badges = (badgesResult as ApiSuccess).data,
          teamChallenges = (teamChallengeResult as ApiSuccess).data,
          defaultBadges = (defaultBadgesResult as ApiSuccess).data,
          streaks = (streaksResult as ApiSuccess).data,
      ))
}
