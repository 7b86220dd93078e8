package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.data.model.TeamLeaderboard
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Resource.ErrorCode
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.local.games.TeamLeaderboardDao
import com.cyrolix.bikeapp.data.remote.GamificationApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class GameRepository(
    private val gamificationApi: GamificationApi,
    private val teamLeaderboardDao: TeamLeaderboardDao,
) {

    fun loadTeamLeaderboard(
        disciplineId: String,
        period: String
    ): Flow<Resource<TeamLeaderboard?>> = flow {
        // Cold flow, collected again by each emitAll below, so later database changes keep
        // reaching the collector.
        val leaderboardFlow = teamLeaderboardDao.teamLeaderboardFlow(disciplineId).map { it?.toTeamLeaderboard() }
        // One snapshot of the cached value, null if nothing is stored, shown with Loading while
        // the network call runs.
        val leaderboard = leaderboardFlow.firstOrNull()
        val outdated = isOutdated(LEADERBOARD_DATA_VALIDITY_PERIOD, teamLeaderboardDao.getProcessedAtTime(disciplineId))

        if (outdated) {
            emit(Loading(leaderboard))

            when (val networkResponse = gamificationApi.getTeamLeaderboard(disciplineId, period)) {
                is ApiSuccess -> {
                    // Network request succeeded, write to db
                    val dbEntity = networkResponse.data.toTeamLeaderboard(null).toTeamLeaderboardEntity(System.currentTimeMillis())
                    teamLeaderboardDao.updateTeamLeaderboard(dbEntity)
                    // then read from db and complete flow
                }
                is ApiFailure -> when (networkResponse.errorCode) {
                    ErrorCode.NO_NETWORK -> {
                        // Without a connection the error is not logged and cached rows keep
                        // streaming, marked NoInternet.
                        emitAll(leaderboardFlow.map { Resource.NoInternet(it, networkResponse.error) })
                        // Return here so the cached rows are not also emitted as Success.
                        return@flow
                    }
                    else -> {
                        Timber.e(networkResponse.error)
                        emitAll(leaderboardFlow.map { Resource.Failed(networkResponse.error, it) })
                        return@flow
                    }
                }
            }
        }

        // Fresh cache, or a just-saved network result, is served from the database.
        emitAll(leaderboardFlow.map { Success(it) })
    }
}
