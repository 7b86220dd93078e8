/*
 * Emits the team leaderboard for a period as a stream of Resource states. It prefers the local
 * table and refreshes it from the gamification API when that table is empty or stale. Collection
 * reads the first cached snapshot, then either replays the cache as Success, or emits Loading with
 * that snapshot and calls the API. On failure it streams the cached rows as Error. On success it
 * replaces the table, records the fetch time and streams the refreshed rows as Success.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

import timber.log.Timber

internal class TeamLeaderboardsNetworkBoundResource(
  private val repository: GameRepository,
  private val period: String,
) : Flow<Resource<List<TeamLeaderboard>>> {

  override suspend fun collect(collector: FlowCollector<Resource<List<TeamLeaderboard>>>) {
    val localData =
      repository.teamLeaderboardDao
        .getAll()
        .map { it.map(TeamLeaderboard::fromEntity) }

    // firstOrNull yields null if the DAO flow completes without a value; a null or empty list
    // skips the cache and forces a fetch.
    val first = localData.firstOrNull()

    // cached data that is still valid is served without fetching
    if (
      !first.isNullOrEmpty() &&
        !repository.isOutdated(
          lastFetch =
            repository.dataFetchPreference.preferences.getLong(
              "TEAM_LEADERBOARDS_FETCH_TIMESTAMP_MS",
              0L,
            ),
          validityPeriod = GameRepository.LEADERBOARD_DATA_VALIDITY_PERIOD,
        )
    ) {
      collector.emitAll(localData.map { Resource.Success(it) })
      return
    }

    collector.emit(Loading(first))

    val remoteResponse =
      when (val result = repository.gamificationApi.getTeamLeaderboards(period = period)) {
        is ApiSuccess -> result.data
        is ApiFailure -> {
          if (result.errorCode != Resource.ErrorCode.NO_NETWORK) {
            Timber.e(result.error)
          }
          collector.emitAll(localData.map { r -> Resource.Error(result, r) })
          return
        }
      }

    // One timestamp is stamped on every inserted row and saved as the last fetch time, so the two
    // always match.
    val insertedAt = System.currentTimeMillis()
    repository.teamLeaderboardDao.deleteAndInsert(
      remoteResponse.mapIndexed { index, it ->
        it.toTeamLeaderboard(index).toTeamLeaderboardEntity(insertedAt)
      }
    )
    repository.dataFetchPreference.setTeamLeaderboardsLastFetch(insertedAt)

    collector.emitAll(localData.map { Resource.Success(it) })
  }
}
