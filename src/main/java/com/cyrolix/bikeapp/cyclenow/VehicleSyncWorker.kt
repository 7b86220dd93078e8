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
     * A finished sync succeeds; one the repository reports unfinished is retried. The sync runs on
     * the IO dispatcher.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        if (vehicleRepository.sync()) Result.success() else Result.retry()
    }

    companion object
}
