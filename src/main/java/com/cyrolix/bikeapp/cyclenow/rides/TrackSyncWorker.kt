/*
 * Syncs tracks in both directions on the IO dispatcher: it uploads all pending tracks first, then
 * runs a download sync, and succeeds only when both calls return true.
 */
package com.cyrolix.bikeapp.cyclenow.rides

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cyrolix.bikeapp.cyclenow.TrackDownloadEngine
import com.cyrolix.bikeapp.cyclenow.TrackUploadEngine
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class TrackSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val trackUploadEngine: TrackUploadEngine,
    private val trackDownloadEngine: TrackDownloadEngine,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        Timber.d("Starting track sync work")

        val result = withContext(Dispatchers.IO) {
            // The && short-circuits, so when the upload returns false the download is skipped and
            // the work fails.
            trackUploadEngine.uploadAll() && trackDownloadEngine.sync()
        }
        return if (result) {
            return Result.success()
        } else {
            Result.failure()
        }
    }
}
