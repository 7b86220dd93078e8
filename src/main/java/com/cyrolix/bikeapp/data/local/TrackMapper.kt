/*
 * Turns backend track data into the app's local track types. trackToTimedLocation converts one
 * backend location and is the building block for savableTrack, which turns a whole backend Track
 * into a FullRecord, and for synthesizeFullRecord, which builds a FullRecord from bare location
 * segments through a LocationSession. mapLocations regroups stored TrackLocation rows into ordered
 * segments. A bad location surfaces as IllegalArgumentException; savableTrack wraps it, and a
 * track without any location, in ParsingException, while synthesizeFullRecord lets it through.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.cyrolix.bikeapp.data.local

import com.cyrolix.bikeapp.api.backend.tracks.Track
import com.cyrolix.bikeapp.api.backend.tracks.TrackFeedbackType
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport.Companion.toModeOfTransport
import com.cyrolix.bikeapp.location.similarity.drawableEnd
import com.cyrolix.bikeapp.location.similarity.drawableStart
import com.cyrolix.bikeapp.location.similarity.firstLocation
import com.cyrolix.bikeapp.location.similarity.lastLocation
import com.cyrolix.bikeapp.location.similarity.trackHash
import com.cyrolix.bikeapp.core.utils.parseIsoToInstant
import com.cyrolix.bikeapp.data.model.track.AirPollution
import com.cyrolix.bikeapp.data.model.track.Stress
import com.cyrolix.bikeapp.data.model.track.Surface
import com.cyrolix.bikeapp.data.model.track.TrackLocation
import com.cyrolix.bikeapp.location.similarity.drawableEnd
import com.cyrolix.bikeapp.location.similarity.drawableStart
import com.cyrolix.bikeapp.location.similarity.firstLocation
import com.cyrolix.bikeapp.location.similarity.lastLocation
import com.cyrolix.bikeapp.location.similarity.trackHash
import com.cyrolix.bikeapp.pojos.FullRecord
import com.cyrolix.bikeapp.pojos.MapMatchedRecord
import com.cyrolix.bikeapp.pojos.UserFeedbackType
import com.cyrolix.bikeapp.ucapp.UcFlavorConfig
import java.time.format.DateTimeParseException
import java.util.TreeMap
import kotlin.time.Clock
import kotlin.time.Duration.Companion.seconds
import kotlin.time.Instant
import kotlin.time.toKotlinInstant
import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.core.LocationSession
import tech.bralafen.navigation.core.LocationSessionState
import timber.log.Timber

object TrackMapper {

    /**
     * Signals a backend track that savableTrack cannot store, carrying either its own message or
     * the wrapped location error.
     */
    class ParsingException : RuntimeException {
        constructor(message: String) : super(message)
        constructor(cause: Throwable) : super(cause)
    }

    @JvmStatic
    fun trackToTimedLocation(location: com.cyrolix.bikeapp.api.backend.tracks.TrackLocation): TimedLocation {
        // A missing timestamp throws before parsing and is not caught below; only a
        // DateTimeParseException is logged and rethrown as IllegalArgumentException carrying the
        // raw text.
        val epochMilliseconds = try {
            val timestamp = location.timestamp ?: throw IllegalArgumentException("Missing timestamp")
            parseIsoToInstant(timestamp).toEpochMilliseconds()
        } catch (e: DateTimeParseException) {
            Timber.d(e)
            throw IllegalArgumentException("Invalid timestamp " + location.timestamp, e)
        }
        // Elevations of 10 000 m and more are dropped as invalid
        val elevation = location.elevation?.takeIf { it < 10000 }
        // Coordinates, speed, bearing and the accuracies pass through unchanged; only the time
        // becomes epoch milliseconds.
        return TimedLocation(location.lat, location.lon, epochMilliseconds, elevation, location.speed, location.bearing, location.accuracy, location.elevationAccuracy, location.bearingAccuracy, location.speedAccuracy, location.onlineQuality)
    }

    /**
     * Locations keep their input order inside a segment, since groupBy preserves it; e.g. segment
     * numbers 2, 1, 2 yield [[the segment-1 location], [first, third]]. An empty list gives no
     * segments.
     */
    @JvmStatic
    fun mapLocations(locations: List<TrackLocation>): ArrayList<List<TimedLocation>> =
        // Group the locations by segment, then order the segments by their number
        TreeMap(locations.groupBy { it.segment }).values.mapTo(ArrayList()) { segment ->
            segment.map { TimedLocation(it.latitude, it.longitude, it.timestamp, it.elevation, it.speed, it.bearing, it.accuracy, it.elevationAccuracy, it.bearingAccuracy, it.speedAccuracy, it.quality) }
        }

    @JvmStatic
    fun savableTrack(track: Track, recordId: Long): FullRecord {
        // A missing distance reads as 0.0 m and a missing duration as 0 s, so the record is still
        // built.
        val distance = track.distanceInMeters?.toDouble() ?: 0.0
        val duration = (track.durationInSeconds ?: 0).seconds
        // One unreadable location aborts the whole track: the error is logged with the track id
        // and rethrown as ParsingException.
        val segments = try {
            track.segments.mapTo(ArrayList()) { segment -> segment.map { trackToTimedLocation(it) } }
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Error parsing track %s", track.id)
            throw ParsingException(e)
        }
        val state = LocationSessionState(distance, duration.inWholeSeconds.toInt(), segments)
        // This also covers a track with no segments at all.
        if (segments.none { it.isNotEmpty() }) {
            throw ParsingException("Track " + track.id + " has less than one location")
        }
        // An origin address starting with "O[" is stored as null, as is a destination starting
        // with "D["; other addresses stay as sent.
        val origin = track.origin.address?.takeIf { !it.startsWith("O[") }
        val destination = track.destination.address?.takeIf { !it.startsWith("D[") }
        // Fall back to the first and last recorded locations when there is no drawable start or end
        val startTime = Instant.fromEpochMilliseconds((state.drawableStart() ?: firstLocation(state)).time)
        val endTime = Instant.fromEpochMilliseconds((state.drawableEnd() ?: lastLocation(state)).time)
        val mapMatchedTrack = track.mapMatchedTrack
        // Built only when the track has a map-matched part; a distance breakdown the backend omits
        // stays null, and inside one, categories without a value are left out by reported.
        val mapMatchedRecord = mapMatchedTrack?.let { matched ->
            val surface = matched.surfaceDistancesInM?.let { d ->
                listOf(
                    Surface.PAVED_EXCELLENT to d.PAVED_EXCELLENT, Surface.PAVED_GOOD to d.PAVED_GOOD,
                    Surface.PAVED_INTERMEDIATE to d.PAVED_INTERMEDIATE, Surface.PAVED_BAD to d.PAVED_BAD,
                    Surface.UNPAVED_INTERMEDIATE to d.UNPAVED_INTERMEDIATE, Surface.UNPAVED_BAD to d.UNPAVED_BAD,
                    Surface.UNPAVED_HORRIBLE to d.UNPAVED_HORRIBLE, Surface.UNPAVED_IMPASSABLE to d.UNPAVED_IMPASSABLE,
                    Surface.UNKNOWN to d.UNKNOWN,
                ).reported()
            }
            val stress = matched.stressDistancesInM?.let { d ->
                listOf(Stress.L1 to d.L1, Stress.L2 to d.L2, Stress.L3 to d.L3, Stress.L4 to d.L4, Stress.L5 to d.L5).reported()
            }
            // The five named backend levels map in order onto L1 to L5, VERY_LOW to L1 up to
            // VERY_HIGH to L5; UNKNOWN keeps its name.
            val airPollution = matched.airPollutionDistancesInM?.let { d ->
                listOf(
                    AirPollution.L1 to d.VERY_LOW, AirPollution.L2 to d.LOW, AirPollution.L3 to d.MEDIUM,
                    AirPollution.L4 to d.HIGH, AirPollution.L5 to d.VERY_HIGH, AirPollution.UNKNOWN to d.UNKNOWN,
                ).reported()
            }
            // The map-matched geojson is stored as its string form, like the track's own geojson
            // below.
            MapMatchedRecord(matched.geojson.toString(), surface, stress, matched.distanceInMeters, matched.boundingBox, airPollution, matched.airPollutionNo2)
        }
        // Feedback maps one to one; a track without feedback keeps null.
        val userFeedbackType = when (track.feedbackType) {
            TrackFeedbackType.POSITIVE -> UserFeedbackType.POSITIVE
            TrackFeedbackType.NEUTRAL -> UserFeedbackType.NEUTRAL
            TrackFeedbackType.NEGATIVE -> UserFeedbackType.NEGATIVE
            null -> null
        }
        // The flag after imageUrls is the negation of postProcessingFinished, so it is true while
        // the backend has not finished; track.id is passed twice, and bikeType goes through
        // toModeOfTransport.
        return FullRecord(
            1, recordId, state, origin, destination, duration, distance, startTime, endTime,
            track.updatedAt.toInstant().toKotlinInstant(),
            track.id, track.id, track.hash,
            // A missing competition list is treated as empty; duplicate ids collapse in the set.
            track.competitions.orEmpty().map { it.id }.toSet(),
            track.gamePoints, track.funFacts,
            track.elevationProfile?.map { segment -> segment.map { it.toList() } },
            track.trackLabel ?: UcFlavorConfig.DEFAULT_TRACK_LABEL,
            track.elevationGainInMeters,
            track.speedInMetersPerSecond?.toFloat(), track.maxSpeedInMetersPerSecond?.toFloat(),
            track.name, track.description, userFeedbackType, track.staticImageUrl, track.imageUrls,
            !track.postProcessingFinished,
            track.geojson?.toString(), mapMatchedRecord, track.boundingBox, track.responseId, track.planId,
            track.bikeType.toModeOfTransport(),
        )
    }

    /**
     * Drops pairs without a value and keeps list order through LinkedHashMap, e.g. [(L1, 120.0),
     * (L2, null), (L3, 30.5)] gives {L1=120.0, L3=30.5}; a repeated key would keep its last value.
     */
    private fun <K> List<Pair<K, Double?>>.reported(): Map<K, Double> =
        mapNotNull { (key, value) -> value?.let { key to it } }.toMap(LinkedHashMap())

    @JvmStatic
    fun synthesizeFullRecord(locations: List<List<com.cyrolix.bikeapp.api.backend.tracks.TrackLocation>>): FullRecord {
        // Every segment is converted before the session is touched, so one bad timestamp throws an
        // unwrapped IllegalArgumentException with no segment started; each converted segment then
        // opens a new session segment and adds its locations in order.
        val session = LocationSession()
        locations.map { segment -> segment.map { trackToTimedLocation(it) } }.forEach { segment ->
            session.startSegment()
            segment.forEach { session.addRecordedLocation(it) }
        }
        val data = session.data
        // Without a drawable start or end the time falls back to the epoch, 0 ms; duration,
        // distance and hash all come from the session data.
        val startTime = Instant.fromEpochMilliseconds(data.drawableStart()?.time ?: 0L)
        val endTime = Instant.fromEpochMilliseconds(data.drawableEnd()?.time ?: 0L)
        // The record has local id 0, no backend ids, no addresses and no competitions. It is
        // flagged as not yet post-processed; the update time is the moment of synthesis.
        return FullRecord(
            1, 0L, data, null, null, data.duration.seconds, data.distance, startTime, endTime, Clock.System.now(),
            null, null, data.trackHash(), emptySet(), null, null, null, UcFlavorConfig.DEFAULT_TRACK_LABEL,
            null, null, null, null, null, null, null, null, true, null, null, null, null, null, null,
        )
    }
}
