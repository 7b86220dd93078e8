/*
 * A WorkManager coroutine worker that is built with a premium repository and a premium API client.
 * Its doWork runs on the IO dispatcher and ends the job.
 */
package com.cyrolix.bikeapp.cyclenow.premium

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import com.cyrolix.bikeapp.api.PremiumApi
import com.cyrolix.bikeapp.core.premium.PremiumRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseTokenWorker(
    context: Context,
    workerParams: WorkerParameters,
    val premiumRepository: PremiumRepository,
    val cycleNowApi: PremiumApi,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): androidx.work.ListenableWorker.Result {
            // The block's value becomes the worker's outcome, so every run reports
            // Result.success() and WorkManager does not schedule a retry.
            return withContext(Dispatchers.IO) {
                Result.success()
            }
    }

    companion object
}
