/*
 * Finds the server-side id of a recorded track and triggers a track sync when none is stored yet.
 * getRemoteId first reads the id from TrackDao. If it is absent, it suspends until CycleNowWork's
 * track sync ends, then reads the database again because the sync may have written the id. When
 * the sync fails, its WorkInfo state becomes a user-facing message from string resources, with a
 * generic text as fallback.
 */
package com.cyrolix.bikeapp.cyclenow.competitions

import androidx.work.WorkInfo
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.remote.GamificationApi
import com.cyrolix.bikeapp.data.repository.GameRepository
import com.cyrolix.bikeapp.pojos.FullRecord
import javax.inject.Inject
import tech.bralafen.navigation.android.utils.ContextStringProvider
import timber.log.Timber

class CompetitionsRepository @Inject constructor(
    private val authProvider: AuthProvider,
    private val gamificationApi: GamificationApi,
    private val cycleNowWork: CycleNowWork,
    private val gameRepository: GameRepository,
    private val trackDao: TrackDao,
    private val stringProvider: ContextStringProvider,
) {
    suspend fun getRemoteId(record: FullRecord): ApiResult<String> {
        // Check if the track list record has an associated remote track ID
        val trackRemoteIds = trackDao.queryRemoteIds(record.headerId)
        // A stored id is returned at once, with no sync work.
        if (trackRemoteIds?.remoteAuthTrackId != null) {
            return ApiSuccess(trackRemoteIds.remoteAuthTrackId)
        }

        // Ok means the sync finished. Err carries the WorkInfo.State that it ended in.
        val state = cycleNowWork.suspendForTrackSync()
        Timber.v("getRemoteId state %s", state)
        when (state) {
            is Ok -> {
                // The sync worker could have updated the remoteTrackId field locally
                val trackRemoteIds = trackDao.queryRemoteIds(record.headerId)
                if (trackRemoteIds?.remoteAuthTrackId != null) {
                    return ApiSuccess(trackRemoteIds.remoteAuthTrackId)
                } else {
                    // The sync reported success but no id was stored for this header.
                    return ApiResult.error("Invalid db record")
                }
            }
            is Err -> {
                // Every WorkInfo.State is listed, so no else branch is needed. RUNNING, SUCCEEDED
                // and CANCELLED get no specific message.
                val errorMessageRes = when (state.error) {
                    WorkInfo.State.ENQUEUED -> R.string.track_sync_error_offline
                    WorkInfo.State.FAILED -> R.string.track_sync_error_failure
                    WorkInfo.State.BLOCKED -> R.string.track_sync_error_already_running
                    WorkInfo.State.RUNNING, WorkInfo.State.SUCCEEDED -> null
                    WorkInfo.State.CANCELLED -> null
                }
                // For example, CANCELLED maps to null, so the error text becomes "Track upload
                // failed".
                val errorMessage = errorMessageRes?.let { stringProvider.getString(it) } ?: "Track upload failed"
                return ApiResult.error(errorMessage)
            }
        }
    }
}
