/*
 * Keeps the local vehicle table in step with the user's vehicles on the server and exposes it as
 * flows. Local edits go through delete, insert and update, which write to the DAO first and then
 * start a sync on the injected scope. Sync holds the mutex, so only one reconciliation runs at a
 * time. Each sync fetches the remote list once and handles hidden local rows, then visible ones,
 * then the remote entries that no local row claimed. While doing so it may also choose the
 * selected vehicle in the route modifier store.
 */
package com.cyrolix.bikeapp.cyclenow.profile

import com.cyrolix.bikeapp.api.backend.user.VehicleUpload
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.core.utils.network.asLoggableThrowable
import com.cyrolix.bikeapp.core.utils.parseIsoToInstant
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.data.local.VehicleDao
import com.cyrolix.bikeapp.data.model.Vehicle
import com.cyrolix.bikeapp.data.remote.UserProfileApi
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import timber.log.Timber

/**
 * Owns no vehicle data itself: the DAO is the source for readers, the server is the other side of
 * each sync, and the scope runs the background syncs that follow edits.
 */
class VehicleRepository(
    private val authProvider: AuthProvider,
    private val cycleNowApi: UserProfileApi,
    private val vehicleDao: VehicleDao,
    private val routeModifiersDataStore: RouteModifiersDataStore,
    private val scope: CoroutineScope,
) {

    /**
     * Held for the whole of sync, so edits made in quick succession reconcile one after another
     * instead of racing on the same rows and the same remote list.
     */
    private val mutex = Mutex()

    /** The vehicles the user sees (hidden ones wait for their remote deletion). */
    val vehicles get() = vehicleDao.observeAll()

    /**
     * Reads one row by its local id straight from the DAO, without syncing first.
     */
    suspend fun load(id: Long) = vehicleDao.load(id = id)

    /** The default vehicle's type: the first visible vehicle with a known type, as the DAO's primary mode picks it. */
    fun flowDefault(): Flow<ModeOfTransport?> =
        vehicles.map { list -> list.filter { it.type != ModeOfTransport.UNKNOWN }.minByOrNull { it.id }?.type }

    /**
     * Synchronize local vehicle database with remote
     */
    suspend fun sync(): Boolean = mutex.withLock {
        // Moves all DAO and network calls off the caller's thread; the mutex is already taken when
        // this block starts.
        withContext(Dispatchers.IO) {
            // With no signed-in user, sync returns false without touching local or remote data.
            val uid = authProvider.uid ?: return@withContext false
            val remoteVehicles = cycleNowApi.getVehicles(uid)
            when (remoteVehicles) {
                is ApiSuccess -> {
                    // Keyed by remote id and mutable: each remote entry matched by a local row is
                    // removed, so after both loops only vehicles that exist solely on the server
                    // remain.
                    val remote = remoteVehicles.data.associateBy { it.id }.toMutableMap()
                    val local = vehicleDao.load()
                    local.filterNot { it.visible }.forEach { vehicle ->
                        if (vehicle.remoteId != null && vehicle.remoteId in remote) {
                            remote.remove(vehicle.remoteId)
                            // Runs as a child of the withContext block, so sync does not return
                            // until these deletions finish. The result is not checked and the
                            // hidden row is kept, so a later sync that no longer finds it remotely
                            // removes it in the else branch.
                            launch {
                                cycleNowApi.deleteVehicle(uid, vehicle.remoteId)
                            }
                        } else {
                            // The row was never uploaded or is already gone from the server, so
                            // only the local copy remains to remove.
                            vehicleDao.delete(vehicle)
                        }
                    }
                    local.filter { it.visible }.forEach { vehicle ->
                        val remoteVehicle = remote[vehicle.remoteId]
                        if (remoteVehicle != null) {
                            // The newer timestamp decides the direction. For example, remote 10:00
                            // with local 10:05 uploads the local fields, remote 10:10 downloads
                            // the remote ones, and equal instants leave both sides unchanged.
                            val remoteUpdatedAt = parseIsoToInstant(remoteVehicle.updatedAt)
                            // Both versions are the same - do not sync
                            when {
                                // Upload local changes
                                remoteUpdatedAt < vehicle.updatedAt -> cycleNowApi.putVehicle(uid, remoteVehicle.id, VehicleUpload(
                                    type = vehicle.type.name,
                                    name = vehicle.name,
                                    brand = vehicle.brand,
                                    batteryCapacityInWh = vehicle.batteryCapacityInWh,
                                    motorPowerInW = vehicle.motorPowerInW,
                                    motorTorqueInNm = vehicle.motorTorqueInNm
                                ))
                                // Download remote changes
                                remoteUpdatedAt > vehicle.updatedAt -> {
                                    // Built with the existing local id, so the downloaded fields
                                    // target this row and do not create a second one.
                                    val updatedVehicle = Vehicle(
                                        remoteId = remoteVehicle.id,
                                        updatedAt = remoteUpdatedAt,
                                        // If something unexpected happen, just set vehicle to unknown
                                        type = remoteVehicle.type?.let { runCatching { ModeOfTransport.valueOf(it) }.getOrNull() } ?: ModeOfTransport.UNKNOWN,
                                        name = remoteVehicle.name,
                                        brand = remoteVehicle.brand,
                                        batteryCapacityInWh = remoteVehicle.batteryCapacityInWh,
                                        motorPowerInW = remoteVehicle.motorPowerInW,
                                        motorTorqueInNm = remoteVehicle.motorTorqueInNm,
                                        id = vehicle.id
                                    )
                                    vehicleDao.insert(updatedVehicle)
                                }
                            }
                            // Removes the match so the final loop does not insert this vehicle
                            // again.
                            remote.remove(vehicle.remoteId)
                        } else {
                            // Local vehicle does not have remote id - it was not synced yet
                            if (vehicle.remoteId == null) {
                                // The vehicle is created on the server. On success the row takes
                                // the server's id and timestamp, so later syncs compare it with
                                // the remote copy. On failure the remote id stays null and the row
                                // is posted again on the next sync.
                                val response = cycleNowApi.postVehicle(
                                    uid, VehicleUpload(
                                        type = vehicle.type.name,
                                        name = vehicle.name,
                                        brand = vehicle.brand,
                                        batteryCapacityInWh = vehicle.batteryCapacityInWh,
                                        motorPowerInW = vehicle.motorPowerInW,
                                        motorTorqueInNm = vehicle.motorTorqueInNm
                                    )
                                )
                                when (response) {
                                    is ApiSuccess -> vehicleDao.update(
                                        vehicle.copy(
                                            remoteId = response.data.id,
                                            updatedAt = parseIsoToInstant(response.data.updatedAt)
                                        )
                                    )

                                    is ApiFailure -> {
                                        // If local vehicle does not have remote id, it was never uploaded,
                                        // therefore it does not exist at remote so we do not need to delete it
                                    }
                                }
                            } else {
                                // The row has a remote id but the server no longer lists it, so it
                                // was deleted elsewhere and the local row follows.
                                vehicleDao.delete(vehicle)
                            }
                        }
                    }
                    // Whatever is left exists only remotely; each entry becomes a new local row
                    // without a local id, and the id returned by insert is kept.
                    remote.values.forEach { remoteVehicle ->
                        val updatedVehicle = Vehicle(
                            remoteId = remoteVehicle.id,
                            updatedAt = parseIsoToInstant(remoteVehicle.updatedAt),
                            // If something unexpected happen, just set vehicle to unknown
                            type = remoteVehicle.type?.let { runCatching { ModeOfTransport.valueOf(it) }.getOrNull() } ?: ModeOfTransport.UNKNOWN,
                            name = remoteVehicle.name,
                            brand = remoteVehicle.brand,
                            batteryCapacityInWh = remoteVehicle.batteryCapacityInWh,
                            motorPowerInW = remoteVehicle.motorPowerInW,
                            motorTorqueInNm = remoteVehicle.motorTorqueInNm
                        )
                        // If this is the first sync, there is no local vehicles, hence no vehicle is selected
                        // and we need to select it
                        val insertedId = vehicleDao.insert(updatedVehicle)

                        // Only a vehicle with a known type can become the selection, and only when
                        // none is set. With two such new vehicles, the first inserted is selected
                        // and the second sees a non-null id.
                        if (updatedVehicle.type != ModeOfTransport.UNKNOWN) {
                            // Just check that we do not replace selected vehicle
                            // (vehicle may be deleted in settings but it will be downloaded anyways in this loop)
                            val selectedVehicleId = routeModifiersDataStore.selectedVehicleId.first()
                            if (selectedVehicleId == null) {
                                routeModifiersDataStore.setSelectedVehicleId(insertedId)
                            }
                        }
                    }
                    // True once the remote list was fetched, even if individual uploads, posts or
                    // remote deletions failed.
                    return@withContext true
                }

                is ApiFailure -> {
                    // A failed fetch is logged at debug level and leaves the local table
                    // untouched.
                    Timber.d(remoteVehicles.asLoggableThrowable())
                    return@withContext false
                }
            }
        }
    }

    /**
     * Fire-and-forget on the injected scope: the row is removed by local id, then a sync pushes
     * the change; the caller gets no result.
     */
    fun delete(vehicle: Vehicle) {
        scope.launch {
            vehicleDao.delete(vehicle.id)
            sync()
        }
    }

    /**
     * The row is written locally first, so readers see it at once, and the following sync posts it
     * if it has no remote id.
     */
    fun insert(vehicle: Vehicle) {
        scope.launch {
            vehicleDao.insert(vehicle)
            sync()
        }
    }

    /**
     * The local write comes first; sync then uploads the change only if the row's updatedAt is
     * later than the server's.
     */
    fun update(vehicle: Vehicle) {
        scope.launch {
            vehicleDao.update(vehicle)
            sync()
        }
    }
}
