/*
 * Sends a track update for a locally stored track in background work. It reads the local track id
 * and a serialized TrackUpdate from input data, then looks up the track's remote ids through
 * TrackDao. It posts the update to TrackApi under one of those ids. A missing remote id or a
 * no-network failure leads to retry, and the other handled outcomes fail the work.
 */
package com.cyrolix.bikeapp.cyclenow.rides

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.cyrolix.bikeapp.api.backend.tracks.TrackUpdate
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.remote.TrackApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

import timber.log.Timber

internal class TrackFeedbackWorker(
    context: Context,
    parameters: WorkerParameters,
    private val trackApi: TrackApi,
    private val trackDao: TrackDao,
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // A missing id defaults to -1 and is passed to the DAO unchanged. The work fails only if
        // that lookup returns null.
        val trackId = inputData.getLong(TRACK_FEEDBACK_TRACK_ID, -1L)
        val serializedUpdate = inputData.getString(TRACK_FEEDBACK_JSON)
            ?: return@withContext Result.Failure()
        // Unknown keys in the stored JSON are ignored, so extra fields do not break decoding. A
        // SerializationException is not caught here.
        val update = Json { ignoreUnknownKeys = true }.decodeFromString<TrackUpdate>(serializedUpdate)
        val remoteIds = trackDao.queryRemoteIds(trackId)
            ?: return@withContext Result.failure()
        // The authenticated remote id takes precedence over the anonymous one, and if both are
        // null the run retries.
        val remoteId = remoteIds.remoteAuthTrackId ?: remoteIds.remoteAnonTrackId
        if (remoteId == null) {
            Result.Retry()
        } else {
            when (val res = trackApi.postTrackUpdate(remoteId, update)) {
            is ApiSuccess -> {
                Result.success()
            }

            is ApiFailure -> {
                Timber.i(res.error)
                // Only NO_NETWORK is treated as transient. Any other error code, after the error
                // is logged at info, ends the work as failed.
                when (res.errorCode) {
                    Resource.ErrorCode.NO_NETWORK -> {
                        Result.retry()
                    }

                    else -> {
                        Result.failure()
                    }
                }
            }
        }
        }
    }

    companion object {
        const val TRACK_FEEDBACK_TRACK_ID = "track-feedback-track-id"
        const val TRACK_FEEDBACK_JSON = "track-update-json"
    }
}
