/*
 * Reconciles the signed-in user's vehicles between the local database and the remote API in one
 * pass, and returns true only when the remote list was fetched. The remote list is put into a
 * mutable map keyed by id. Hidden local vehicles are handled first, then visible ones, and each
 * remote entry that gets matched is removed from the map. Whatever remains in the map exists only
 * remotely and is inserted locally. Afterwards the stored default bike type may be replaced by the
 * type of the first stored vehicle.
 */
package com.cyrolix.bikeapp.cyclenow.profile

import coil3.decode.asLoggableThrowable
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.core.utils.parseIsoToInstant
import com.cyrolix.bikeapp.data.model.Vehicle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

internal suspend fun CoroutineScope.syncVehicles(
    repository: VehicleRepository,
): Boolean {
    // With no uid nothing is fetched or changed, and the result is false, the same as for a failed
    // request.
    val firebase = repository.authProvider.uid ?: return false
    when (val result = repository.cycleNowApi.getVehicles(firebase)) {
        is ApiSuccess -> {
            // If two remote vehicles share an id, associateBy keeps the last one.
            val remoteVehicles = result.data.associateBy { it.id }.toMutableMap()
            val localVehicles = repository.vehicleDao.getAll()
            for (localVehicle in localVehicles.filter { !it.visible }) {
                val uuid = localVehicle.remoteId
                // Removing the entry from the map stops the final loop from re-inserting a vehicle
                // the user hid.
                if (uuid != null && remoteVehicles.containsKey(uuid)) {
                    // This vehicle is marked as deleted locally, but it exists remotely. Delete it remotely
                    remoteVehicles.remove(uuid)
                    // The removal runs as a child coroutine of the receiver scope, so it may still
                    // be in flight when this function returns true.
                    launch {
                        repository.notifyRemoved(firebase, localVehicle.id)
                    }
                } else {
                    // This vehicle got deleted locally and doesn't exist remotely, delete locally
                    repository.vehicleDao.delete(localVehicle)
                }
            }
            for (localVehicle in localVehicles.filter { it.visible }) {
                // The remote entry is looked up by the stored remote id.
                val remoteVehicle = remoteVehicles[localVehicle.remoteId]
                if (remoteVehicle != null) {
                    val remoteUpdatedAt = parseIsoToInstant(remoteVehicle.updatedAt)
                    // Example: remote 10:00 and local 10:05 pushes the local copy, while remote
                    // 10:05 and local 10:00 pulls the remote copy. Equal instants change nothing.
                    // The put result is ignored, so the local updatedAt stays as it was.
                    if (remoteUpdatedAt < localVehicle.updatedAt) {
                        // We have an update, let's push
                        repository.cycleNowApi.putVehicle(firebase, remoteVehicle.id, repository.toUpload(localVehicle))
                    } else if (remoteUpdatedAt > localVehicle.updatedAt) {
                        // We are behind, let's update
                        val vehicle = Vehicle(
                            remoteId = remoteVehicle.id,
                            updatedAt = remoteUpdatedAt,
                            type = remoteVehicle.type?.let { try { ModeOfTransport.valueOf(it) } catch (e: IllegalArgumentException) { null } } ?: ModeOfTransport.UNKNOWN,
                            name = remoteVehicle.name,
                            brand = remoteVehicle.brand,
                            batteryCapacityInWh = remoteVehicle.batteryCapacityInWh,
                            motorPowerInW = remoteVehicle.motorPowerInW,
                            motorTorqueInNm = remoteVehicle.motorTorqueInNm,
                            id = localVehicle.id,
                        )
                        // The existing local id is kept, so the written row carries the same id as
                        // the vehicle it replaces.
                        repository.vehicleDao.insert(vehicle)
                    }
                    // Matched entries leave the map whichever branch ran, so only unmatched remote
                    // vehicles reach the insert loop.
                    remoteVehicles.remove(localVehicle.remoteId)
                } else if (localVehicle.remoteId == null) {
                    // We have a local vehicle that doesn't exist remotely, push
                    when (val putResult = repository.cycleNowApi.postVehicle(firebase, repository.toUpload(localVehicle))) {
                        is ApiSuccess -> {
                            // On success the server's id and timestamp are stored. On failure
                            // remoteId stays null, so the next sync posts the vehicle again.
                            val vehicle = localVehicle.copy(
                                remoteId = putResult.data.id,
                                updatedAt = parseIsoToInstant(putResult.data.updatedAt),
                            )
                            repository.vehicleDao.updateVehicle(vehicle)
                        }

                        is ApiFailure -> {}
                    }
                } else {
                    // We have a local vehicle that doesn't exist remotely, delete
                    repository.vehicleDao.delete(localVehicle)
                }
            }

            // Add any remaining remote vehicles to the local DB
            for (vehicle in remoteVehicles.values) {
                // No id is passed here, so the Vehicle constructor's default is used.
                val localVehicle = Vehicle(
                    remoteId = vehicle.id,
                    updatedAt = parseIsoToInstant(vehicle.updatedAt),
                    type = vehicle.type?.let { try { ModeOfTransport.valueOf(it) } catch (e: IllegalArgumentException) { null } } ?: ModeOfTransport.UNKNOWN,
                    name = vehicle.name,
                    brand = vehicle.brand,
                    batteryCapacityInWh = vehicle.batteryCapacityInWh,
                    motorPowerInW = vehicle.motorPowerInW,
                    motorTorqueInNm = vehicle.motorTorqueInNm,
                )
                repository.vehicleDao.insert(localVehicle)
                // The selected id is read again for each vehicle, so it is only set while none is
                // stored, and UNKNOWN vehicles are never chosen.
                if (localVehicle.type != ModeOfTransport.UNKNOWN && repository.routeModifiersDataStore.selectedVehicleId.first() == null) {
                    repository.routeModifiersDataStore.setSelectedVehicleId(localVehicle.id)
                }
            }

            // If the user's default bike type isn't a specific one, use the type of the first local vehicle
            val defaultBikeType = repository.userPreferences.defaultBikeType
            if (defaultBikeType == ModeOfTransport.OTHER ||
                defaultBikeType == ModeOfTransport.UNKNOWN
            ) {
                // The database is read again so that rows inserted above count. An empty table
                // leaves the preference unchanged.
                repository.vehicleDao.getAll().firstOrNull()?.type?.let {
                    repository.userPreferences.defaultBikeType = it
                }
            }
            return true
        }

        is ApiFailure -> {
            // On failure only a debug log is written, and no local rows are touched.
            Timber.d(result.asLoggableThrowable())
            return false
        }
    }
}
