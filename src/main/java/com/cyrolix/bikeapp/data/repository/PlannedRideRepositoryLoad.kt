/*
 * Builds cache-then-network flows of planned rides over the Room table scheduled_trips. Each flow
 * first reads one snapshot of a Room query. If forceFetch is off and the cache is still fresh, the
 * flow re-emits the mapped query and stops. Otherwise it emits Loading with the snapshot and calls
 * the API. A success is written to Room before the mapped query is emitted; a failure emits a flow
 * built from the query and the failure. Freshness comes from a stored fetch timestamp for the list
 * and from refreshedAt for a single ride.
 */
package com.cyrolix.bikeapp.data.repository

import androidx.room.coroutines.createFlow
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource.ErrorCode
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.data.local.PlannedRideDao
import com.cyrolix.bikeapp.data.local.PlannedRideDao_Impl
import com.cyrolix.bikeapp.data.local.TeamDao_ImplLambda
import com.cyrolix.bikeapp.data.model.PlannedRide
import com.cyrolix.bikeapp.data.model.toLocalModel
import com.cyrolix.bikeapp.data.remote.PlannedRideApi
import com.cyrolix.bikeapp.preferences.UiDataStoreSpecialInlinedMap
import com.cyrolix.bikeapp.ui.main.MainActivitySpecialInlinedMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.`FlowKt__DelayKt$$ExternalSyntheticLambda0`
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import timber.log.Timber
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

internal fun loadPlannedRides(plannedRideRepository: PlannedRideRepository, api: PlannedRideApi, forceFetch: Boolean): Flow<Any?> = flow {
    // The cast throws ClassCastException if authProvider is any other type; uid feeds the query
    // mapping.
    val uid = (plannedRideRepository.authProvider as FirebaseAuthProvider).uid
    val query: Flow<Any?> = MainActivitySpecialInlinedMap(
        createFlow(
            (plannedRideRepository.plannedRideDao as PlannedRideDao_Impl).__db,
            false,
            arrayOf("scheduled_trips"),
            TeamDao_ImplLambda(8),
        ),
        uid,
        5,
    )
    // The snapshot is taken before the freshness check so that Loading can carry it; it is null if
    // the query yields nothing.
    val cached = query.firstOrNull()
    if (!forceFetch) {
        // A missing key reads as 0L, so the sum is only the validity span, far below the clock,
        // and the list is fetched.
        val fetchedAtMs = plannedRideRepository.dataFetchPreference.preferences
            .getLong("SCHEDULED_TRIPS_FETCH_TIMESTAMP_MS", 0L)
        // The last list fetch is still valid, serve the local data only
        if (PlannedRideRepository.PLANNED_RIDES_DATA_VALIDITY.inWholeMilliseconds + fetchedAtMs >= System.currentTimeMillis()) {
            emitAll(UiDataStoreSpecialInlinedMap(query, 8))
            return@flow
        }
    }
    emit(Loading(cached))
    val resultFlow: Flow<Any?> = when (val result = api.getPlannedRides()) {
        is ApiSuccess -> {
            // Written before the query is collected, so collectors see the updated rows.
            plannedRideRepository.updatePlannedRidesByRemote(result.data)
            UiDataStoreSpecialInlinedMap(query, 7)
        }
        is ApiFailure -> {
            // A missing network is not logged; every other failure goes to Timber.e.
            if (result.errorCode == ErrorCode.NO_NETWORK) {
                GameRepositoryLoadBadgeInlinedNetworkBoundResource(query, result, 24)
            } else {
                Timber.e(result.error)
                GameRepositoryLoadBadgeInlinedNetworkBoundResource(query, result, 25)
            }
        }
    }
    emitAll(resultFlow)
}

@OptIn(ExperimentalTime::class)
internal fun loadPlannedRide(plannedRideRepository: PlannedRideRepository, rideId: String, forceFetch: Boolean, localId: Long): Flow<Any?> = flow {
    val plannedRideDao = plannedRideRepository.plannedRideDao
    val query: Flow<Any?> = createFlow(
        (plannedRideDao as PlannedRideDao_Impl).__db,
        false,
        arrayOf("scheduled_trips"),
        `FlowKt__DelayKt$$ExternalSyntheticLambda0`(localId, 8),
    )
    // The cast throws if the query yields anything other than a PlannedRide or null.
    val ride = query.firstOrNull() as PlannedRide?
    if (!forceFetch && ride != null) {
        // The ride was refreshed recently enough, serve the local data only
        val validUntil = ride.refreshedAt?.plus(PlannedRideRepository.PLANNED_RIDE_DATA_VALIDITY)
        // A null refreshedAt gives a null validUntil and forces a fetch, just as a missing ride
        // does.
        if (validUntil != null && validUntil >= Clock.System.now()) {
            emitAll(UiDataStoreSpecialInlinedMap(query, 10))
            return@flow
        }
    }
    emit(Loading(ride))
    val resultFlow: Flow<Any?> = when (val result = plannedRideRepository.plannedRideApi.getPlannedRide(rideId)) {
        is ApiSuccess -> {
            // toLocalModel(localId) ties the remote data to the existing row, which is updated,
            // not inserted.
            val update = PlannedRideDao.toUpdate(result.data.toLocalModel(localId))
            plannedRideDao.update(update)
            UiDataStoreSpecialInlinedMap(query, 9)
        }
        is ApiFailure -> {
            if (result.errorCode == ErrorCode.NO_NETWORK) {
                GameRepositoryLoadBadgeInlinedNetworkBoundResource(query, result, 26)
            } else {
                Timber.e(result.error)
                GameRepositoryLoadBadgeInlinedNetworkBoundResource(query, result, 27)
            }
        }
    }
    emitAll(resultFlow)
}
