package com.cyrolix.bikeapp.cyclenow

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cyrolix.bikeapp.cyclenow.profile.VehicleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VehicleSyncWorker(
    context: Context,
    parameters: WorkerParameters,
    private val vehicleRepository: VehicleRepository,
) : CoroutineWorker(context, parameters) {

    /**
     * The repository's own Result decides success, retry or failure; the sync runs on the IO
     * dispatcher.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        vehicleRepository.syncState()
    }

    companion object
}
