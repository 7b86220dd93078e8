/*
 * Serves a team leaderboard from the local database and calls the gamification API only when the
 * stored last-update time is outdated. The cached value and timestamp are read first; a stale
 * cache emits Loading, fetches, and on success stores the converted entity in a transaction. Every
 * branch but one ends by replaying the same database flow, mapped or wrapped per outcome.
 */
package com.cyrolix.bikeapp.data.repository

import androidx.datastore.core.FileReadScopeReadData2
import coil.compose.UtilsKtSyntheticLambda2
import coil.util._FileSystems
import coil3.size.DimensionKt
import com.facebook.FacebookSdkSyntheticLambda1
import com.cyrolix.bikeapp.core.data.model.TeamLeaderboard
import com.cyrolix.bikeapp.core.data.model.wire.TeamLeaderboardWire
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.cyclenow.BadgeRepositoryGetBadgesMap1
import com.cyrolix.bikeapp.preferences.UiDataStoreSpecialMap4
import kotlin.reflect.KClasses
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

/**
 * Four strings select the data: disciplineId keys the database read, disciplineIdForTimestamp the
 * last-update lookup, and disciplineIdForFetch with period the API request.
 */
internal class TeamLeaderboardFlow(
    private val repository: GameRepository,
    private val disciplineId: String,
    private val disciplineIdForTimestamp: String,
    private val disciplineIdForFetch: String,
    private val period: String,
) {
    suspend fun FlowCollector<Any?>.collectTeamLeaderboard(): Any? {
        val teamLeaderboardDao = this@TeamLeaderboardFlow.repository.teamLeaderboardDao
        val dbFlow = KClasses.createFlow(
            teamLeaderboardDao.__db,
            false,
            arrayOf<String>("team_leaderboards"),
            UtilsKtSyntheticLambda2(this@TeamLeaderboardFlow.disciplineId, 20),
        )
        val leaderboardFlow = BadgeRepositoryGetBadgesMap1(dbFlow, 8)
        // Only the first value is taken, so cachedLeaderboard is null if the flow completes empty;
        // leaderboardFlow itself is reused by emitAll later.
        val firstResult = leaderboardFlow.firstOrNull()
        val cachedLeaderboard = firstResult as TeamLeaderboard?
        val teamLeaderboardDao2 = this@TeamLeaderboardFlow.repository.teamLeaderboardDao
        val lastUpdate = DimensionKt.performSuspending(
            teamLeaderboardDao2.__db,
            true,
            false,
            UtilsKtSyntheticLambda2(this@TeamLeaderboardFlow.disciplineIdForTimestamp, 21),
        )
        val owner = this@TeamLeaderboardFlow
        // Cached data is still fresh: serve it from the database without a network call.
        if (
            !owner.repository.isOutdated(
                lastUpdate as Long?,
                GameRepository.LEADERBOARD_DATA_VALIDITY_PERIOD,
            )
        ) {
            return emitAll(UiDataStoreSpecialMap4(leaderboardFlow, 2))
        }
        // Emitted before the request so the collector can show the cached leaderboard, possibly
        // null, while the API call runs.
        emit(Loading(cachedLeaderboard))
        val apiResult =
            owner.repository.gamificationApi.getTeamLeaderboard(
                this@TeamLeaderboardFlow.disciplineIdForFetch,
                this@TeamLeaderboardFlow.period,
            )
        if (apiResult is ApiSuccess) {
            val teamLeaderboardWire = apiResult.data as TeamLeaderboardWire
            val teamLeaderboardDao3 = owner.repository.teamLeaderboardDao
            val leaderboard = _FileSystems.toTeamLeaderboard(teamLeaderboardWire, null)
            // The entity is stamped with the current time in milliseconds.
            val teamLeaderboardEntity =
                _FileSystems.toTeamLeaderboardEntity(
                    leaderboard,
                    System.currentTimeMillis(),
                )
            // Awaited before emitAll, so the replay starts after the write completes.
            DimensionKt.performInTransactionSuspending(
                teamLeaderboardDao3.__db,
                FileReadScopeReadData2(
                    teamLeaderboardDao3,
                    teamLeaderboardEntity,
                    null,
                    20,
                ),
            )
            return emitAll(UiDataStoreSpecialMap4(leaderboardFlow, 1))
        }
        if (apiResult is ApiFailure) {
            // No-network failures skip logging; every other failure is logged through Timber, and
            // the two cases pass different codes, 18 and 19, to BadgeNetworkFlow.
            if (apiResult.errorCode == Resource.ErrorCode.NO_NETWORK) {
                return emitAll(
                    BadgeNetworkFlow(leaderboardFlow, apiResult, 18),
                )
            }
            Timber.Forest.e(apiResult.error)
            return emitAll(
                BadgeNetworkFlow(leaderboardFlow, apiResult, 19),
            )
        }
        // Runs only when apiResult is neither ApiSuccess nor ApiFailure; after this call the
        // function returns null with nothing emitted beyond Loading.
        FacebookSdkSyntheticLambda1.`m$1`()
        return null
    }
}
