/*
 * Emits leaderboard states into a flow collector. When the stored update time is still inside the
 * validity period, it forwards the cached leaderboard as Success. Otherwise it emits Loading with
 * the current cached value, fetches the first page from the gamification API, stores the result
 * stamped with the current time, and then follows the cache as Success. On an API failure it
 * follows the cache as Failure, carrying the error and the cached value. The cache lookup, the
 * update-time lookup and the API call each take their own id argument.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.data.repository.common.Failure
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import coil3.util.UtilsKt
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import timber.log.Timber

// Serves the cached leaderboard and refreshes it from the API first when the cached copy is outdated.
internal suspend fun FlowCollector<Any?>.loadLeaderboardFlow(
    repository: GameRepository,
    daoLeaderboardId: String,
    savedLeaderboardId: String,
    remoteLeaderboardId: String,
    period: String,
    people: String
) {
    // The dao flow is mapped to domain leaderboards and yields null while nothing is cached.
    val cachedLeaderboard = repository.leaderboardDao.getLeaderboardFlow(daoLeaderboardId)
        .map { it?.let { entity -> UtilsKt.toIndividualLeaderboard(entity) } }
    // A one-off snapshot, so that Loading can carry whatever is cached right now.
    val cached = cachedLeaderboard.firstOrNull()
    val lastUpdated = repository.leaderboardDao.getLeaderboardUpdateTime(savedLeaderboardId)
    val data = if (!repository.isOutdated(
            lastUpdated,
            GameRepository.LEADERBOARD_DATA_VALIDITY_PERIOD
        )
    ) {
        // Fresh data: null emissions are skipped, so nothing is emitted until a row exists.
        cachedLeaderboard.mapNotNull { leaderboard -> leaderboard?.let { Success(it) } }
    } else {
        this.emit(Loading(cached))
        when (
            val response = repository.gamificationApi.getLeaderboard(
                remoteLeaderboardId,
                period,
                people,
                1,
                0,
                0
            )
        ) {
            is ApiSuccess -> {
                // The response is converted to the domain model and back to an entity stamped with
                // now, which restarts the validity window checked above.
                val entity = UtilsKt.toLeaderboardEntity(
                    UtilsKt.toIndividualLeaderboard(response.data, null),
                    System.currentTimeMillis()
                )
                // The row is written before the cache flow is returned, so collecting that flow
                // yields the new row.
                repository.leaderboardDao.upsert(entity)
                cachedLeaderboard.mapNotNull { leaderboard -> leaderboard?.let { Success(it) } }
            }
            is ApiFailure -> {
                // Both branches build the same flow, and only errors other than NO_NETWORK are
                // logged. Failure keeps the cached value, which may be null.
                if (response.errorCode == Resource.ErrorCode.NO_NETWORK) {
                    cachedLeaderboard.map { Failure(response.error, it, status = null, errorCode = response.errorCode) }
                } else {
                    Timber.e(response.error)
                    cachedLeaderboard.map { Failure(response.error, it, status = null, errorCode = response.errorCode) }
                }
            }
        }
    }
    // emitAll keeps collecting the chosen flow, so later cache changes keep reaching the collector
    // until it is cancelled.
    emitAll(data)
}
