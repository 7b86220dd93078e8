/*
 * Deletes a track on the server in background work, using the remote id stored in input data by
 * setInput.
 */
package com.cyrolix.bikeapp.cyclenow.rides

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters

import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.cyclenow.BadgeRepository
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.remote.TrackApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteTrackWorker(
    context: Context,
    parameters: WorkerParameters,
    private val trackApi: TrackApi,
    private val badgeRepository: BadgeRepository,
    private val trackDao: TrackDao,
) : CoroutineWorker(context, parameters) {

    /**
     * The network call runs on the IO dispatcher.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // setInput accepts a null id, so getString can return null here, and the work then fails
        // permanently.
        val remoteId = inputData.getString(TRACK_DELETE_REMOTE_ID)
            ?: return@withContext Result.failure()
        // Every ApiFailure is retried whatever its cause, and only ApiSuccess completes the work.
        when (trackApi.deleteTrack(remoteId)) {
            is ApiSuccess -> Result.success()
            is ApiFailure -> Result.retry()
        }
    }

    companion object {
        /**
         * This key is shared by setInput, which writes the id, and doWork, which reads it.
         */
        const val TRACK_DELETE_REMOTE_ID = "track-deletion-remote-id"

        fun setInput(remoteId: String?): Data =
            Data.Builder()
                .putString(TRACK_DELETE_REMOTE_ID, remoteId)
                .build()
    }
}
