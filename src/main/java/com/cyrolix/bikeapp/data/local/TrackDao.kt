/*
 * Stores each recorded ride in Room as one header row plus child rows (locations, navigation
 * events, simplified GeoJSON, fingerprint and map-matched data), and rebuilds a FullRecord from
 * them. insert writes the header first and uses the returned id as the foreign key for every child
 * row, all in one transaction. update deletes and re-inserts under the same header id. loadRecord
 * follows the header as a Flow and reads the children once per emission. Statistics, heat-map and
 * similar-ride queries turn Year/Month values into epoch-millisecond bounds in the device zone, or
 * compare a local-time year in SQL, and run the SQL constants at the end of the file.
 */
package com.cyrolix.bikeapp.data.local

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import com.google.firebase.perf.FirebasePerformance
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.data.enums.TrackLabel
import com.cyrolix.bikeapp.data.model.track.MapMatchedGeojson
import com.cyrolix.bikeapp.data.model.track.MapMatchedHeader
import com.cyrolix.bikeapp.data.model.track.TrackFingerprint
import com.cyrolix.bikeapp.data.model.track.TrackGeoJson
import com.cyrolix.bikeapp.data.model.track.TrackHeader
import com.cyrolix.bikeapp.data.model.track.TrackLocation
import com.cyrolix.bikeapp.data.model.track.TrackNavigation
import com.cyrolix.bikeapp.data.model.track.`TrackNavigation$EventType`
import com.cyrolix.bikeapp.location.similarity.drawableSegments
import com.cyrolix.bikeapp.location.similarity.pointBounds
import com.cyrolix.bikeapp.location.similarity.sample
import com.cyrolix.bikeapp.location.similarity.simplifiedGeojson
import com.cyrolix.bikeapp.pojos.FullRecord
import com.cyrolix.bikeapp.pojos.MapMatchedRecord
import com.cyrolix.bikeapp.pojos.RidePeriodStatsData
import java.time.Instant
import java.time.Month
import java.time.Year
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlin.time.Instant as KotlinInstant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toKotlinMonth
import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.core.LocationSession
import tech.bralafen.navigation.core.LocationSessionState
import timber.log.Timber

/**
 * Room generates the abstract queries; the methods with bodies combine them and run in the
 * caller's coroutine.
 */
@Dao
interface TrackDao {

    /**
     * All writes below share one transaction, so if a child insert throws, the header row is
     * rolled back with it.
     */
    @Transaction
    suspend fun insert(track: FullRecord): Long {
        // Times become epoch milliseconds and duration becomes milliseconds, the units that
        // loadRecord converts back. The id comes from track.headerId, so a record that already has
        // a row targets that row through the REPLACE below.
        val header = TrackHeader(
            status = track.status,
            origin = track.origin,
            destination = track.destination,
            duration = track.duration.inWholeMilliseconds,
            distance = track.distance,
            startTimestamp = track.startTimestamp.toEpochMilliseconds(),
            endTimestamp = track.endTimestamp.toEpochMilliseconds(),
            remoteAnonTrackId = track.remoteAnonTrackId,
            remoteAuthTrackId = track.remoteAuthTrackId,
            trackHash = track.trackHash,
            competitions = track.competitions.toSet(),
            gamePoints = track.gamePoints,
            funFacts = track.funFacts,
            elevationProfile = track.elevationProfile,
            trackLabel = track.trackLabel,
            averageSpeed = track.averageSpeed,
            maxSpeed = track.maxSpeed,
            elevationGain = track.elevationGain,
            bikeType = track.bikeType,
            name = track.name,
            description = track.description,
            feedback = track.feedbackType,
            staticImageUrl = track.staticImageUrl,
            imageUrls = track.imageUrls,
            processing = track.processing,
            updatedAt = track.updatedAtTimestamp.toEpochMilliseconds(),
            geojson = track.geojson?.let { MapMatchedGeojson(it) },
            boundingBox = track.boundingBox,
            null,
        ).apply { id = track.headerId }
        // The id returned here is the header id used as headerId on every child row written after
        // it.
        val headerId = replaceHeader(header)
        // Empty segments are dropped before indexing, so segment numbers have no gaps: segments
        // [[a,b],[],[c]] store a and b as segment 0 and c as segment 1, not 2.
        val locations = track.record.segments.filter { it.isNotEmpty() }.mapIndexed { i, it ->
            it.map { location ->
                TrackLocation(
                    headerId = headerId,
                    timestamp = location.time,
                    longitude = location.lon,
                    latitude = location.lat,
                    quality = location.quality,
                    segment = i,
                    elevation = location.elevation,
                    speed = location.speed,
                    bearing = location.bearing,
                    accuracy = location.accuracy,
                    elevationAccuracy = location.elevationAccuracy,
                    bearingAccuracy = location.bearingAccuracy,
                    speedAccuracy = location.speedAccuracy,
                )
            }
        }.flatten()
        // The points of all segments go in one batch call with REPLACE on conflict.
        insertLocations(locations)
        // The START event is stamped with the current wall-clock time, not the ride's start.
        // loadRecord reads responseId and planId back from the first navigation row.
        insertNavigation(
            TrackNavigation(
                headerId,
                track.originalResponseId,
                track.originalPlanId,
                System.currentTimeMillis(),
                `TrackNavigation$EventType`.START,
            ),
        )
        // The drawable segments are simplified before storing, so the stored line has no more
        // points than the recording.
        insertGeoJson(
            TrackGeoJson(
                simplifiedGeojson(track.record.drawableSegments()),
                headerId,
            ),
        )
        // sample can return null, and then no fingerprint row is written. querySimilar joins on
        // fingerprint, so such a track never shows up as a similar match.
        val fingerprint = sample(headerId, track.record)
        if (fingerprint != null) {
            insertFingerprint(fingerprint)
        }
        // The map-matched row exists only when matched data was supplied; loadRecord turns a
        // missing row back into a null matchedData.
        if (track.matchedData != null) {
            insertMapMatched(
                MapMatchedHeader(
                    headerId,
                    MapMatchedGeojson(track.matchedData.geojson),
                    track.matchedData.surface,
                    track.matchedData.stress,
                    track.matchedData.distanceInMeters,
                    track.matchedData.boundingBox,
                    track.matchedData.airPollutionDistances,
                    track.matchedData.averageAirPollution,
                ),
            )
        }
        // Callers get the header id, which on re-insert through update equals the old one.
        return headerId
    }

    @Transaction
    suspend fun update(track: FullRecord) {
        // Replace the track by deleting it and inserting it again
        deleteByHeader(TrackIdOnly(track.headerId))
        // insert sets id = track.headerId, so the replaced ride keeps its id.
        insert(track)
    }

    /**
     * Creates the placeholder row when recording starts: status 0 (what getUnfinishedTrackIds
     * looks for), processing true, and zero times and distance. The distance sums skip it while
     * processing stays true.
     */
    suspend fun createHeader(modeOfTransport: ModeOfTransport): Long {
        // Also becomes updatedAt, so a new header counts as updated at creation.
        val createdAt = Instant.now().toEpochMilli()
        val header = TrackHeader(
            status = 0,
            origin = null,
            destination = null,
            duration = 0,
            distance = 0.0,
            startTimestamp = 0,
            endTimestamp = 0,
            remoteAnonTrackId = null,
            remoteAuthTrackId = null,
            trackHash = 0,
            competitions = setOf(),
            gamePoints = null,
            funFacts = null,
            elevationProfile = null,
            trackLabel = TrackLabel.UNKNOWN,
            averageSpeed = null,
            maxSpeed = null,
            elevationGain = null,
            bikeType = modeOfTransport,
            name = null,
            description = null,
            feedback = null,
            staticImageUrl = null,
            imageUrls = null,
            processing = true,
            updatedAt = createdAt,
            geojson = null,
            boundingBox = null,
            null,
        ).apply { id = 0 }

        // id = 0 above leaves the key to the database. With IGNORE, Room returns -1 when the row
        // was skipped.
        val trackId = insertHeader(header)
        if (trackId == -1L) {
            // Throws IllegalStateException, so callers never receive -1 as a track id.
            error("Insert failed")
        } else return trackId
    }

    /**
     * Replays a track's stored points through a fresh LocationSession, with one startSegment per
     * stored segment, and returns the session's state. Distance and duration here come from the
     * session, while loadRecord takes them from the header.
     */
    suspend fun createTrackRecord(trackId: Long): LocationSessionState {
        val locations = getLocations(trackId)
        // Points arrive in timestamp order from getLocations; the result is walked as segments of
        // locations.
        val timedSegments = TrackMapper.mapLocations(locations)
        return LocationSession().apply {
            for (segment in timedSegments) {
                startSegment()
                for (location in segment) {
                    addRecordedLocation(location)
                }
            }
        }.getData()
    }

    /**
     * The Flow emits again whenever the header table changes. Locations, navigation and matched
     * data are plain suspend reads inside map, so a change to those tables alone produces no new
     * emission.
     */
    fun loadRecord(headerId: Long): Flow<FullRecord?> =
        loadHeader(headerId).map { header ->
            val locations = getLocations(headerId)
            val navigations = getNavigations(headerId)
            val mapMatched = getMapMatched(headerId)
            // A missing header, for example after deletion, emits null instead of a partial
            // record.
            if (header == null) {
                null
            } else {
                val segments = TrackMapper.mapLocations(locations)
                // The state takes the stored distance and whole seconds of the stored duration:
                // 90_500 ms becomes 90 s, because the fraction is dropped.
                val state = LocationSessionState(
                    header.distance,
                    header.duration.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds.toInt(),
                    segments,
                )
                // Mirrors the field mapping of insert. originalResponseId and originalPlanId come
                // from the first navigation row returned, and getNavigations has no ORDER BY.
                FullRecord(
                    status = header.status,
                    headerId = header.id,
                    record = state,
                    origin = header.origin,
                    destination = header.destination,
                    duration = header.duration.toDuration(DurationUnit.MILLISECONDS),
                    distance = header.distance,
                    startTimestamp = KotlinInstant.fromEpochMilliseconds(header.startTimestamp),
                    endTimestamp = KotlinInstant.fromEpochMilliseconds(header.endTimestamp),
                    updatedAtTimestamp = KotlinInstant.fromEpochMilliseconds(header.updatedAt),
                    remoteAnonTrackId = header.remoteAnonTrackId,
                    remoteAuthTrackId = header.remoteAuthTrackId,
                    trackHash = header.trackHash,
                    competitions = header.competitions,
                    gamePoints = header.gamePoints,
                    funFacts = header.funFacts,
                    elevationProfile = header.elevationProfile,
                    trackLabel = header.trackLabel,
                    elevationGain = header.elevationGain,
                    averageSpeed = header.averageSpeed,
                    maxSpeed = header.maxSpeed,
                    name = header.name,
                    description = header.description,
                    feedbackType = header.feedback,
                    staticImageUrl = header.staticImageUrl,
                    imageUrls = header.imageUrls,
                    processing = header.processing,
                    geojson = header.geojson?.data,
                    matchedData = mapMatched?.let {
                        // Rebuilt from the matched row, with the GeoJSON unwrapped from
                        // MapMatchedGeojson.
                        MapMatchedRecord(
                            geojson = it.geojson.data,
                            surface = it.surface,
                            stress = it.stress,
                            distanceInMeters = it.distanceInMeters,
                            boundingBox = it.boundingBox,
                            airPollutionDistances = it.airPollutionDistances,
                            averageAirPollution = it.averageAirPollution,
                        )
                    },
                    boundingBox = header.boundingBox,
                    originalResponseId = navigations.firstOrNull()?.responseId,
                    originalPlanId = navigations.firstOrNull()?.planId,
                    bikeType = header.bikeType,
                )
            }
        }

    /**
     * A null or UNKNOWN mode sums every mode; any other mode filters on bikeType. The month bounds
     * are local midnights of this month's first day and the next month's first day.
     */
    fun queryDistanceForMonth(year: Year, month: Month, modeOfTransport: ModeOfTransport?): Flow<Double?> =
        if (modeOfTransport != null && modeOfTransport != ModeOfTransport.UNKNOWN) {
            queryDistanceForMonthAndTransport(getStartOfMonth(year, month), getEndOfMonth(year, month), modeOfTransport)
        } else {
            queryDistanceForMonthAll(getStartOfMonth(year, month), getEndOfMonth(year, month))
        }

    /**
     * The mode-specific year sum also counts headers whose bikeType is null, unlike the month
     * variant.
     */
    fun queryDistanceForYear(year: Year, modeOfTransport: ModeOfTransport?): Flow<Double?> =
        if (modeOfTransport != null && modeOfTransport != ModeOfTransport.UNKNOWN) {
            queryDistanceForYearAndTransport(year.value, modeOfTransport)
        } else {
            queryDistanceForYearAll(year.value)
        }

    /**
     * Helpers that need no database; both month bounds use the zone that is the system default at
     * call time.
     */
    companion object {
        /** Splits locations ordered by ride and time into one list per ride. */
        fun groupByRide(locations: List<TrackLocation>): List<List<TrackLocation>> =
            locations.groupBy { it.headerId }.values.toList()

        /**
         * Local midnight on day 1 of the month, converted to epoch ms. DST offsets apply because
         * the zone, not UTC, is used.
         */
        fun getStartOfMonth(year: Year, month: Month): Long {
            val timeZone = TimeZone.currentSystemDefault()
            return LocalDateTime(year.value, month.toKotlinMonth(), 1, 0, 0)
                .toInstant(timeZone)
                .toEpochMilliseconds()
        }

        /**
         * Adds one calendar month in the zone, giving local midnight on the first of the next
         * month. December rolls to January of year + 1, and DST changes within the month keep the
         * result at local midnight.
         */
        fun getEndOfMonth(year: Year, month: Month): Long {
            val timeZone = TimeZone.currentSystemDefault()
            return LocalDateTime(year.value, month.toKotlinMonth(), 1, 0, 0)
                .toInstant(timeZone)
                .plus(1, DateTimeUnit.MONTH, timeZone)
                .toEpochMilliseconds()
        }
    }

    /**
     * SUM over no rows is NULL in SQL, hence Double?: a year without rides emits null, not 0.0.
     */
    @Query(QUERY_DISTANCE_FOR_YEAR_ALL)
    fun queryDistanceForYearAll(year: Int): Flow<Double?>

    /**
     * Same year match as the all-modes query, with rows of null bikeType also counted.
     */
    @Query(QUERY_DISTANCE_FOR_YEAR_AND_TRANSPORT)
    fun queryDistanceForYearAndTransport(year: Int, modeOfTransport: ModeOfTransport): Flow<Double?>

    /**
     * Both bounds are inclusive because the SQL uses BETWEEN.
     */
    @Query(QUERY_DISTANCE_FOR_MONTH_ALL)
    fun queryDistanceForMonthAll(monthStart: Long, monthEnd: Long): Flow<Double?>

    /**
     * Unlike the year variant, rows with null bikeType are not counted here.
     */
    @Query(QUERY_DISTANCE_FOR_MONTH_AND_TRANSPORT)
    fun queryDistanceForMonthAndTransport(monthStart: Long, monthEnd: Long, modeOfTransport: ModeOfTransport): Flow<Double?>

    /**
     * Each point needs four parameters (min/max lat and lon), in the order querySimilar builds
     * them. The SQL returns at most five headers and excludes headerId itself.
     */
    @Query(QUERY_SIMILAR_BY_BOUNDS)
    suspend fun querySimilarByBounds(
        headerId: Long,
        distMin: Double,
        distMax: Double,
        originMinLat: Double,
        originMaxLat: Double,
        originMinLon: Double,
        originMaxLon: Double,
        destinationMinLat: Double,
        destinationMaxLat: Double,
        destinationMinLon: Double,
        destinationMaxLon: Double,
        sample01MinLat: Double,
        sample01MaxLat: Double,
        sample01MinLon: Double,
        sample01MaxLon: Double,
        sample02MinLat: Double,
        sample02MaxLat: Double,
        sample02MinLon: Double,
        sample02MaxLon: Double,
        sample03MinLat: Double,
        sample03MaxLat: Double,
        sample03MinLon: Double,
        sample03MaxLon: Double,
        sample04MinLat: Double,
        sample04MaxLat: Double,
        sample04MinLon: Double,
        sample04MaxLon: Double,
        sample05MinLat: Double,
        sample05MaxLat: Double,
        sample05MinLon: Double,
        sample05MaxLon: Double,
        sample06MinLat: Double,
        sample06MaxLat: Double,
        sample06MinLon: Double,
        sample06MaxLon: Double,
        sample07MinLat: Double,
        sample07MaxLat: Double,
        sample07MinLon: Double,
        sample07MaxLon: Double,
        sample08MinLat: Double,
        sample08MaxLat: Double,
        sample08MinLon: Double,
        sample08MaxLon: Double,
    ): List<TrackHeader>

    /**
     * Finds up to five other rides whose distance is within ±10 % and whose origin, destination
     * and eight sample points each fall inside the box pointBounds gives for the same point. A 10
     * km ride matches 9–11 km rides. Because point n must match point n, a ride recorded in the
     * opposite direction fails the origin and destination boxes.
     */
    suspend fun querySimilar(fingerprint: TrackFingerprint): List<TrackHeader> {
        // The order fixes the index mapping: 0 origin, 1 destination, 2 to 9 sample01 to sample08.
        val bounds = listOf(
            pointBounds(fingerprint.origin),
            pointBounds(fingerprint.destination),
            pointBounds(fingerprint.sample01),
            pointBounds(fingerprint.sample02),
            pointBounds(fingerprint.sample03),
            pointBounds(fingerprint.sample04),
            pointBounds(fingerprint.sample05),
            pointBounds(fingerprint.sample06),
            pointBounds(fingerprint.sample07),
            pointBounds(fingerprint.sample08),
        )
        return querySimilarByBounds(
            headerId = fingerprint.headerId,
            distMin = 0.9 * fingerprint.distance,
            distMax = 1.1 * fingerprint.distance,
            originMinLat = bounds[0].min.lat,
            originMaxLat = bounds[0].max.lat,
            originMinLon = bounds[0].min.lon,
            originMaxLon = bounds[0].max.lon,
            destinationMinLat = bounds[1].min.lat,
            destinationMaxLat = bounds[1].max.lat,
            destinationMinLon = bounds[1].min.lon,
            destinationMaxLon = bounds[1].max.lon,
            sample01MinLat = bounds[2].min.lat,
            sample01MaxLat = bounds[2].max.lat,
            sample01MinLon = bounds[2].min.lon,
            sample01MaxLon = bounds[2].max.lon,
            sample02MinLat = bounds[3].min.lat,
            sample02MaxLat = bounds[3].max.lat,
            sample02MinLon = bounds[3].min.lon,
            sample02MaxLon = bounds[3].max.lon,
            sample03MinLat = bounds[4].min.lat,
            sample03MaxLat = bounds[4].max.lat,
            sample03MinLon = bounds[4].min.lon,
            sample03MaxLon = bounds[4].max.lon,
            sample04MinLat = bounds[5].min.lat,
            sample04MaxLat = bounds[5].max.lat,
            sample04MinLon = bounds[5].min.lon,
            sample04MaxLon = bounds[5].max.lon,
            sample05MinLat = bounds[6].min.lat,
            sample05MaxLat = bounds[6].max.lat,
            sample05MinLon = bounds[6].min.lon,
            sample05MaxLon = bounds[6].max.lon,
            sample06MinLat = bounds[7].min.lat,
            sample06MaxLat = bounds[7].max.lat,
            sample06MinLon = bounds[7].min.lon,
            sample06MaxLon = bounds[7].max.lon,
            sample07MinLat = bounds[8].min.lat,
            sample07MaxLat = bounds[8].max.lat,
            sample07MinLon = bounds[8].min.lon,
            sample07MaxLon = bounds[8].max.lon,
            sample08MinLat = bounds[9].min.lat,
            sample08MaxLat = bounds[9].max.lat,
            sample08MinLon = bounds[9].min.lon,
            sample08MaxLon = bounds[9].max.lon,
        )
    }

    /**
     * Deletes every header with a remote auth id, whether or not another copy exists locally.
     * Rides not yet uploaded stay.
     */
    suspend fun clearUploadedTracks() {
        val ids = getUploadedTrackIds()
        deleteTrackIds(ids.map { TrackIdOnly(it.id) })
        Timber.d("tracks cleared")
    }

    /**
     * With a remote auth id that no row holds yet, the ids are written. If some row already holds
     * it, this local row is deleted instead. If that row is this same one, the IS NOT guard of
     * deleteDuplicate keeps it and nothing changes.
     */
    suspend fun applyRemoteId(remoteTrackIds: TrackRemoteIdsOnly) {
        // Ensure no duplicated remoteIds
        if (remoteTrackIds.remoteAuthTrackId == null) {
            updateRemoteIds(remoteTrackIds)
        } else {
            // The null case is handled above, so !! cannot throw here.
            val checkRemoteId = findByRemoteAuthId(remoteTrackIds.remoteAuthTrackId!!)
            if (checkRemoteId == null) {
                updateRemoteIds(remoteTrackIds)
            } else {
                // With id 7 and remote id "r": row 7 is deleted when its remoteAuthTrackId is NULL
                // or another value, and kept when it is already "r".
                deleteDuplicate(remoteTrackIds.id, remoteTrackIds.remoteAuthTrackId)
                Timber.w("Deleting duplicate track local: ${remoteTrackIds.id}, remote: ${remoteTrackIds.remoteAuthTrackId}")
            }
        }
    }

    /**
     * Groups points by new quality so each chunk is one UPDATE. 2,500 timestamps of one quality
     * become chunks of 990, 990 and 520, three statements of 992, 992 and 522 bound values with
     * the quality and header id. Points not listed keep their quality, and the transaction applies
     * all chunks or none.
     */
    @Transaction
    suspend fun updatePointQualityByTimestamp(trackHeaderId: Long, updates: ArrayList<TimedLocation>) {
        // A Firebase Performance trace spans the grouping and every chunked update.
        val trace = FirebasePerformance.startTrace("track_quality_update")

        // Group updates by quality: { qualityValue1: [timestampA, timestampE], qualityValue2: [timestampD, timestampF] ...}
        val groupedUpdates = updates.groupBy({ it.quality }, { it.time })

        groupedUpdates.forEach { (quality, timestamps) ->
            // SQLite limits the number of bound variables, so timestamps are updated in chunks
            timestamps.chunked(990).forEach { chunk ->
                updateQualityChunk(quality = quality, headerId = trackHeaderId, timestamps = chunk)
            }
        }
        trace.stop()
    }

    /**
     * Matches points by exact timestamp within one header; timestamps with no stored point change
     * nothing.
     */
    @Query(QUERY_UPDATE_QUALITY)
    suspend fun updateQualityChunk(quality: Int, headerId: Long, timestamps: List<Long>)

    /**
     * IGNORE means a conflicting row is skipped and -1 is returned; createHeader turns that into
     * an error.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun insertHeader(trackHeader: TrackHeader): Long

    /**
     * REPLACE makes an existing header with the same key give way to the new row; the returned row
     * id is used as headerId by insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun replaceHeader(trackHeader: TrackHeader): Long

    /**
     * A location that conflicts with a stored one is replaced, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLocations(locations: List<TrackLocation>)

    /**
     * Upsert inserts, or updates the row with the same primary key.
     */
    @Upsert(entity = MapMatchedHeader::class)
    suspend fun insertMapMatched(track: MapMatchedHeader)

    @Upsert(entity = TrackGeoJson::class)
    suspend fun insertGeoJson(track: TrackGeoJson)

    @Upsert(entity = TrackNavigation::class)
    suspend fun insertNavigation(track: TrackNavigation)

    @Upsert(entity = TrackFingerprint::class)
    suspend fun insertFingerprint(trackSample: TrackFingerprint)

    /**
     * Only headers with a remote auth id are returned, with their id and that remote id.
     */
    @Query(QUERY_UPLOADED_IDS)
    suspend fun getUploadedTrackIds(): List<TrackAuthId>

    /** Finished rides the server doesn't have yet (SQL of the recovered implementation). */
    @Query("SELECT id FROM header WHERE status = 1 AND remoteAuthTrackId IS NULL")
    suspend fun getTrackIdsWithoutRemote(): List<TrackIdOnly>

    /** Rides whose recording was never saved (header status 0). */
    @Query("SELECT id FROM header WHERE status = 0")
    suspend fun getUnfinishedTrackIds(): List<TrackIdOnly>

    /** Sync state of every uploaded ride (SQL of the recovered implementation). */
    @Query("SELECT id, remoteAuthTrackId, updatedAt, processing FROM header WHERE remoteAuthTrackId IS NOT NULL")
    suspend fun getTrackInfos(): List<TrackInfo>

    /**
     * Rows are matched by the primary key in each TrackIdOnly; ids without a row are skipped.
     */
    @Delete(entity = TrackHeader::class)
    suspend fun deleteTrackIds(trackHeaders: List<TrackIdOnly>)

    /**
     * Only the columns present in TrackRemoteIdsOnly are written, to the row with the matching id.
     */
    @Update(entity = TrackHeader::class)
    suspend fun updateRemoteIds(vararg remoteTrackIds: TrackRemoteIdsOnly)

    /**
     * The SQL uses IS NOT, which treats NULL as a value, so a NULL remoteId deletes the row only
     * when it has some remote auth id.
     */
    @Query(QUERY_DELETE_DUPLICATE)
    suspend fun deleteDuplicate(id: Long, remoteId: String?)

    /**
     * Returns the first header holding that remote auth id, or null.
     */
    @Query(QUERY_FIND_BY_REMOTE_ID)
    suspend fun findByRemoteAuthId(remoteId: String): TrackIdOnly?

    @Delete(entity = TrackHeader::class)
    suspend fun deleteByHeader(vararg trackHeader: TrackIdOnly)

    /**
     * Null when no fingerprint row was stored for the track.
     */
    @Query("SELECT * FROM fingerprint WHERE headerId = :trackId")
    suspend fun queryFingerprint(trackId: Long): TrackFingerprint?

    @Query("SELECT id, remoteAuthTrackId, remoteAnonTrackId FROM header WHERE id = :trackId")
    suspend fun queryRemoteIds(trackId: Long): TrackRemoteIdsOnly?

    /** Drops the recorded points of a track, keeping its header. */
    @Query("DELETE FROM location WHERE headerId = :headerId")
    suspend fun deleteTrackPoints(headerId: Long)

    /**
     * Rides hold no user id here: a guest's are the finished rides never uploaded under an account.
     * Deleting a header deletes its points, line and other rows with it (foreign-key cascade).
     */
    suspend fun deleteWithoutUserId(userId: String) = deleteTrackIds(getTrackIdsWithoutRemote())

    /** The recorded points of those rides. */
    suspend fun deleteGlobalTrackPointWithoutUserId(userId: String) =
        getTrackIdsWithoutRemote().forEach { deleteTrackPoints(it.id) }

    /** The drawn lines of those rides. */
    @Query("DELETE FROM geojson WHERE headerId IN (SELECT id FROM header WHERE status = 1 AND remoteAuthTrackId IS NULL) AND :userId IS NOT NULL")
    suspend fun deleteLoggedLineWithoutUserId(userId: String)

    /**
     * Same upsert as insertGeoJson, under another name.
     */
    @Upsert(entity = TrackGeoJson::class)
    suspend fun upsertState(geoJson: TrackGeoJson)

    /**
     * A partial update: header columns outside TrackDestinationOnly keep their values.
     */
    @Update(entity = TrackHeader::class)
    suspend fun updateDestinationName(destination: TrackDestinationOnly)

    /**
     * Partial update of the status column, for example moving a placeholder out of status 0.
     */
    @Update(entity = TrackHeader::class)
    suspend fun updateStatus(status: TrackStatusOnly)

    /**
     * Partial update with the columns of TrackPostTrip.
     */
    @Update(entity = TrackHeader::class)
    suspend fun updatePostTrip(postTrip: TrackPostTrip)

    /**
     * insert in this DAO writes START events only, so this is true once a STOP row has been
     * written by other code.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM navigation WHERE headerId = :headerId AND eventType = 'STOP')")
    suspend fun isNavigationFinished(headerId: Long): Boolean

    /**
     * Re-emits whenever the header table changes.
     */
    @Query("SELECT DISTINCT bikeType FROM header WHERE status = 1")
    fun queryUsedBikeTypesAllTime(): Flow<List<ModeOfTransport>>

    /** Bike types of the rides that start in [year], in device local time as queryDistanceForYear counts. */
    fun queryUsedBikeTypesForYear(year: Year): Flow<List<ModeOfTransport>> = queryUsedBikeTypesInYear(year.value)

    /** Bike types of the rides that start or end in [month] of [year], the bounds queryDistanceForMonth uses. */
    fun queryUsedBikeTypesForMonth(year: Year, month: Month): Flow<List<ModeOfTransport>> =
        queryUsedBikeTypesBetween(getStartOfMonth(year, month), getEndOfMonth(year, month))

    /**
     * 'localtime' applies the device zone, so a ride started just after local midnight on New Year
     * counts in the new year.
     */
    @Query("SELECT DISTINCT bikeType FROM header WHERE status = 1 AND CAST(strftime('%Y', startTimestamp / 1000, 'unixepoch', 'localtime') AS INTEGER) = :year")
    fun queryUsedBikeTypesInYear(year: Int): Flow<List<ModeOfTransport>>

    /**
     * Inclusive on both bounds, like the month distance queries.
     */
    @Query("SELECT DISTINCT bikeType FROM header WHERE status = 1 AND ((startTimestamp BETWEEN :start AND :end) OR (endTimestamp BETWEEN :start AND :end))")
    fun queryUsedBikeTypesBetween(start: Long, end: Long): Flow<List<ModeOfTransport>>

    /**
     * Every point of one track in timestamp order, across all segments; loadRecord and
     * createTrackRecord split it into segments.
     */
    @Query(QUERY_ALL_IDS)
    suspend fun getLocations(trackId: Long): List<TrackLocation>

    /**
     * Emits null when no header has that id.
     */
    @Query(QUERY_LOAD_HEADER)
    fun loadHeader(headerId: Long): Flow<TrackHeader?>

    /**
     * No ORDER BY; loadRecord takes the first row returned.
     */
    @Query(QUERY_NAVIGATIONS)
    suspend fun getNavigations(headerId: Long): List<TrackNavigation>

    /**
     * At most one matched row per header.
     */
    @Query(QUERY_MAP_MATCHED)
    suspend fun getMapMatched(headerId: Long): MapMatchedHeader?

    /** Locations of finished rides started in [start, end), one list per ride, for the heat map. */
    fun queryGeoPoints(start: Long, end: Long, modeOfTransport: ModeOfTransport): Flow<List<List<TrackLocation>>> =
        queryHeatMapLocations(start, end, modeOfTransport.name).map(::groupByRide)

    /**
     * All modes: the null bikeType passes the IS NULL test in the SQL.
     */
    fun queryGeoPoints(start: Long, end: Long): Flow<List<List<TrackLocation>>> =
        queryHeatMapLocations(start, end, null).map(::groupByRide)

    /**
     * Year is matched on the ride's local start year in SQL.
     */
    fun queryGeoPoints(year: Int, modeOfTransport: ModeOfTransport): Flow<List<List<TrackLocation>>> =
        queryHeatMapLocationsForYear(year, modeOfTransport.name).map(::groupByRide)

    /**
     * Every mode within one local year.
     */
    fun queryGeoPoints(year: Int): Flow<List<List<TrackLocation>>> =
        queryHeatMapLocationsForYear(year, null).map(::groupByRide)

    /**
     * Long.MIN_VALUE to Long.MAX_VALUE covers every start time.
     */
    fun queryGeoPoints(modeOfTransport: ModeOfTransport): Flow<List<List<TrackLocation>>> =
        queryHeatMapLocations(Long.MIN_VALUE, Long.MAX_VALUE, modeOfTransport.name).map(::groupByRide)

    /**
     * Every finished ride of every mode; groupByRide relies on the SQL ordering by headerId and
     * then timestamp.
     */
    fun queryGeoPoints(): Flow<List<List<TrackLocation>>> =
        queryHeatMapLocations(Long.MIN_VALUE, Long.MAX_VALUE, null).map(::groupByRide)


    /** Distance, duration and elevation of the rides with the given ids. */
    @Query(QUERY_RIDE_STATS)
    fun queryRideStats(ids: List<Long>): Flow<List<RidePeriodStatsData>>

    /** A null bikeType matches every mode. */
    @Query(QUERY_HEAT_MAP_LOCATIONS)
    fun queryHeatMapLocations(start: Long, end: Long, bikeType: String?): Flow<List<TrackLocation>>

    /**
     * SQL orders by headerId and then timestamp, so groupByRide gets one time-ordered list per
     * ride.
     */
    @Query(QUERY_HEAT_MAP_LOCATIONS_FOR_YEAR)
    fun queryHeatMapLocationsForYear(year: Int, bikeType: String?): Flow<List<TrackLocation>>


    /** Stats rows of every finished ride (all time), optionally of one mode of transport. */
    @Query("SELECT id, distance, duration, maxSpeed, elevationGain, startTimestamp, gamePoints AS points FROM header WHERE status = 1")
    fun queryRideStats(): Flow<List<RidePeriodStatsData>>

    /** Start time (epoch ms) of the oldest finished ride, or null when there is none. */
    @Query("SELECT MIN(startTimestamp) FROM header WHERE status = 1")
    suspend fun getOldestTrackDate(): Long?

    @Query("SELECT id, distance, duration, maxSpeed, elevationGain, startTimestamp, gamePoints AS points FROM header WHERE status = 1 AND bikeType = :bikeType")
    fun queryRideStats(bikeType: ModeOfTransport): Flow<List<RidePeriodStatsData>>

    /** Stats rows of the finished rides started in one local calendar year. */
    @Query("SELECT id, distance, duration, maxSpeed, elevationGain, startTimestamp, gamePoints AS points FROM header WHERE status = 1 AND cast(substr(datetime(startTimestamp / 1000, 'unixepoch', 'localtime'), 0, 5) as integer) = :year")
    fun queryRideStats(year: Int): Flow<List<RidePeriodStatsData>>

    /**
     * substr with start 0 yields the first four characters of "YYYY-MM-DD HH:MM:SS", the local
     * year, which is cast to an integer and compared.
     */
    @Query("SELECT id, distance, duration, maxSpeed, elevationGain, startTimestamp, gamePoints AS points FROM header WHERE status = 1 AND cast(substr(datetime(startTimestamp / 1000, 'unixepoch', 'localtime'), 0, 5) as integer) = :year AND bikeType = :bikeType")
    fun queryRideStats(year: Int, bikeType: ModeOfTransport): Flow<List<RidePeriodStatsData>>

    /** Stats rows of the finished rides started in [start, end). */
    @Query("SELECT id, distance, duration, maxSpeed, elevationGain, startTimestamp, gamePoints AS points FROM header WHERE status = 1 AND startTimestamp >= :start AND startTimestamp < :end")
    fun queryRideStats(start: Long, end: Long): Flow<List<RidePeriodStatsData>>

    /**
     * Start is inclusive and end exclusive here, unlike the BETWEEN month distance queries.
     */
    @Query("SELECT id, distance, duration, maxSpeed, elevationGain, startTimestamp, gamePoints AS points FROM header WHERE status = 1 AND startTimestamp >= :start AND startTimestamp < :end AND bikeType = :bikeType")
    fun queryRideStats(start: Long, end: Long, bikeType: ModeOfTransport): Flow<List<RidePeriodStatsData>>

    /**
     * With the default minQuality of 0, every point with quality 0 or higher is returned, oldest
     * first.
     */
    @Query("SELECT * FROM location WHERE headerId = :headerId AND quality >= :minQuality ORDER BY timestamp ASC")
    suspend fun queryLocations(headerId: Long, minQuality: Int = 0): List<TrackLocation>

    /** A ride that is recorded but not yet sent to the user's account, or null when all are sent. */
    @Query("SELECT id FROM header WHERE status = 1 AND remoteAuthTrackId IS NULL LIMIT 1")
    suspend fun getFirstUntransferred(): TrackIdOnly?

    /** The latest of these rides that has a feedback, or null. */
    suspend fun queryLatestFeedback(tracks: List<TrackHeader>): TrackHeader? = queryLatestFeedbackOf(tracks.map { it.id })

    /**
     * Returns the header with the latest start time among those with a non-null feedback, or null
     * when none has one.
     */
    @Query("SELECT * FROM header WHERE id IN (:ids) AND feedback IS NOT NULL ORDER BY startTimestamp DESC LIMIT 1")
    suspend fun queryLatestFeedbackOf(ids: List<Long>): TrackHeader?

    @Update(entity = TrackHeader::class)
    suspend fun updateTrackFeedback(update: TrackFeedbackUpdate)

    /** Finished ride headers for the paged ride list, newest first; a null year lists every year. */
    @Query("SELECT id, destination, distance, duration, startTimestamp, remoteAuthTrackId, gamePoints, trackLabel, name, averageSpeed FROM header WHERE status = 1 AND (:year IS NULL OR cast(substr(datetime(startTimestamp / 1000, 'unixepoch', 'localtime'), 0, 5) as integer) = :year) ORDER BY startTimestamp DESC")
    fun queryRideHeaders(year: Int?): PagingSource<Int, TrackListHeader>

    /** Headers of the given rides for a paged list, newest first. */
    @Query("SELECT id, destination, distance, duration, startTimestamp, remoteAuthTrackId, gamePoints, trackLabel, name, averageSpeed FROM header WHERE id IN (:ids) ORDER BY startTimestamp DESC")
    fun queryHeadersByIds(ids: List<Long>): PagingSource<Int, TrackListHeader>

    /**
     * Partial update with the columns of TrackPhotosUpdate.
     */
    @Update(entity = TrackHeader::class)
    suspend fun updatePhotos(update: TrackPhotosUpdate)
}

/**
 * Local-time start year; processing = 0 leaves out headers still flagged as processing, such as
 * fresh placeholders. Status is not filtered.
 */
private const val QUERY_DISTANCE_FOR_YEAR_ALL =
    """
SELECT SUM(distance) FROM header
WHERE CAST(strftime('%Y', startTimestamp / 1000, 'unixepoch', 'localtime') AS INTEGER) = :year
AND processing = 0
"""

/**
 * Rows with NULL bikeType count toward every mode's yearly sum.
 */
private const val QUERY_DISTANCE_FOR_YEAR_AND_TRANSPORT =
    """
SELECT SUM(distance) FROM header
WHERE CAST(strftime('%Y', startTimestamp / 1000, 'unixepoch', 'localtime') AS INTEGER) = :year
AND (bikeType is null OR bikeType = :modeOfTransport)
AND processing = 0
"""

/**
 * A ride counts when its start or end lies in the month. A ride starting at 23:50 on the last day
 * and ending at 00:20 on the next is in both months' sums.
 */
private const val QUERY_DISTANCE_FOR_MONTH_ALL =
    """
SELECT SUM(distance) FROM header
WHERE ((startTimestamp BETWEEN :monthStart AND :monthEnd) OR
    (endTimestamp BETWEEN :monthStart AND :monthEnd))
AND processing = 0
"""

/**
 * Same window as the all-modes month query, with an exact bikeType match.
 */
private const val QUERY_DISTANCE_FOR_MONTH_AND_TRANSPORT =
    """
SELECT SUM(distance) FROM header
WHERE ((startTimestamp BETWEEN :monthStart AND :monthEnd) OR
    (endTimestamp BETWEEN :monthStart AND :monthEnd))
AND bikeType = :modeOfTransport
AND processing = 0
"""

/**
 * Every box check must pass, and distance is checked first as the cheapest filter. With no ORDER
 * BY, which five matches come back is up to SQLite.
 */
private const val QUERY_SIMILAR_BY_BOUNDS =
    """
SELECT header.* FROM header
JOIN fingerprint as fg ON header.id = fg.headerId
WHERE
    -- 1) quick distance filter
    header.distance BETWEEN :distMin AND :distMax AND
    -- 2) origin + dest bounds checks
    fg.origin_lat >= :originMinLat AND fg.origin_lat <= :originMaxLat AND
    fg.origin_lon >= :originMinLon AND fg.origin_lon <= :originMaxLon AND
    fg.destination_lat >= :destinationMinLat AND fg.destination_lat <= :destinationMaxLat AND
    fg.destination_lon >= :destinationMinLon AND fg.destination_lon <= :destinationMaxLon AND
    -- 3) the rest
    fg.sample01_lat >= :sample01MinLat AND fg.sample01_lat <= :sample01MaxLat AND
    fg.sample01_lon >= :sample01MinLon AND fg.sample01_lon <= :sample01MaxLon AND
    fg.sample02_lat >= :sample02MinLat AND fg.sample02_lat <= :sample02MaxLat AND
    fg.sample02_lon >= :sample02MinLon AND fg.sample02_lon <= :sample02MaxLon AND
    fg.sample03_lat >= :sample03MinLat AND fg.sample03_lat <= :sample03MaxLat AND
    fg.sample03_lon >= :sample03MinLon AND fg.sample03_lon <= :sample03MaxLon AND
    fg.sample04_lat >= :sample04MinLat AND fg.sample04_lat <= :sample04MaxLat AND
    fg.sample04_lon >= :sample04MinLon AND fg.sample04_lon <= :sample04MaxLon AND
    fg.sample05_lat >= :sample05MinLat AND fg.sample05_lat <= :sample05MaxLat AND
    fg.sample05_lon >= :sample05MinLon AND fg.sample05_lon <= :sample05MaxLon AND
    fg.sample06_lat >= :sample06MinLat AND fg.sample06_lat <= :sample06MaxLat AND
    fg.sample06_lon >= :sample06MinLon AND fg.sample06_lon <= :sample06MaxLon AND
    fg.sample07_lat >= :sample07MinLat AND fg.sample07_lat <= :sample07MaxLat AND
    fg.sample07_lon >= :sample07MinLon AND fg.sample07_lon <= :sample07MaxLon AND
    fg.sample08_lat >= :sample08MinLat AND fg.sample08_lat <= :sample08MaxLat AND
    fg.sample08_lon >= :sample08MinLon AND fg.sample08_lon <= :sample08MaxLon AND
    -- 4) finally bar this from selecting exactly same track
    fg.headerId != :headerId
LIMIT 5
"""

/**
 * The IN list holds one chunk of timestamps from updatePointQualityByTimestamp.
 */
private const val QUERY_UPDATE_QUALITY =
    "UPDATE location SET quality = :quality WHERE headerId = :headerId AND timestamp IN (:timestamps)"

/**
 * Lists the id and remote auth id of every header with a remote auth id.
 */
private const val QUERY_UPLOADED_IDS =
    "SELECT id, remoteAuthTrackId FROM header WHERE remoteAuthTrackId IS NOT NULL AND id IS NOT NULL"

/**
 * Deletes a header by id unless it already holds the given remote auth id.
 */
private const val QUERY_DELETE_DUPLICATE =
    "DELETE FROM header WHERE id = :id AND remoteAuthTrackId IS NOT :remoteId"

/**
 * Returns any one header holding the remote auth id.
 */
private const val QUERY_FIND_BY_REMOTE_ID =
    "SELECT id FROM header WHERE remoteAuthTrackId = :remoteId LIMIT 1"

/**
 * Selects every location row of one track, oldest first.
 */
private const val QUERY_ALL_IDS = """
    SELECT * FROM location
    WHERE headerId = :trackId
    ORDER BY timestamp ASC
    """

/**
 * Loads a header by id; Room observes the header table for the Flow.
 */
private const val QUERY_LOAD_HEADER =
    "SELECT * FROM header WHERE id = :headerId"

/**
 * Returns all navigation events of a header, unordered.
 */
private const val QUERY_NAVIGATIONS =
    "SELECT * FROM navigation WHERE headerId = :headerId"

/**
 * Returns at most one matched row per header.
 */
private const val QUERY_MAP_MATCHED =
    "SELECT * FROM matched WHERE headerId = :headerId LIMIT 1"

/**
 * Start is inclusive and end exclusive, on the header's start time. Only finished rides (status 1)
 * count, and a NULL :bikeType matches every mode.
 */
private const val QUERY_HEAT_MAP_LOCATIONS = """
    SELECT location.* FROM location INNER JOIN header ON location.headerId = header.id
    WHERE header.status = 1 AND header.startTimestamp >= :start AND header.startTimestamp < :end
    AND (:bikeType IS NULL OR header.bikeType = :bikeType)
    ORDER BY location.headerId, location.timestamp
    """

/**
 * Local start year as in the distance queries, and finished rides only.
 */
private const val QUERY_HEAT_MAP_LOCATIONS_FOR_YEAR = """
    SELECT location.* FROM location INNER JOIN header ON location.headerId = header.id
    WHERE header.status = 1
    AND CAST(strftime('%Y', header.startTimestamp / 1000, 'unixepoch', 'localtime') AS INTEGER) = :year
    AND (:bikeType IS NULL OR header.bikeType = :bikeType)
    ORDER BY location.headerId, location.timestamp
    """

/**
 * The ids decide the rows; there is no status or processing filter.
 */
private const val QUERY_RIDE_STATS = """
    SELECT id, distance, duration, maxSpeed, elevationGain, startTimestamp, gamePoints AS points
    FROM header WHERE id IN (:ids)
    """
