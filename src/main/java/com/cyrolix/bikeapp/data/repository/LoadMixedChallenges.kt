/*
 * Loads challenges into a stream of Resource values, always built from the local challenge table
 * mapped to Mixed. A single snapshot of that table is read first. If a fetch is forced or the
 * saved fetch timestamp is outdated, the snapshot is sent as Loading and both challenge lists are
 * fetched remotely. After the fetch, the local table is streamed tagged as Success, NoInternet or
 * Failure. Otherwise the local table is streamed as Success with no fetch.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.FlavorApi
import com.cyrolix.bikeapp.core.data.repository.common.Failure
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.NoInternet
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import timber.log.Timber

internal suspend fun FlowCollector<Resource<List<Mixed>?>>.loadMixedChallenges(repository: GameRepository, forceFetch: Boolean) {
    val dataFetchPreference = repository.dataFetchPreference
    val challengeDao = repository.challengeDao

    FlavorApi.featureFlags

    // Initially fetch previous challenges
    val localFlow= challengeDao.getAllChallenges().map { it.toMixed() }

    // Takes one snapshot for the Loading value; null if the flow ends without emitting.
    val cachedChallenges = localFlow.firstOrNull()

    // Fetch remote for an update

    // We use this to determine if we need to fetch the new data or we have a recent data
    val lastFetchTime = dataFetchPreference.preferences.getLong("CHALLENGES_FETCH_TIMESTAMP_MS", 0L)

    // A missing timestamp key reads as 0L.
    if (forceFetch || GameRepository.isOutdated(GameRepository.CHALLENGE_DATA_VALIDITY_PERIOD, lastFetchTime)) {
        emit(Loading(cachedChallenges))

        val data = coroutineScope {
            repository.fetchAllChallenges()
        }

        when (data) {
            is ApiSuccess -> {
                // The result is destructured into individual and team challenge lists, each stored
                // in its own DAO.
                val (challenges, teamChallenges) = data.data

                val fetchDate = repository.clock.now()

                challengeDao.insert(challenges.map { it.toChallenge().toChallengeEntity(fetchDate) })
                repository.teamChallengeDao.insert(teamChallenges.map { it.toChallenge().toChallengeEntity(fetchDate) } )

                // Update timestamp
                dataFetchPreference.preferences.edit().putLong("CHALLENGES_FETCH_TIMESTAMP_MS", System.currentTimeMillis()).apply()
                // Further emissions from the local flow also arrive as Success values.
                emitAll(localFlow.map { Success(it) })
            }

            is ApiFailure -> {
                // A missing network is not logged.
                if (data.errorCode == Resource.ErrorCode.NO_NETWORK) {
                    // do not log
                    emitAll(localFlow.map { NoInternet(it) })
                } else {
                    Timber.e(data.error)
                    emitAll(localFlow.map { Failure(it, data.errorCode) })
                }
            }
        }

        // Without this return, execution would fall through and collect the local flow a second
        // time.
        return
    }

    emitAll(localFlow.map { Success(it) })
}
