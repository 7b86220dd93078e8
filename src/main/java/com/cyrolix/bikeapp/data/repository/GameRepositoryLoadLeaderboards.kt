/*
 * Serves leaderboards from the local database and refreshes them from the gamification API when
 * the stored fetch time is outdated. A fresh cache is streamed as Success. Otherwise Loading
 * carries a first snapshot, a successful API result is saved with its fetch time and the cache is
 * streamed as Success, or as Error on failure.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Resource.ErrorCode
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import timber.log.Timber

internal fun GameRepository.loadLeaderboards(period: String, people: String): Flow<Resource<List<IndividualLeaderboard>>> = flow {
    val cachedLeaderboards = leaderboardDao.getLeaderboards().map { it.toLeaderboards() }

    // Takes one snapshot of the cache, null if the DAO flow ends without a value, so Loading can
    // carry stale data during the request.
    val leaderboards = cachedLeaderboards.firstOrNull()

    val lastFetch = dataFetchPreference.preferences.getLong("LEADERBOARDS_FETCH_TIMESTAMP_MS", 0L)
    if (!isOutdated(lastFetch, LEADERBOARD_DATA_VALIDITY_PERIOD)) {
        // Null cache values are skipped here rather than emitted.
        emitAll(cachedLeaderboards.mapNotNull { cached -> cached?.let { Success(it) } })
        return@flow
    }

    emit(Loading(leaderboards))

    when (val response = gamificationApi.getLeaderboards(period, people)) {
        is ApiSuccess -> {
            val leaderboardResults = response.data
            // One timestamp is used for the stored entities and the last fetch marker
            val fetchTimestamp = System.currentTimeMillis()
            leaderboardDao.insertLeaderboards(
                leaderboardResults.mapIndexed { index, result ->
                    result.toIndividualLeaderboard(index).toLeaderboardEntity(fetchTimestamp)
                },
            )

            // Runs only after the insert returns, so a failing write never marks the data as
            // fresh.
            dataFetchPreference.setLeaderboardsLastFetch(fetchTimestamp)
            emitAll(cachedLeaderboards.mapNotNull { cached -> cached?.let { Success(it) } })
        }
        is ApiFailure -> if (response.errorCode == ErrorCode.NO_NETWORK) {
            // No-network failures are not logged while other failures are; both stream the cache,
            // null values included, inside Error.
            emitAll(cachedLeaderboards.map { Error(response.errorCode, it) })
        } else {
            Timber.e(response.error)
            emitAll(cachedLeaderboards.map { Error(response.errorCode, it) })
        }
    }
}
