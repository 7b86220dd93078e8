/*
 * Turns the ride data from TrackDao into statistics, paged lists and map points for the records
 * screens. The similar-ride queries first look up a ride's fingerprint and fetch the rides that
 * match it, then either page their headers or add up their distance, duration and elevation. The
 * all-time, year and month queries each pick an unfiltered or a mode-of-transport-filtered DAO
 * flow. They pass every emitted ride list through countStats, which buckets distance by year,
 * month or day and emits one RidePeriodStats into the transforming flow. queryHeatMap picks one of
 * six location queries according to which filter fields are set.
 */
package com.cyrolix.bikeapp.dbtasks

import com.cyrolix.bikeapp.api.backend.GamePoint
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.utils.toLocalDateTime
import com.cyrolix.bikeapp.data.local.Filter
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.model.track.TrackLocation
import com.cyrolix.bikeapp.pojos.RidePeriodStats
import com.cyrolix.bikeapp.pojos.RidePeriodStats.PeriodType
import com.cyrolix.bikeapp.pojos.RidePeriodStatsData
import com.cyrolix.bikeapp.pojos.SimilarRidesStats
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.cyrolix.bikeapp.pojos.RideHeader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import java.time.Month
import java.time.Year
import timber.log.Timber

/**
 * The DAO is the only field, so no state is kept between calls and each query builds its own flow.
 */
class RecordsStatsRepository(val trackDao: TrackDao) {

    /**
     * Returns how many rides querySimilar reports for this ride's fingerprint; a ride with no
     * fingerprint gives 0.
     */
    suspend fun querySimilarRidesCount(rideId: Long): Int = trackDao.queryFingerprint(rideId)
        ?.let { trackDao.querySimilar(it) }
        ?.size ?: 0

    /**
     * Pages the headers of the rides similar to headerId plus the ride itself, newest first. The
     * id list starts empty (only the ride itself), and stays so when the ride has no fingerprint.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun querySimilarRides(headerId: Long): Flow<PagingData<RideHeader>> =
        flow {
            // Emitting the empty list first lets the pager show the ride's own header at once.
            // When the real id list arrives, flatMapLatest drops the first pager and starts a new
            // one.
            emit(emptyList())
            // Without a fingerprint the flow ends here, so only the ride itself is ever paged.
            val fingerprint = trackDao.queryFingerprint(headerId) ?: return@flow
            emit(trackDao.querySimilar(fingerprint).map { it.id })
        }.flatMapLatest { similarIds ->
            // Pages of 20 with a prefetch distance of 0, starting at key 0.
            Pager(PagingConfig(20, 0), 0) { trackDao.queryHeadersByIds(similarIds + headerId) }
                .flow.map { page -> page.map(QuerySimilarRidesHeaderMapper) }
        }

    fun querySimilarRidesStats(headerId: Long): Flow<SimilarRidesStats?> = flow {
        val fingerprint = trackDao.queryFingerprint(headerId)
        // Without a fingerprint the id list stays empty and headerId is not added.
        val ids = if (fingerprint == null) {
            emptyList()
        } else {
            trackDao.querySimilar(fingerprint).map { it.id } + listOf(headerId)
        }
        emitAll(
            trackDao.queryRideStats(ids)
                .transform { rides ->
                    if (rides.isEmpty()) {
                        // An empty result emits null instead of dividing by a rideCount of 0
                        // below.
                        emit(null)
                    } else {
                        var totalDistance = 0.0
                        var totalDuration = 0L
                        // rideCount ends equal to rides.size. The duration average uses Long
                        // division, so 3 rides totalling 100 give 33.
                        var rideCount = 0
                        var totalElevationGain = 0
                        for (ride in rides) {
                            totalDistance += ride.distance
                            totalDuration += ride.duration
                            rideCount++
                            totalElevationGain += ride.elevationGain
                        }
                        emit(
                            SimilarRidesStats(
                                totalDistance,
                                totalDuration,
                                totalDistance / rideCount,
                                totalDuration / rideCount,
                                rideCount,
                                totalElevationGain
                            )
                        )
                    }
                }
                .flowOn(Dispatchers.Default)
        )
    }

    /**
     * Folds one ride list into a RidePeriodStats and emits it to collector. periodFrom..periodTo
     * is the inclusive range of period values, and note that periodTo comes first in the argument
     * order. Each slot of periodCount holds the distance summed over the rides in that period.
     */
    suspend fun countStats(
        stats: List<RidePeriodStatsData>,
        periodTo: Int,
        periodFrom: Int,
        type: PeriodType,
        collector: FlowCollector<RidePeriodStats>
    ) {
        var totalDistance = 0.0
        var totalDuration = 0L
        var rideCount = 0
        var maxSpeed = 0.0
        var longestDistance = 0.0
        var totalElevationGain = 0
        var maxElevationGain = 0
        // One slot per period value: a month with periodFrom 1 and periodTo 30 gives 30 slots, and
        // months 1 to 12 give 12.
        val periodStatsSize = periodTo - periodFrom + 1
        val periodCount = Array(periodStatsSize) { 0 }
        val disciplinePoints = HashMap<String, Int>()

        // The grouping key is the year, the month (1-12) or the day of month of each ride's start,
        // chosen by type.
        stats.groupBy {
            val localDateTime = it.startTimestamp.toLocalDateTime()
            when (type) {
                PeriodType.ALL_TIME -> localDateTime.year
                PeriodType.YEAR -> localDateTime.monthValue
                PeriodType.MONTH -> localDateTime.dayOfMonth
            }
        }.forEach { (periodValue, statsPerPeriod) ->
            if (periodValue in periodFrom..periodTo) {
                // For example, year values starting at periodFrom 2019 put year 2021 at index 2.
                val index = periodValue - periodFrom
                // Each ride's distance is cut to Int before summing, so two rides of 2.9 add 4,
                // not 5.8.
                periodCount[index] += statsPerPeriod.sumOf { it.distance.toInt() }
            } else {
                // Rides whose period falls outside the range are only logged here. They still
                // count toward every total below.
                Timber.e("invalid ${type.name} value: $periodValue")
            }
            for (ride in statsPerPeriod) {
                totalDistance += ride.distance
                totalDuration += ride.duration
                rideCount++
                // Rides without a stored max speed fall back to the fastest good-quality location
                val rideMaxSpeed = ride.maxSpeed.takeIf { it != 0.0 }
                    ?: trackDao.queryLocations(ride.id)
                        .filter { it.quality >= 1 }
                        .mapNotNull { it.speed }
                        .maxOrNull()
                        ?.takeIf { it.isFinite() }
                        ?.toDouble()
                    ?: 0.0
                // A fallback speed that is NaN or infinite has already become 0.0, so it cannot
                // affect the maximum.
                maxSpeed = maxOf(maxSpeed, rideMaxSpeed)
                longestDistance = maxOf(longestDistance, ride.distance)
                totalElevationGain += ride.elevationGain
                maxElevationGain = maxOf(maxElevationGain, ride.elevationGain)
                // merge adds each point to its discipline's running total, inserting it unchanged
                // the first time. A ride with null points adds nothing.
                ride.points?.forEach { point ->
                    disciplinePoints.merge(point.disciplineId, point.value) { old, new -> old + new }
                }
            }
        }
        // Indexes map back to real period values (index 0 becomes periodFrom), so every value in
        // range is present, with 0 for periods without rides.
        val periodPoints: Map<Int, Int> =
            periodCount.mapIndexed { index, value -> index + periodFrom to value }.toMap()
        // Discipline totals are ordered highest first.
        val sortedPoints =
            disciplinePoints.map { GamePoint(it.key, it.value) }.sortedByDescending { it.value }
        // Emitted exactly once per call, so each ride list from upstream yields one
        // RidePeriodStats.
        collector.emit(
            RidePeriodStats(
                type,
                totalDistance,
                totalDuration,
                rideCount,
                maxSpeed,
                longestDistance,
                totalElevationGain,
                maxElevationGain,
                periodPoints,
                sortedPoints
            )
        )
    }

    /** One RidePeriodStats per change of the rides, bucketed by year from the first ride's year. */
    fun queryStatsAllTime(bikeType: ModeOfTransport?): Flow<RidePeriodStats> =
        (if (bikeType == null || bikeType == ModeOfTransport.UNKNOWN) trackDao.queryRideStats() else trackDao.queryRideStats(bikeType))
            .transform { rides ->
                val currentYear = Year.now().value
                // With no rides the range begins one year before the current year.
                val startYear = rides.minByOrNull { it.startTimestamp }?.startTimestamp?.toLocalDateTime()?.year ?: (currentYear - 1)
                // The current year is the upper bound, so with a first ride three years back the
                // map has four year slots. A ride dated after the current year is logged as out of
                // range.
                countStats(rides, currentYear, startYear, PeriodType.ALL_TIME, this)
            }

    /** The rides of one year, bucketed by month 1-12. */
    fun queryStatsForYear(year: Year, bikeType: ModeOfTransport?): Flow<RidePeriodStats> =
        (if (bikeType == null || bikeType == ModeOfTransport.UNKNOWN) trackDao.queryRideStats(year.value) else trackDao.queryRideStats(year.value, bikeType))
            .transform { rides -> countStats(rides, Month.DECEMBER.value, Month.JANUARY.value, PeriodType.YEAR, this) }

    /** The rides started in one month, bucketed by day of month. */
    fun queryStatsForMonth(year: Year, month: Month, bikeType: ModeOfTransport?): Flow<RidePeriodStats> {
        val start = TrackDao.getStartOfMonth(year, month)
        val end = TrackDao.getEndOfMonth(year, month)
        // month.length(year.isLeap) sets the last day slot, so a leap-year February gets 29 slots
        // and other Februaries get 28.
        return (if (bikeType == null || bikeType == ModeOfTransport.UNKNOWN) trackDao.queryRideStats(start, end) else trackDao.queryRideStats(start, end, bikeType))
            .transform { rides -> countStats(rides, month.length(year.isLeap), 1, PeriodType.MONTH, this) }
    }

    /**
     * A null bikeType and UNKNOWN both mean no transport filter.
     */
    fun queryHeatMap(filter: Filter): Flow<List<List<TrackLocation>>> {
        val year = filter.year
        val month = filter.month
        val bikeType = filter.bikeType
        // Branches are tried in order. A month is only used together with a year, so a month given
        // without a year falls through to the bikeType or unfiltered query.
        val flow = when {
            year != null && month != null && bikeType != null && bikeType != ModeOfTransport.UNKNOWN -> {
                val start = TrackDao.getStartOfMonth(year, month)
                val end = TrackDao.getEndOfMonth(year, month)
                trackDao.queryGeoPoints(start, end, bikeType)
            }
            year != null && month != null -> {
                val start = TrackDao.getStartOfMonth(year, month)
                val end = TrackDao.getEndOfMonth(year, month)
                trackDao.queryGeoPoints(start, end)
            }
            year != null && bikeType != null && bikeType != ModeOfTransport.UNKNOWN -> {
                trackDao.queryGeoPoints(year.value, bikeType)
            }
            year != null -> {
                trackDao.queryGeoPoints(year.value)
            }
            bikeType != null && bikeType != ModeOfTransport.UNKNOWN -> {
                trackDao.queryGeoPoints(bikeType)
            }
            else -> {
                trackDao.queryGeoPoints()
            }
        }
        // Moves the upstream DAO flow onto the Default dispatcher, whatever context collects it.
        return flow.flowOn(Dispatchers.Default)
    }
}
