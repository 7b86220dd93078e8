/*
 * Keeps the local track database in step with the server's track list. sync fetches the remote
 * track infos and matches them to local rows by remote id. It passes each track that is new, newly
 * finished processing or newer on the server to saveRemoteTracks, then deletes local rows whose
 * remote id no longer appears. saveRemoteTracks fetches tracks one at a time and sends each to
 * updateTrack when a local row id is known, or to saveTrack otherwise. Both map the track with
 * TrackMapper and log IO or parsing errors instead of rethrowing them.
 */
package com.cyrolix.bikeapp.cyclenow

import com.cyrolix.bikeapp.api.backend.tracks.Track
import com.cyrolix.bikeapp.core.data.repository.common.Resource.ErrorCode
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.local.TrackIdOnly
import com.cyrolix.bikeapp.data.local.TrackMapper
import com.cyrolix.bikeapp.data.remote.TrackApi
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import timber.log.Timber
import java.io.IOException

class TrackDownloadEngine(
    val trackApi: TrackApi,
    val trackDao: TrackDao,
) {

    /**
     * header holds the local row id of an existing track, or null when the track has no local row
     * and must be inserted.
     */
    data class Downloadable(val remoteId: String, val header: Long?)

    suspend fun sync(): Boolean {
        try {
            val remoteTrackInfos = when (val result = trackApi.getTrackInfos()) {
                is ApiSuccess -> result.data
                is ApiFailure -> throw result.error as? IOException ?: IOException(result.error)
            }
            val remoteTrackIds = mutableSetOf<String>().apply { remoteTrackInfos.forEach { add(it.id) } }

            val localTracks = trackDao.getTrackInfos()

            // If two local rows share a remote id, associateBy keeps the last one.
            val localTrackMap = localTracks.associateBy { it.remoteAuthTrackId }

            val removedLocalTracks = localTracks.filter { it.remoteAuthTrackId !in remoteTrackIds }

            // Download tracks missing locally, finished processing remotely, or updated remotely
            val just =
                remoteTrackInfos
                    .filter { remote ->
                        localTrackMap[remote.id]?.let { local ->
                            (local.processing && remote.postProcessingFinished) ||
                                local.updatedAt < remote.updatedAt.toInstant().toEpochMilli()
                        } ?: true
                    }
                    .map { Downloadable(it.id, localTrackMap[it.id]?.id) }

            // Example: remote A, newer than local row 7, becomes Downloadable(A, 7) and is
            // updated; remote B, with no local row, becomes Downloadable(B, null) and is inserted.
            val result = saveRemoteTracks(just)

            // Only a NO_NETWORK failure reaches here, which skips deletion; other per-track
            // failures were logged and skipped, so deletion still runs.
            if (result is ApiFailure) throw IOException(result.error)

            deleteRemovedTracks(removedLocalTracks.map { it.id })

            return true

        } catch (e: IOException) {
            Timber.i(e)
            return false
        }
    }

    suspend fun saveRemoteTracks(tracks: List<Downloadable>): ApiResult<Unit> {
        tracks.forEach {
            val result = trackApi.getTrack(it.remoteId)
            // Cancellation is checked after each fetch, and the loop returns ApiSuccess, so sync
            // does not treat a cancelled loop as a failure.
            if (!currentCoroutineContext().isActive) {
                Timber.v("break save remote tracks")
                return ApiSuccess(Unit)
            }
            when (result) {
                is ApiSuccess -> {
                    if (it.header != null) {
                        updateTrack(result.data, it.header)
                    } else {
                        saveTrack(result.data)
                    }
                }
                is ApiFailure -> when (result.errorCode) {
                    // NO_NETWORK stops the loop and is passed back to sync; any other error is
                    // logged and the next track is tried.
                    ErrorCode.NO_NETWORK -> return result
                    else -> Timber.e(result.error)
                }
            }
        }
        return ApiSuccess(Unit)
    }

    suspend fun updateTrack(
        remoteTrack: Track,
        headerId: Long
    ) {
        try {
            // The existing row id is passed to the mapper so the DAO update targets that row.
            val savableTrack = TrackMapper.savableTrack(remoteTrack, headerId)
            trackDao.update(savableTrack)
            Timber.v(
                "Track %s updated with header id %d",
                savableTrack.remoteAuthTrackId,
                headerId
            )
        } catch (e: IOException) {
            Timber.d(e)
        } catch (e: TrackMapper.ParsingException) {
            Timber.w(e)
        }
    }

    suspend fun saveTrack(
        remoteTrack: Track,
    ) {
        try {
            // Passes 0 where updateTrack passes the existing row id; the id returned by insert is
            // what gets logged.
            val savableTrack = TrackMapper.savableTrack(remoteTrack, 0)
            val trackId = trackDao.insert(savableTrack)
            Timber.v(
                "Track %s saved with header id %d",
                savableTrack.remoteAuthTrackId,
                trackId
            )
        } catch (e: IOException) {
            Timber.d(e)
        } catch (e: TrackMapper.ParsingException) {
            Timber.w(e)
        }
    }

    suspend fun deleteRemovedTracks(removedTracks: List<Long>) {
        // Skips the DAO call when no local track was removed remotely.
        if (removedTracks.isEmpty()) return
        trackDao.deleteTrackIds(removedTracks.map { id -> TrackIdOnly(id) })
    }
}
