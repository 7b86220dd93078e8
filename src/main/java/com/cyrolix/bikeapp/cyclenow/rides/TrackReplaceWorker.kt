/*
 * Refreshes one stored track from the server, using the remote id given in the work input. The
 * fetched track either overwrites the local row with that remote id or is inserted as a new row. A
 * network failure ends the work as failed without touching the database. After a successful save,
 * a badge refresh for the signed-in user is started in the background.
 */
package com.cyrolix.bikeapp.cyclenow.rides

import android.content.Context
import androidx.work.WorkerParameters
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.cyclenow.BadgeRepository
import com.cyrolix.bikeapp.cyclenow.IOCoroutineWorker
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.local.TrackMapper
import com.cyrolix.bikeapp.data.remote.TrackApi
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch
import timber.log.Timber

class TrackReplaceWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val trackApi: TrackApi,
    private val trackDao: TrackDao,
    private val badgeRepository: BadgeRepository,
) : IOCoroutineWorker(context, workerParams) {

    override suspend fun tryDoWork(): Result {
        Timber.v("Starting track replace worker")

        // Without a remote id the work fails at once, before any network or database call.
        val remoteId = inputData.getString(KEY_REMOTE_ID) ?: return Result.failure()

        when (val trackResponse = trackApi.getTrack(remoteId)) {
            is ApiSuccess -> {
                val existingEntry = trackDao.findByRemoteAuthId(remoteId)
                if (existingEntry != null) {
                    // Passing the existing row's id makes the update replace that row instead of
                    // adding a second copy of the track.
                    trackDao.update(
                        TrackMapper.savableTrack(trackResponse.data, existingEntry.id),
                    )
                } else {
                    // we don't have a track with this remote id, that means that this isn't a replace request
                    trackDao.insert(
                        TrackMapper.savableTrack(trackResponse.data, 0)
                    )
                }
            }

            is ApiFailure -> {
                Timber.d(trackResponse.error, "Replace worker network error")
                return Result.failure()
            }
        }

        // refresh badges of the signed-in user
        val userId = badgeRepository.authProvider.uid
        if (userId != null) {
            badgeRepository.invalidatedTimestamp = System.currentTimeMillis()
            // The refresh is launched in the application scope and not awaited, so the worker
            // reports success before the refresh finishes, and the refresh's outcome never changes
            // this worker's result.
            badgeRepository.applicationScope.launch {
                badgeRepository.refreshBadges(userId)
            }
        }

        return Result.success()
    }

    companion object {
        const val KEY_REMOTE_ID = "remote-id"
    }
}
