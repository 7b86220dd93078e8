/*
 * Produces a discipline resource stream from cached badge, leaderboard and challenge rows,
 * refreshing badge and leaderboard from the network first when either is stale. A stale cache
 * emits Loading with a cached snapshot, then issues one request. On success the results are stored
 * and fetch times stamped, and the cache is emitted as Success. On failure the cache is emitted as
 * Error instead.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.repository.GameRepository.DisciplineData
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * The first id set picks the cached rows that are watched, while the refresh ids and priority go
 * only into the request and the inserted badge.
 */
internal class LoadDisciplineFlow(
    private val repository: GameRepository,
    private val userId: String,
    private val badgeId: String,
    private val leaderboardId: String,
    private val disciplineId: String,
    private val refreshBadgeId: String,
    private val refreshLeaderboardId: String,
    private val refreshDisciplineId: String,
    private val refreshUserId: String,
    private val priority: Int,
) {
    // Emits the cached discipline data, refreshing badge and leaderboard from the network when outdated.
    suspend fun FlowCollector<Resource<DisciplineData?>>.collectDiscipline() {
        val badgeFlow = repository.badgeDao.watch(userId, badgeId)
        val leaderboardFlow = repository.leaderboardDao.watch(leaderboardId)
        val challengeFlow = repository.challengeDao.watchChallenges(disciplineId)
        // combine waits until all three DAO flows have emitted once, so each DisciplineData holds
        // a value from every source.
        val combined = combine(badgeFlow, leaderboardFlow, challengeFlow) { badge, leaderboard, challenges ->
            DisciplineData(badge, leaderboard, challenges)
        }
        // This snapshot only feeds the Loading emission and is null if the combined flow completes
        // without emitting.
        val cachedData = combined.firstOrNull()
        val badgeNeedsRefresh = repository.isOutdated(
            repository.dataFetchPreference.getBadgesLastFetch(),
            GameRepository.BADGE_DATA_VALIDITY_PERIOD
        )
        val leaderboardNeedsRefresh = repository.isOutdated(
            repository.dataFetchPreference.getLeaderboardsLastFetch(),
            GameRepository.LEADERBOARD_DATA_VALIDITY_PERIOD
        )
        // Staleness in either source triggers one request that refreshes both, while a fresh cache
        // skips the network.
        if (badgeNeedsRefresh || leaderboardNeedsRefresh) {
            emit(Loading(cachedData))
            coroutineScope {
                repository.requestLoadDiscipline(
                    refreshLeaderboardId,
                    refreshBadgeId,
                    refreshDisciplineId
                )
            }.let { response ->
                when (response) {
                    is ApiSuccess -> {
                        // One timestamp is shared by both entities and both fetch markers, so they
                        // expire together.
                        val now = System.currentTimeMillis()
                        repository.badgeDao.insert(
                            response.data.userBadge.toBadgeEntity(
                                refreshUserId,
                                priority,
                                now
                            )
                        )
                        response.data.leaderboard
                            .toIndividualLeaderboard()
                            .toLeaderboardEntity(now)
                            .let { entity -> repository.leaderboardDao.safeReplaceUserLeaderboard(entity) }
                        // Fetch times are stored only after both writes, so if a write throws, the
                        // data stays outdated for the next collection.
                        repository.dataFetchPreference.setBadgesLastFetch(now)
                        repository.dataFetchPreference.setLeaderboardsLastFetch(now)
                    }

                    is ApiFailure -> {
                        // No-network failures skip the log; both failure branches then emit the
                        // same Error stream.
                        if (response.errorCode == Resource.ErrorCode.NO_NETWORK) {
                            emitAll(combined.map { Error(response.errorCode, it) })
                            // Returning here keeps the Success stream at the end from running
                            // after an Error stream.
                            return
                        }
                        Timber.e(response.error)
                        emitAll(combined.map { Error(response.errorCode, it) })
                        return
                    }
                }
            }
        }
        // Success wraps every value the combined cache flow emits, including rows just written by
        // a refresh.
        emitAll(combined.map { Success(it) })
    }
}
