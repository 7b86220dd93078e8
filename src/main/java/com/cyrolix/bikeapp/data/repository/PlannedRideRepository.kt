/*
 * Keeps planned rides in a local DAO and reconciles them with a remote API through a per-row sync
 * state (PENDING_CREATE, PENDING_UPDATE, PENDING_DELETE, SYNCED) and an isLocalOnly flag. Create,
 * update and delete write the local row first and then call synchronizeRide, which takes syncMutex
 * and sends the row to createRemote, updateRemote or deleteRemote depending on its state.
 * synchronizePlannedRides pushes every pending row under the same lock and then merges the full
 * remote list. Remote data overwrites a local row only when the row is SYNCED, or still has the
 * sync state and updatedAt it had when the request began, so edits made in the meantime are kept.
 * The staleness checks use each ride's refreshedAt and a timestamp stored in preferences for the
 * whole list.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.data.repository.common.Resource.ErrorCode
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.core.utils.network.ClientErrorException
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.profile.GetCurrentUserUseCase
import com.cyrolix.bikeapp.data.local.PlannedRideDao
import com.cyrolix.bikeapp.data.model.PlannedRide
import com.cyrolix.bikeapp.data.model.PlannedRideMemberWire
import com.cyrolix.bikeapp.data.model.PlannedRideSyncState
import com.cyrolix.bikeapp.data.model.PlannedRideWire
import com.cyrolix.bikeapp.data.model.toLocalModel
import com.cyrolix.bikeapp.data.model.toLocalModelAutoId
import com.cyrolix.bikeapp.data.remote.PlannedRideApi
import com.cyrolix.bikeapp.preferences.DataFetchPreference
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlin.time.toDuration

/**
 * Keeps planned rides in the local database and synchronizes them with the backend.
 */
class PlannedRideRepository(
    val plannedRideDao: PlannedRideDao,
    private val plannedRideApi: PlannedRideApi,
    private val dataFetchPreference: DataFetchPreference,
    val authProvider: AuthProvider,
    private val getCurrentUser: GetCurrentUserUseCase,
    private val clock: Clock,
) {
    /**
     * Serializes every push and refresh. Mutex is not reentrant, so code that already holds it
     * must call synchronizeRideLocked and not synchronizeRide, or it would suspend forever.
     */
    private val syncMutex = Mutex()

    /**
     * The local id takes priority when both ids are given. With neither id, the flow emits a
     * single null.
     */
    fun observePlannedRide(remoteId: String?, plannedRideId: Long?): Flow<PlannedRide?> =
        when {
            plannedRideId != null -> plannedRideDao.observeById(plannedRideId)
            remoteId != null -> plannedRideDao.observeByRemoteId(remoteId)
            else -> flowOf(null)
        }

    /**
     * Stores the ride locally as pending creation and immediately tries to synchronize it.
     */
    suspend fun createPlannedRide(ride: PlannedRide): PlannedRideMutationResult =
        synchronizeRide(
            plannedRideDao.insert(
                ride.copy(syncState = PlannedRideSyncState.PENDING_CREATE)
            )
        )

    /**
     * If no row is stored, it returns PendingSync(DATA_NOT_EXIST) and writes nothing.
     */
    suspend fun updatePlannedRide(ride: PlannedRide): PlannedRideMutationResult {
        val current = plannedRideDao.loadAnyById(ride.id)
            ?: return PlannedRideMutationResult.PendingSync(ErrorCode.DATA_NOT_EXIST)
        // Local-only rows are never pushed, so they stay SYNCED. A row that was never created
        // stays PENDING_CREATE, so the next push sends a create instead of an update.
        val syncState = when {
            current.isLocalOnly -> PlannedRideSyncState.SYNCED
            current.syncState == PlannedRideSyncState.PENDING_CREATE -> PlannedRideSyncState.PENDING_CREATE
            else -> PlannedRideSyncState.PENDING_UPDATE
        }
        // isLocalOnly is taken from the stored row, so the caller's copy cannot change it.
        val updated = ride.copy(isLocalOnly = current.isLocalOnly, syncState = syncState)
        plannedRideDao.update(updated)
        return if (updated.isLocalOnly) PlannedRideMutationResult.LocalOnly
        else synchronizeRide(updated.id)
    }

    /**
     * A missing row counts as Synced. Other rows are marked PENDING_DELETE before the remote call,
     * so a failed call leaves them queued for the next batch push.
     */
    suspend fun deletePlannedRide(plannedRideId: Long): PlannedRideMutationResult {
        val current = plannedRideDao.loadAnyById(plannedRideId)
            ?: return PlannedRideMutationResult.Synced
        if (current.isLocalOnly) {
            plannedRideDao.deleteById(plannedRideId)
            return PlannedRideMutationResult.LocalOnly
        }

        plannedRideDao.update(current.copy(syncState = PlannedRideSyncState.PENDING_DELETE))
        return synchronizeRide(plannedRideId)
    }

    /** Joins the current user to the ride stored locally under [plannedRideId]. */
    suspend fun joinPlannedRide(plannedRideId: Long?): ApiResult<Unit> {
        // Needs a current user, a local id and a stored ride with a remoteId. Any missing one
        // returns INVALID_REQUEST before any network call is made.
        val user = getCurrentUser()
            ?: return ApiResult.error(null, ErrorCode.INVALID_REQUEST)
        val localId = plannedRideId
            ?: return ApiResult.error(null, ErrorCode.INVALID_REQUEST)
        val remoteId = plannedRideDao.loadById(localId)?.remoteId
            ?: return ApiResult.error(null, ErrorCode.INVALID_REQUEST)
        val result = plannedRideApi.joinPlannedRide(remoteId, PlannedRideMemberWire(user.uid))
        // The local member is added only after the backend accepts the join, so a failure leaves
        // the local member list unchanged.
        if (result is ApiSuccess) {
            plannedRideDao.addMember(localId, user)
        }
        return result
    }

    /**
     * This overload trusts the caller's remoteId and does not check that a local row exists.
     */
    suspend fun joinPlannedRide(plannedRideId: Long, remoteId: String?): ApiResult<Unit> {
        val user = getCurrentUser()
            ?: return ApiResult.error(null, ErrorCode.INVALID_REQUEST)
        if (remoteId == null) {
            return ApiResult.error(null, ErrorCode.INVALID_REQUEST)
        }
        val result = plannedRideApi.joinPlannedRide(remoteId, PlannedRideMemberWire(user.uid))
        if (result is ApiSuccess) {
            plannedRideDao.addMember(plannedRideId, user)
        }
        return result
    }

    suspend fun leavePlannedRide(plannedRideId: Long, remoteId: String?): ApiResult<Unit> {
        // Uses authProvider.uid instead of the user profile. The member is removed locally only
        // after the backend confirms.
        val uid = authProvider.uid
            ?: return ApiResult.error(null, ErrorCode.INVALID_REQUEST)
        if (remoteId == null) {
            return ApiResult.error(null, ErrorCode.INVALID_REQUEST)
        }
        val result = plannedRideApi.leavePlannedRide(remoteId, uid)
        if (result is ApiSuccess) {
            plannedRideDao.removeMember(plannedRideId, uid)
        }
        return result
    }

    /**
     * Refreshes a single ride from the backend by its remote id.
     */
    suspend fun synchronizePlannedRide(remoteId: String): ApiResult<Unit> =
        syncMutex.withLock {
            // Runs under syncMutex so it cannot overlap with a push of the same row.
            val existing = plannedRideDao.getIdByRemoteId(remoteId)
                ?.let { plannedRideDao.loadAnyById(it) }
            when (val result = plannedRideApi.getPlannedRide(remoteId)) {
                is ApiSuccess -> {
                    // An unknown ride is inserted with a new local id and refreshedAt set to now.
                    // A SYNCED row is overwritten. A row with pending local changes is left alone
                    // so its unpushed edits are kept.
                    if (existing == null) {
                        plannedRideDao.insert(
                            result.data.toLocalModelAutoId()
                                .copy(refreshedAt = clock.now())
                        )
                    } else if (existing.syncState == PlannedRideSyncState.SYNCED) {
                        plannedRideDao.update(result.data.toLocalModel(existing.id))
                    }
                    ApiSuccess(Unit)
                }
                is ApiFailure -> {
                    // A 404 removes only a SYNCED copy. Pending rows stay for the next push, and
                    // the error is still returned.
                    if (statusCodeOrNull(result.error) == HttpURLConnection.HTTP_NOT_FOUND
                        && existing != null
                        && existing.syncState == PlannedRideSyncState.SYNCED
                    ) {
                        plannedRideDao.deleteById(existing.id)
                    }
                    ApiResult.error(result.error, result.errorCode)
                }
            }
        }

    /**
     * Reads outside the lock. A missing row or a null refreshedAt falls back to DISTANT_PAST,
     * which forces a sync. Example: refreshed at 10:00 with a 2 minute validity, the ride is fresh
     * until 10:02, so at 10:01 this returns null and at 10:03 it syncs.
     */
    suspend fun synchronizePlannedRideIfStale(remoteId: String): ApiResult<Unit>? {
        val local = plannedRideDao.getIdByRemoteId(remoteId)
            ?.let { plannedRideDao.loadAnyById(it) }
        val freshUntil = local?.refreshedAt?.plus(PLANNED_RIDE_DATA_VALIDITY)
            ?: Instant.DISTANT_PAST
        return if (freshUntil < clock.now()) synchronizePlannedRide(remoteId) else null
    }

    /**
     * Pushes pending local changes, then merges the backend's rides. The first push error,
     * if any, is reported even when the refresh succeeds.
     */
    suspend fun synchronizePlannedRides(): ApiResult<Unit> = syncMutex.withLock {
        // Only the first push failure is kept for the result. Later failures are only logged.
        var firstError: ErrorCode? = null
        plannedRideDao.getPendingSync()
            .forEach {
                // Calls the locked variant because this block already holds syncMutex.
                val errorCode = when (val result = synchronizeRideLocked(it.id)) {
                    PlannedRideMutationResult.Synced, PlannedRideMutationResult.LocalOnly -> null
                    is PlannedRideMutationResult.PendingSync -> result.errorCode
                }
                if (errorCode != null) {
                    Timber.d("Unable to synchronize planned ride %d: %s", it.id, errorCode)
                    if (firstError == null) {
                        firstError = errorCode
                    }
                }
            }

        // The refresh runs even when some pushes failed.
        when (val result = plannedRideApi.getPlannedRides()) {
            is ApiSuccess -> {
                mergeRemotePlannedRides(result.data)
                // The timestamp is written only after a successful merge, so a failed refresh
                // leaves the list stale and the next IfStale call tries again.
                dataFetchPreference.preferences.edit()
                    .putLong("SCHEDULED_TRIPS_FETCH_TIMESTAMP_MS", clock.now().toEpochMilliseconds())
                    .apply()
                firstError?.let { ApiResult.error(code = it) } ?: ApiSuccess(Unit)
            }
            is ApiFailure -> {
                Timber.d("Unable to refresh planned rides: %s", result.errorCode)
                // The first push error takes priority over the refresh error.
                ApiResult.error(code = firstError ?: result.errorCode)
            }
        }
    }

    /**
     * With no stored timestamp, the default 0 maps to the epoch, so the first call always syncs.
     * Example: last fetch at 10:00 with a 3 minute validity returns null at 10:02 and syncs at
     * 10:04.
     */
    suspend fun synchronizePlannedRidesIfStale(): ApiResult<Unit>? {
        val lastFetch = Instant.fromEpochMilliseconds(
            dataFetchPreference.preferences.getLong("SCHEDULED_TRIPS_FETCH_TIMESTAMP_MS", 0L)
        )
        return if (lastFetch + PLANNED_RIDES_DATA_VALIDITY < clock.now()) {
            synchronizePlannedRides()
        } else {
            null
        }
    }

    suspend fun synchronizeRide(plannedRideId: Long): PlannedRideMutationResult =
        syncMutex.withLock { synchronizeRideLocked(plannedRideId) }

    /**
     * A row that no longer exists counts as Synced. Each pending state is passed to its own remote
     * operation.
     */
    suspend fun synchronizeRideLocked(plannedRideId: Long): PlannedRideMutationResult {
        val current = plannedRideDao.loadAnyById(plannedRideId)
            ?: return PlannedRideMutationResult.Synced
        return when (current.syncState) {
            PlannedRideSyncState.SYNCED ->
                if (current.isLocalOnly) PlannedRideMutationResult.LocalOnly
                else PlannedRideMutationResult.Synced
            // The observed state lets the later success or 404 handling tell whether the row
            // changed while the request was running.
            PlannedRideSyncState.PENDING_CREATE -> createRemote(current, PlannedRideSyncState.PENDING_CREATE)
            PlannedRideSyncState.PENDING_UPDATE -> updateRemote(current)
            PlannedRideSyncState.PENDING_DELETE -> deleteRemote(current)
        }
    }

    /**
     * A success merges the server copy through applyRemoteSuccess. Failures other than 404 keep
     * the row pending so the next batch push retries it.
     */
    suspend fun createRemote(
        ride: PlannedRide,
        observedSyncState: PlannedRideSyncState,
    ): PlannedRideMutationResult =
        when (val result = plannedRideApi.createPlannedRide(ride.toNetworkInputModel())) {
            is ApiSuccess -> {
                applyRemoteSuccess(ride, observedSyncState, result.data)
                PlannedRideMutationResult.Synced
            }
            is ApiFailure -> {
                if (statusCodeOrNull(result.error) == HttpURLConnection.HTTP_NOT_FOUND) {
                    // On 404 the ride is kept as local-only and no longer retried,
                    // unless it changed while the request was in flight.
                    plannedRideDao.loadAnyById(ride.id)
                        ?.takeIf { it.syncState == observedSyncState }
                        ?.let {
                            plannedRideDao.update(
                                it.copy(isLocalOnly = true, syncState = PlannedRideSyncState.SYNCED)
                            )
                        }
                    // LocalOnly is returned even when the row had changed and was therefore not
                    // marked local-only.
                    PlannedRideMutationResult.LocalOnly
                } else {
                    PlannedRideMutationResult.PendingSync(result.errorCode)
                }
            }
        }

    /**
     * A row without a remoteId is sent as a create. PENDING_UPDATE is passed as the observed state
     * because that is the state the row holds.
     */
    suspend fun updateRemote(ride: PlannedRide): PlannedRideMutationResult {
        val remoteId = ride.remoteId
            ?: return createRemote(ride, PlannedRideSyncState.PENDING_UPDATE)
        return when (val result = plannedRideApi.updatePlannedRide(remoteId, ride.toNetworkInputModel())) {
            is ApiSuccess -> {
                applyRemoteSuccess(ride, PlannedRideSyncState.PENDING_UPDATE, result.data)
                PlannedRideMutationResult.Synced
            }
            is ApiFailure ->
                if (statusCodeOrNull(result.error) == HttpURLConnection.HTTP_NOT_FOUND) {
                    // The backend no longer has this ride; recreate it from the local state.
                    createRemote(ride, PlannedRideSyncState.PENDING_UPDATE)
                } else {
                    // The row stays PENDING_UPDATE for a later retry.
                    PlannedRideMutationResult.PendingSync(result.errorCode)
                }
        }
    }

    /**
     * A row without a remoteId never reached the backend, so deleting it locally is enough.
     */
    suspend fun deleteRemote(ride: PlannedRide): PlannedRideMutationResult {
        val remoteId = ride.remoteId
        if (remoteId == null) {
            plannedRideDao.deleteById(ride.id)
            return PlannedRideMutationResult.Synced
        }

        return when (val result = plannedRideApi.deletePlannedRide(remoteId)) {
            is ApiSuccess -> {
                plannedRideDao.deleteById(ride.id)
                PlannedRideMutationResult.Synced
            }
            is ApiFailure ->
                if (statusCodeOrNull(result.error) == HttpURLConnection.HTTP_NOT_FOUND) {
                    plannedRideDao.deleteById(ride.id)
                    PlannedRideMutationResult.Synced
                } else {
                    PlannedRideMutationResult.PendingSync(result.errorCode)
                }
        }
    }

    /**
     * If the row is gone, nothing happens. If it still has the observed state and updatedAt, it is
     * replaced with the server model under the same local id.
     */
    suspend fun applyRemoteSuccess(
        ride: PlannedRide,
        observedSyncState: PlannedRideSyncState,
        remote: PlannedRideWire,
    ) {
        val current = plannedRideDao.loadAnyById(ride.id) ?: return
        val currentIsUnchangedMutation = current.syncState == observedSyncState &&
                current.updatedAt == ride.updatedAt
        when {
            currentIsUnchangedMutation ->
                plannedRideDao.update(remote.toLocalModel(current.id))
            // If the row changed but already has a remoteId, nothing is written and it stays
            // pending for the next push.
            current.remoteId == null ->
                // The ride was edited while this older mutation was in flight. Preserve the
                // newer local state, but record the backend identity created by the older one.
                plannedRideDao.update(current.copy(remoteId = remote.id))
        }
    }

    /**
     * Works on a snapshot taken before any deletes. The deleted rows have remote ids missing from
     * the list, so the later matching loop never needs them.
     */
    suspend fun mergeRemotePlannedRides(remoteRides: List<PlannedRideWire>) {
        val localRides = plannedRideDao.getAll()
        val remoteIds = remoteRides.mapTo(mutableSetOf()) { it.id }

        localRides
            .filter {
                it.syncState == PlannedRideSyncState.SYNCED &&
                        !it.isLocalOnly &&
                        it.remoteId !in remoteIds
            }
            .forEach { plannedRideDao.deleteById(it.id) }

        // Each remote ride with no matching local row is inserted, a SYNCED match is overwritten,
        // and a pending match is skipped so its local edits survive.
        remoteRides.forEach { remote ->
            val local = localRides.firstOrNull { it.remoteId == remote.id }
            if (local == null) {
                plannedRideDao.insert(remote.toLocalModelAutoId())
            } else if (local.syncState == PlannedRideSyncState.SYNCED) {
                plannedRideDao.update(remote.toLocalModel(local.id))
            }
        }
    }

    companion object {
        /**
         * The validity windows for the full list and for a single ride, used by the two IfStale
         * checks.
         */
        val PLANNED_RIDES_DATA_VALIDITY: Duration = 3.toDuration(DurationUnit.MINUTES)
        val PLANNED_RIDE_DATA_VALIDITY: Duration = 2.toDuration(DurationUnit.MINUTES)

        /**
         * Only ClientErrorException carries a status. Any other throwable, or null, gives null, so
         * the 404 branches fire only for client errors.
         */
        @JvmStatic
        fun statusCodeOrNull(e: Throwable?): Int? =
            (e as? ClientErrorException)?.statusCode
    }
}
