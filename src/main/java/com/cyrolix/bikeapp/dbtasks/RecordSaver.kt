/*
 * Finishes a recorded ride. RecordSaver loads the stored points for a header id and may first
 * rewrite point quality through AutoPauseResolver. It then either marks the ride too short and
 * deletes its points, or writes the post-trip summary, fingerprint, GeoJSON, destination name and
 * last location while an upload runs alongside. recoverIncompleteRides replays that save one id at
 * a time, while importLocations and deleteTrackById write straight to TrackDao. Two private
 * extensions at the end supply the maximum speed and the last-location write.
 */
package com.cyrolix.bikeapp.dbtasks

import com.cyrolix.bikeapp.location.similarity.drawableEnd
import com.cyrolix.bikeapp.location.similarity.drawableSegments
import com.cyrolix.bikeapp.location.similarity.drawableStart
import com.cyrolix.bikeapp.location.similarity.sample
import com.cyrolix.bikeapp.location.similarity.trackHash
import com.cyrolix.bikeapp.location.similarity.simplifiedGeojson
import com.google.firebase.perf.FirebasePerformance
import com.cyrolix.bikeapp.ucapp.UcFlavorConfig
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.cyclenow.TrackUploadEngine
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.local.TrackDestinationOnly
import com.cyrolix.bikeapp.data.local.TrackIdOnly
import com.cyrolix.bikeapp.data.local.TrackMapper
import com.cyrolix.bikeapp.api.backend.tracks.TrackLocation
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import com.cyrolix.bikeapp.data.local.TrackPostTrip
import com.cyrolix.bikeapp.data.local.TrackStatusOnly
import com.cyrolix.bikeapp.data.model.track.TrackGeoJson
import com.cyrolix.bikeapp.geocoding.UmoGeocoder
import com.cyrolix.bikeapp.location.TrackingSavingFailed
import com.cyrolix.bikeapp.location.TrackingSavingSuccess
import com.cyrolix.bikeapp.location.TrackingSavingTooShort
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.DoubleValue
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.persistence.dao.PlaceDao_Impl
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.preferences.LocationPreferences
import com.cyrolix.bikeapp.preferences.UiDataStore
import tech.bralafen.navigation.base.toSimpleLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import tech.bralafen.navigation.core.LocationSessionState
import timber.log.Timber
import java.util.concurrent.CancellationException
import tech.bralafen.navigation.base.distanceTo
import tech.bralafen.tracking.AutoPauseResolver
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Work started by saveTrackByIdAsync and deleteTrackById runs in applicationScope, so it is not
 * tied to the caller's own coroutine.
 */
class RecordSaver(
    private val applicationScope: CoroutineScope,
    private val umoGeocoder: UmoGeocoder,
    private val trackUploadEngine: TrackUploadEngine,
    private val uiDataStore: UiDataStore,
    private val locationPreferences: LocationPreferences,
    private val placeDao: PlaceDao_Impl,
    private val trackDao: TrackDao,
    private val configManager: UnifiedConfigManager,
) {
    /**
     * Resolves to TrackingSavingTooShort, TrackingSavingSuccess or a new TrackingSavingFailed. Any
     * exception other than cancellation inside the try becomes the failed value instead of being
     * thrown from await.
     */
    fun saveTrackByIdAsync(headerId: Long): Deferred<Any> = applicationScope.async {
        try {
            // Each resolver call gets its own ArrayList copy of the segments.
            val record = trackDao.createTrackRecord(headerId)
            if (configManager.get("auto_pause_feature_enabled")) {
                // With the auto-pause setting on, the stationary-segment updates are appended to
                // the restore updates. With it off, only the restore updates are used.
                val qualityUpdates = if (uiDataStore.autoPauseEnabled.first()) {
                    AutoPauseResolver.restorePointsBeforeAutoResume(ArrayList(record.segments)) +
                        AutoPauseResolver.handleStationarySegments(ArrayList(record.segments))
                } else {
                    AutoPauseResolver.restorePointsBeforeAutoResume(ArrayList(record.segments))
                }
                if (qualityUpdates.isNotEmpty()) {
                    // Skipped when there is nothing to change, so no empty write reaches the DAO.
                    trackDao.updatePointQualityByTimestamp(headerId, ArrayList(qualityUpdates))
                }
            }

            // Read again after the quality writes, so the counts and summary below use the points
            // as they are now stored.
            val state = trackDao.createTrackRecord(headerId)
            val segments = state.drawableSegments()
            // Counts points across all drawable segments, for example segments of 2 and 2 points
            // give 4, which is below the limit.
            val pointCount = segments.sumOf { it.size }
            // Records with fewer than five drawable points are marked as too short
            if (pointCount < 5) {
                trackDao.updateStatus(TrackStatusOnly(headerId))
                trackDao.deleteTrackPoints(headerId)
                // Counts every point regardless of quality, so the warning reads like "record has
                // only 3/40 points".
                val totalPointCount = state.segments.sumOf { it.size }
                Timber.w(
                    Exception(
                        "record has only " + pointCount + "/" + totalPointCount + " points " + state.distance +
                            " m " + state.duration + " s "
                    )
                )
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent(
                        "TrackingFinish",
                        mapOf("distance" to DoubleValue(0.0))
                    )
                )
                return@async TrackingSavingTooShort
            }

            val fingerprint = sample(headerId, state)
            // sample may return null, in which case no fingerprint row is written.
            if (fingerprint != null) {
                trackDao.insertFingerprint(fingerprint)
            }

            // The duration is held in seconds and stored in milliseconds, for example 90 s becomes
            // 90000.
            trackDao.updatePostTrip(
                TrackPostTrip(
                    headerId,
                    state.duration.toDuration(DurationUnit.SECONDS).inWholeMilliseconds,
                    state.distance,
                    state.drawableStart()!!.time,
                    state.drawableEnd()!!.time,
                    state.trackHash(),
                    UcFlavorConfig.DEFAULT_TRACK_LABEL,
                    state.maxSpeedMps(),
                )
            )

            // The five tasks run concurrently. If one throws, coroutineScope cancels the others
            // and rethrows, which ends in the catch below as a failed save.
            val navigationFinished = coroutineScope {
                val uploadDeferred = async {
                    trackUploadEngine.upload()
                }
                val geojsonDeferred = async {
                    trackDao.upsertState(
                        TrackGeoJson(simplifiedGeojson(state.drawableSegments()), headerId)
                    )
                }
                val headersDeferred = async {
                    improveHeaders(headerId, state)
                }
                val locationDeferred = async {
                    locationPreferences.saveLastLocation(state)
                }
                val navigationFinishedDeferred = async {
                    trackDao.isNavigationFinished(headerId)
                }
                awaitAll(uploadDeferred, geojsonDeferred, headersDeferred, locationDeferred, navigationFinishedDeferred)
                // The deferred is already complete here, so await just returns its Boolean.
                navigationFinishedDeferred.await()
            }

            AnswersUtils.logEvent(
                GeneratedAnalyticsEvent(
                    "TrackingFinish",
                    mapOf("distance" to DoubleValue(state.distance))
                )
            )
            // Strictly above 1000 m, so a ride of exactly 1000 m logs only TrackingFinish.
            if (state.distance > 1000) {
                AnswersUtils.logEvent(GeneratedAnalyticsEvent("TrackingAbove1km"))
                // This value was already obtained after awaitAll, so nothing suspends here.
                if (navigationFinished) {
                    AnswersUtils.logEvent(GeneratedAnalyticsEvent("TrackingAbove1kmWithNavigationFinished"))
                }
            }

            TrackingSavingSuccess
        } catch (e: Exception) {
            // Cancellation is rethrown so that cancelling applicationScope still stops the
            // coroutine rather than reporting a failed save.
            if (e is CancellationException) {
                throw e
            }
            Timber.w(e)
            TrackingSavingFailed()
        }
    }

    /** Saves each ride whose header was never finished (status 0), one after another. */
    suspend fun recoverIncompleteRides() {
        // Each save is awaited before the next starts. Because failures come back as values, one
        // bad ride does not stop the loop.
        trackDao.getUnfinishedTrackIds().forEach { saveTrackByIdAsync(it.id).await() }
    }

    /** Stores a JSON list of location lists (one per ride segment) as one ride. */
    suspend fun importLocations(json: String) {
        // Expects a list of lists of TrackLocation. Malformed JSON throws from here to the caller,
        // since nothing catches it.
        val locations = Json.decodeFromString(ListSerializer(ListSerializer(TrackLocation.serializer())), json)
        trackDao.update(TrackMapper.synthesizeFullRecord(locations))
    }

    fun deleteTrackById(headerId: Long) {
        // Fire-and-forget: the caller gets no result, and a failed delete is only logged.
        applicationScope.launch {
            try {
                trackDao.deleteByHeader(TrackIdOnly(headerId))
            } catch (e: Exception) {
                if (e is CancellationException) {
                    throw e
                }
                Timber.w(e)
            }
        }
    }

    private suspend fun improveHeaders(headerId: Long, state: LocationSessionState) {
        // The trace is stopped in the finally block, so it also ends on both early returns and on
        // exceptions.
        val trace = FirebasePerformance.startTrace("save_track_geocode")
        try {
            val lastLocation = state.drawableEnd() ?: return
            // Nearest saved place within 100 m, otherwise the reverse-geocoded end point
            val destinationName = placeDao.getCustomDestinations().map {
                it to lastLocation.distanceTo(it.location)
            }.filter {
                it.second < 100
            }.minByOrNull {
                it.second
            }?.first?.customName ?: run {
                val simpleLocation = lastLocation.toSimpleLocation()
                (umoGeocoder.getPlace(simpleLocation.lat, simpleLocation.lon) as? ApiSuccess<Place>)?.data?.firstLabel
            } ?: return

            trackDao.updateDestinationName(TrackDestinationOnly(destinationName, headerId))
        } finally {
            trace.stop()
        }
    }
}

/** The highest speed (m/s) among the drawable points, or null if none has a speed. */
private fun LocationSessionState.maxSpeedMps(): Float? =
    segments.flatten().filter { it.quality >= 2 }.mapNotNull { it.speed }.maxOrNull()

/** The ride's last drawable point becomes the last known sensor location. */
private fun LocationPreferences.saveLastLocation(state: LocationSessionState) {
    // Nothing is written when the ride has no end point.
    state.drawableEnd()?.let { setLastSensorLocation(it) }
}
