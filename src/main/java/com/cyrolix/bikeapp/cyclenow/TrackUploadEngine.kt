package com.cyrolix.bikeapp.cyclenow

import com.google.firebase.perf.FirebasePerformance
import com.cyrolix.bikeapp.api.backend.tracks.TrackLocation
import com.cyrolix.bikeapp.api.backend.tracks.TrackUpload
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransportWire
import com.cyrolix.bikeapp.core.utils.formatToIso
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.cyclenow.profile.VehicleRepository
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.local.TrackRemoteIdsOnly
import com.cyrolix.bikeapp.data.remote.TrackApi
import com.cyrolix.bikeapp.pojos.FullRecord
import com.cyrolix.bikeapp.preferences.UserPreferences
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import timber.log.Timber

class TrackUploadEngine(
    private val trackApi: TrackApi,
    private val authProvider: AuthProvider,
    private val userPreferences: UserPreferences,
    private val vehicleRepository: VehicleRepository,
    private val trackDao: TrackDao,
) {
    /**
     * Runs uploadTracks on the IO dispatcher and records its duration in the
     * "tracks_upload_authorized" trace, which is stopped only after uploadTracks returns.
     */
    suspend fun pushAuthorized() {
        val trace = FirebasePerformance.startTrace("tracks_upload_authorized")
        withContext(Dispatchers.IO) {
            uploadTracks()
        }
        trace.stop()
    }

    /** Called when a ride was saved: pushes it and any other ride the server doesn't have yet. */
    suspend fun upload() = pushAuthorized()

    /** The sync worker's upload step: true only when every pending ride reached the server. */
    suspend fun uploadAll(): Boolean = uploadTracks()

    /**
     * Posts each finished local ride without a remote id and stores the id the server gives it.
     * A failed ride stays pending for the next sync; the others still go.
     */
    suspend fun uploadTracks(): Boolean {
        var allUploaded = true
        for (pending in trackDao.getTrackIdsWithoutRemote()) {
            val record = trackDao.loadRecord(pending.id).first() ?: continue
            when (val result = trackApi.postTrack(record.toTrackUpload(authProvider.uid))) {
                is ApiSuccess ->
                    trackDao.applyRemoteId(TrackRemoteIdsOnly(result.data.id, record.remoteAnonTrackId, pending.id))
                is ApiFailure -> {
                    Timber.w(result.error, "Track %d not uploaded", pending.id)
                    allUploaded = false
                }
            }
        }
        return allUploaded
    }

    /**
     * The upload body of a stored ride. Points are sent with their recorded quality as both the
     * online and the post-processing quality (no post-processing runs on the device); the app
     * holds no energy estimate, so effort is left to the server (0).
     */
    private fun FullRecord.toTrackUpload(userId: String?) = TrackUpload(
        userId = userId,
        bikeType = ModeOfTransportWire.entries.firstOrNull { it.name == bikeType?.name } ?: ModeOfTransportWire.UNKNOWN,
        responseId = originalResponseId,
        planId = originalPlanId,
        segments = record.segments.map { segment ->
            segment.map {
                TrackLocation(
                    lat = it.lat,
                    lon = it.lon,
                    elevation = it.elevation,
                    timestamp = formatToIso(Instant.fromEpochMilliseconds(it.time)),
                    speed = it.speed,
                    bearing = it.bearing,
                    accuracy = it.accuracy,
                    elevationAccuracy = it.elevationAccuracy,
                    bearingAccuracy = it.bearingAccuracy,
                    speedAccuracy = it.speedAccuracy,
                    onlineQuality = it.quality,
                    postProcQuality = it.quality,
                )
            }
        },
        distanceInMeters = distance.toInt(),
        durationInSeconds = duration.inWholeSeconds.toInt(),
        uphillInMeters = elevationGain,
        effortInKj = 0,
        hash = trackHash,
        trackLabel = trackLabel,
        name = name,
        description = description,
        staticImageUrl = staticImageUrl,
        imageUrls = imageUrls,
    )
}
