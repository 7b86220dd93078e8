/*
 * Connects a tracking session to the navigation service and loads leaderboards with a
 * cache-or-fetch policy. startTrackingSession resolves a ride header id. It stores that id when
 * none was passed in, then binds every session callback and sink to it. collectLeaderboards reads
 * the leaderboard table as a flow. While the last fetch is still valid it emits that flow
 * directly; otherwise it emits Loading with the first local snapshot and calls the API. On success
 * it stores the results and fetch time before emitting the table again, and on failure it routes
 * the table through notify helpers.
 */
package com.cyrolix.bikeapp.location

import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.repository.GameRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * Resolves the ride header id of the tracking session and connects the session's
 * callbacks and sinks to the [NavigationService].
 */
suspend fun startTrackingSession(
    service: NavigationService,
    currentId: CurrentTracking,
    userInput: TrackingUserInput,
    session: TrackingSession,
) {
    val trackingId = service.getOrCreateTrackingHeaderId(currentId.headerId, userInput)

    // The resolved id is written back only when no header id was passed in, so an existing id is
    // not rewritten, and the write runs under the service's trackingMutex.
    if (currentId.headerId == null) {
        service.trackingMutex.withLock {
            // Saving the ride header id.
            service.rideDatastore.addCurrentTrackingHeaderId(
                currentId.copy(headerId = trackingId)
            )
        }
    }

    // Each callback and sink gets its own SessionCallback instance, but all carry the same
    // trackingId, so every event stream is tagged with one ride header.
    session.locationCallback = NavigationService.SessionCallback(service, trackingId)
    session.accelerometerCallback = NavigationService.SessionCallback(service, trackingId)
    session.screenStateSink =
        NavigationService.SessionCallback(service, trackingId).asLambda<ScreenState>()
    session.batteryLevelSink =
        NavigationService.SessionCallback(service, trackingId).asLambda<BatteryLevel>()
    session.batterySaverWakeupSink =
        NavigationService.SessionCallback(service, trackingId).asLambda<BatterySaverWakeup>()
    session.navigationSink =
        NavigationService.SessionCallback(service, trackingId).asLambda<NavigationEvent>()
}

suspend private fun GameRepository.collectLeaderboards(
    collector: FlowCollector<Resource<List<LeaderboardWithStandings>>>,
    username: String?,
    type: String,
) {
    val leaderboards =
        leaderboardDao
            .getAllLeaderboards()
            .map { leaderboards ->
                leaderboards.map { leaderboard -> leaderboard.toModel() }
            }
    // Takes only the first emission of the table so Loading can carry the current local data; it
    // is null if the flow ends without emitting.
    val localData = leaderboards.firstOrNull()

    // A missing timestamp reads as 0L, which isOutdated then compares against the validity period.
    val lastFetchInMs = dataFetchPreference.preferences.getLong("LEADERBOARDS_FETCH_TIMESTAMP_MS", 0L)
    if (!GameRepository.isOutdated(GameRepository.LEADERBOARD_DATA_VALIDITY_PERIOD, lastFetchInMs)) {
        // Local data is still valid, no fetch needed.
        collector.emitAll(leaderboards.mapNotNull(Resource<List<LeaderboardWithStandings>>::asSuccess))
        return
    }

    collector.emit(Loading(localData))

    when (val result = gamificationApi.getLeaderboards(username, type)) {
        is ApiSuccess -> {
            val fetchedAtMs = System.currentTimeMillis()
            // mapIndexed passes each DTO's position in the response, so the third leaderboard gets
            // index 2, and all entities share one fetchedAtMs.
            val leaderboardEntities = result.data.mapIndexed { index, dto -> dto.toIndividualLeaderboard(index).toLeaderboardEntity(fetchedAtMs) }
            leaderboardDao.insertData(leaderboardEntities)

            // The timestamp is saved only after the insert returns, so an insert that throws
            // leaves the data outdated for the next call.
            dataFetchPreference.setLeaderboardsLastFetch(fetchedAtMs)

            collector.emitAll(leaderboards.mapNotNull(Resource<List<LeaderboardWithStandings>>::asSuccess))
        }
        is ApiFailure -> {
            // No-network failures are not logged, while other failures go to Timber; both still
            // emit the local table through their notify helper.
            if (result.errorCode == Resource.ErrorCode.NO_NETWORK) {
                collector.emitAll(leaderboards.notifyOfNoNetworkConnection(result))
            } else {
                Timber.e(result.error)
                collector.emitAll(leaderboards.notifyOfApiFailure(result))
            }
        }
    }
}
