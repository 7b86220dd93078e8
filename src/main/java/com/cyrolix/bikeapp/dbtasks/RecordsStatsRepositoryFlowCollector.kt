/*
 * Turns each list of ride headers from an upstream flow into a stats result for the wrapped
 * collector, with classId fixed at construction. Branch 0 and the default branch pass the list to
 * repository.countStats with bounds and a period type, and countStats emits into collector. Branch
 * 1 sums the rides itself and emits one SimilarRidesStats, or null.
 */
package com.cyrolix.bikeapp.dbtasks

import com.cyrolix.bikeapp.core.utils.toLocalDateTime
import com.cyrolix.bikeapp.pojos.RidePeriodStats
import com.cyrolix.bikeapp.pojos.RidePeriodStatsData
import com.cyrolix.bikeapp.pojos.SimilarRidesStats
import java.time.Month
import java.time.Year
import kotlinx.coroutines.flow.FlowCollector

// classId selects the stats query: 0 = all time, 1 = similar rides, otherwise a single year.
internal class RecordsStatsRepositoryFlowCollector(
    private val collector: FlowCollector<Any?>,
    private val repository: RecordsStatsRepository,
    private val classId: Int,
) : FlowCollector<List<RidePeriodStatsData>> {
    override suspend fun emit(value: List<RidePeriodStatsData>) {
        when (classId) {
            0 -> {
                val rides = value
                val currentYear = Year.now().value
                val startYear: Int
                // The earliest start timestamp sets the first year of the all-time range. An empty
                // list falls back to the year before the current one, so with current year Y the
                // range is Y-1 to Y.
                val minByOrNull = rides.minByOrNull { it.startTimestamp }
                if (minByOrNull != null) {
                    val dateTime = minByOrNull.startTimestamp.toLocalDateTime()
                    startYear = dateTime.year
                } else {
                    startYear = currentYear - 1
                }
                repository.countStats(rides, currentYear, startYear, RidePeriodStats.PeriodType.ALL_TIME, collector)
            }
            1 -> {
                val rides = value
                // An empty list emits null instead of stats, which also keeps the averages below
                // from dividing by a zero count.
                if (rides.isEmpty()) {
                    collector.emit(null)
                } else {
                    var totalDistance = 0.0
                    var totalDuration = 0L
                    var count = 0
                    var totalElevation = 0
                    for (ride in rides) {
                        totalDistance += ride.distance
                        totalDuration += ride.duration
                        count++
                        totalElevation += ride.elevationGain
                    }
                    // The average duration uses Long division and truncates, so durations of 4 and
                    // 5 over two rides give 4, not 4.5.
                    collector.emit(SimilarRidesStats(totalDistance, totalDuration, totalDistance / count, totalDuration / count, count, totalElevation))
                }
            }
            else -> {
                val rides = value
                val startYear = Month.JANUARY.value
                val endYear = Month.DECEMBER.value
                // Passes December's number, 12, as the end bound and January's number, 1, as the
                // start bound.
                repository.countStats(rides, endYear, startYear, RidePeriodStats.PeriodType.YEAR, collector)
            }
        }
    }
}
