/*
 * Finds the planned rides whose plan is null and asks the plan repository to request plans for
 * each ride's response id; the work succeeds only when every request returns true.
 */
package com.cyrolix.bikeapp.data

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cyrolix.bikeapp.data.local.PlannedRideDao
import com.cyrolix.bikeapp.routing.data.PlanRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class DownloadEmptyPlansWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val planRepository: PlanRepository,
    private val plannedRideDao: PlannedRideDao,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val nrsPlansResponses = plannedRideDao.getNullPlans()

        // every plan is requested; if any request fails, the entire worker fails
        val success = nrsPlansResponses.fold(true) { acc, ride ->
            planRepository.requestPlansSerialization(ride.responseId) && acc
        }

        return if (success) Result.success() else Result.failure()
    }

    companion object
}
