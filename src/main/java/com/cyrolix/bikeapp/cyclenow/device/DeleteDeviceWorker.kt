/*
 * Runs as a background WorkManager job that asks the backend to delete one device registration,
 * named by a uid and an instance id from the work input. Missing input, success and client errors
 * end the work for good, while other statuses and any thrown exception ask WorkManager to retry
 * later.
 */
package com.cyrolix.bikeapp.cyclenow.device

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.cyrolix.bikeapp.api.CycleNowApi
import timber.log.Timber

@Suppress("UNUSED")
class DeleteDeviceWorker(
    context: Context,
    parameters: WorkerParameters,
    private val cycleNowApi: CycleNowApi,
) : CoroutineWorker(
    appContext = context,
    params = parameters,
) {

    override suspend fun doWork(): Result {
        val uid = inputData.getString(WORK_DATA_UID) ?: return Result.failure()
        val instanceId = inputData.getString(WORK_DATA_INSTANCE_ID) ?: return Result.failure()
        return try {
            cycleNowApi.deleteDevice(uid, instanceId).raw().let { response ->
                if (response.isSuccessful) {
                    Result.success()
                } else if (response.code in 400..499) {
                    // Client errors will not succeed on retry
                    Result.failure()
                } else {
                    // Any status outside 200..299 and 400..499, such as 503, is treated as passing
                    // and retried.
                    Result.retry()
                }
            }
        } catch (e: Exception) {
            Timber.d(e)
            Result.retry()
        }
    }

    companion object {
        private const val WORK_DATA_UID = "delete-uid"
        private const val WORK_DATA_INSTANCE_ID = "delete-instance-id"
    }
}
