/*
 * Provides three suspending flow-collector extensions. collectTableVersions registers table ids
 * with the tracker, streams its version arrays through VersionChangeCollector, and unregisters
 * them when collection ends. emitCompetitions and emitTeam serve cached DAO data while a timestamp
 * stored in dataFetchPreference is still valid. Otherwise they emit Loading with the first cached
 * value, call gamificationApi, save the result and record the fetch time on success, and then
 * stream the DAO flow. On failure they stream the DAO flow with the error attached.
 */
package androidx.room

import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.model.Team
import com.cyrolix.bikeapp.data.model.toLocalModel
import com.cyrolix.bikeapp.data.remote.response.TeamModel
import com.cyrolix.bikeapp.data.repository.GameRepository
import com.cyrolix.bikeapp.data.repository.TeamRepository
import kotlin.jvm.internal.Ref
import kotlin.time.Instant
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun FlowCollector<Set<String>>.collectTableVersions(
    tracker: TriggerBasedInvalidationTracker, tableIds: IntArray,
    emitInitialState: Boolean, resolvedTableNames: Array<String>) {
    // A flush on the database's coroutine context runs only when onObserverAdded returns true.
    if (tracker.observedTableStates.onObserverAdded(tableIds)) {
        val context = tracker.database.getCoroutineContext(false)
        withContext<Any>(context, { flushTableVersions(tracker) })
    }
    try {
        // The ObjectRef starts with a null element, so VersionChangeCollector treats the first
        // array it receives as the initial state.
        tracker.observedTableVersions.collect(
            VersionChangeCollector(
                Ref.ObjectRef(),
                emitInitialState,
                this,
                resolvedTableNames,
                tableIds
            ))
    } finally {
        // The finally block removes the ids even if collection is cancelled or throws, which pairs
        // every registration above with a removal.
        tracker.observedTableStates.onObserverRemoved(tableIds)
    }
}
internal suspend fun FlowCollector<Resource<List<Competition?>?>?>.emitCompetitions(repository: GameRepository,
                                      forceRefresh: Boolean) {
    val dataStore = repository.dataFetchPreference
    val cachedFlow = repository.competitionDao.getCompetitionsFlow()
    // The cached value is read before any refresh, so Loading carries the data as it was; it is
    // null if the flow completes without emitting.
    val previous = cachedFlow.firstOrNull()
    if (!forceRefresh) {
        // fetch last timestamp
        val timestamp = dataStore.preferences.getLong("COMPETITIONS_FETCH_TIMESTAMP_MS", 0L)
        if (!repository.isOutdated(timestamp, GameRepository.COMPETITION_DATA_VALIDITY_PERIOD)) {
            // Cached data is still valid
            emitAll(cachedFlow.mapCompetitions())
            return
        }
    }
    emit(Loading(previous))
    // Initiate network request
    when (val apiCall = repository.gamificationApi.getCompetitions()) {
        is ApiSuccess -> {
            val competitions = apiCall.data
            val localCompetitions = competitions.map { it.toCompetition() }
            // The save happens before the timestamp is written, so a throwing save leaves the
            // previous timestamp in place.
            repository.competitionDao.saveCompetitions(localCompetitions)
            dataStore.preferences.edit()
                .putLong("COMPETITIONS_FETCH_TIMESTAMP_MS", System.currentTimeMillis())
                .apply()
            emitAll(cachedFlow.mapCompetitions())
        }
        is ApiFailure -> {
            // Both branches emit the same flow; only failures other than NO_NETWORK are logged.
            if (apiCall.errorCode == Resource.ErrorCode.NO_NETWORK) {
                emitAll(cachedFlow.mapCompetitionsWithError(apiCall))
            } else {
                Timber.e(apiCall.error)
                emitAll(cachedFlow.mapCompetitionsWithError(apiCall))
            }
        }
    }
}
internal suspend fun FlowCollector<Resource<Team?>?>.emitTeam(repository: TeamRepository,
                                 forceRefresh: Boolean) {
    val cachedFlow = repository.teamDao.getTeamFlow()
    val previous: Team? = cachedFlow.firstOrNull()
    if (!forceRefresh) {
        // fetch last timestamp
        val timestamp = Instant
            .fromEpochMilliseconds(
                repository.dataFetchPreference.preferences.getLong("TEAM_FETCH_TIMESTAMP_MS", 0L)
            )
        // For example, a missing key gives epoch plus teamDataValidity, which lies before now, so
        // a refresh runs; when expiry equals now, the >= 0 check still counts the cache as valid.
        if (timestamp
                .plus(TeamRepository.teamDataValidity)
                .compareTo(other = repository.clock.now()) >= 0
        ) {
            // Cached data is still valid
            emitAll(cachedFlow.mapTeam())
            return
        }
    }
    emit(Loading(previous))
    // Initiate network request
    when (val apiCall = repository.gamificationApi.getTeam()) {
        is ApiSuccess -> {
            val team: TeamModel? = apiCall.data
            // Unlike competitions, the fetch time is recorded before the DAO write.
            repository.dataFetchPreference.preferences.edit()
                .putLong("TEAM_FETCH_TIMESTAMP_MS", repository.clock.now().toEpochMilliseconds())
                .apply()
            // A null team from the API clears the table, so the streamed flow reflects that no
            // team exists.
            if (team != null) {
                repository.teamDao.saveTeam(team.toLocalModel())
            } else {
                repository.teamDao.deleteAll()
            }
            emitAll(cachedFlow.mapTeam())
        }
        is ApiFailure -> {
            if (apiCall.errorCode == Resource.ErrorCode.NO_NETWORK) {
                emitAll(cachedFlow.mapTeamWithError(apiCall))
            } else {
                Timber.e(apiCall.error)
                emitAll(cachedFlow.mapTeamWithError(apiCall))
            }
        }
    }
}
