/*
 * Keeps one filter of period and bike type, and derives three live streams from it: aggregate
 * stats, the percent change in distance against the preceding period, and the bike types ridden in
 * the period. Each stream uses transformLatest, so every new filter value cancels the running
 * query and switches to the one its period selects. A null year means all time, a year with a null
 * month means that year, and both set means that month.
 */
package com.cyrolix.bikeapp.ui.achievements.stats

import androidx.lifecycle.ViewModel
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.data.local.Filter
import com.cyrolix.bikeapp.dbtasks.RecordsStatsRepository
import java.time.Month
import java.time.Year
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

class StatsViewModel(val recordsStatsRepository: RecordsStatsRepository) : ViewModel() {
    /**
     * Starts from Year.now() with its other two fields null.
     */
    val filter = MutableStateFlow(
        Filter(Year.now(), null, null)
    )
    val statsData = filter.transformLatest { filter ->
        val filterBikeType = filter.bikeType
        val filterYear = filter.year
        val filterMonth = filter.month
        // The year is checked first, so a month set without a year is ignored and all-time stats
        // are queried.
        val flow = if (filterYear == null) {
            recordsStatsRepository.queryStatsAllTime(filterBikeType).flowOn(Dispatchers.Default)
        } else if (filterMonth == null) {
            recordsStatsRepository.queryStatsForYear(filterYear, filterBikeType).flowOn(Dispatchers.Default)
        } else {
            recordsStatsRepository.queryStatsForMonth(filterYear, filterMonth, filterBikeType).flowOn(Dispatchers.Default)
        }
        emitAll(flow)
    }
    val distanceIncrease = filter.transformLatest { filter ->
        val flow = run {
            val filterBikeType = filter.bikeType
            val filterYear = filter.year
            val filterMonth = filter.month
            if (filterYear == null) {
                // With no year there is no preceding period to compare against, so the change is a
                // constant 0.
                flowOf(0)
            } else {
                val trackDao = recordsStatsRepository.trackDao
                if (filterMonth == null) {
                    combine(
                        trackDao.queryDistanceForYear(filterYear.minusYears(1), filterBikeType),
                        trackDao.queryDistanceForYear(filterYear, filterBikeType)
                    ) { previousDistance, currentDistance ->
                        previousDistance to currentDistance
                    }.flowOn(Dispatchers.Default).mapLatest { (previousDistance, currentDistance) ->
                        if (previousDistance == null || previousDistance == 0.0) {
                            // With no distance, or zero distance, in the previous period the
                            // percentage is undefined, so 100 is reported. Otherwise 200 before
                            // and 250 now gives 50 * 100 / 200 = 25. A missing current distance
                            // counts as 0, which gives -100, and toInt truncates toward zero.
                            100
                        } else {
                            (((currentDistance ?: 0.0) - previousDistance) * 100 / previousDistance).toInt()
                        }
                    }
                } else {
                    // The month before January lies in the previous year
                    val isJanuary = filterMonth.value == Month.JANUARY.value
                    // Month.minus(1) wraps JANUARY to DECEMBER, and the year is stepped back only
                    // in that case, so January is compared with December of the year before.
                    combine(
                        trackDao.queryDistanceForMonth(filterYear.minusYears(if (isJanuary) 1L else 0L), filterMonth.minus(1), filterBikeType),
                        trackDao.queryDistanceForMonth(filterYear, filterMonth, filterBikeType)
                    ) { previousDistance, currentDistance ->
                        previousDistance to currentDistance
                    }.flowOn(Dispatchers.Default).mapLatest { (previousDistance, currentDistance) ->
                        if (previousDistance == null || previousDistance == 0.0) {
                            100
                        } else {
                            (((currentDistance ?: 0.0) - previousDistance) * 100 / previousDistance).toInt()
                        }
                    }
                }
            }
        }
        emitAll(flow)
    }
    /**
     * Only the period selects the query here; the bike type in the filter is not passed on.
     */
    val usedBikeTypes = filter.transformLatest { filter ->
        val flow = run {
            val filterYear = filter.year
            val filterMonth = filter.month
            val trackDao = recordsStatsRepository.trackDao
            if (filterYear == null) {
                trackDao.queryUsedBikeTypesAllTime().flowOn(Dispatchers.Default)
            } else if (filterMonth == null) {
                trackDao.queryUsedBikeTypesForYear(filterYear).flowOn(Dispatchers.Default)
            } else {
                trackDao.queryUsedBikeTypesForMonth(filterYear, filterMonth).flowOn(Dispatchers.Default)
            }
        }
        emitAll(flow)
    }

    fun setPeriod(year: Year?, month: Month?) {
        // update replaces year and month in one atomic step, so collectors never see a filter that
        // mixes the old year with the new month.
        filter.update {
            it.copy(year = year, month = month)
        }
    }

    /** Filters the stats by one mode of transport; null (or UNKNOWN, "all bikes") takes every ride. */
    fun setBikeType(bikeType: ModeOfTransport?) {
        // The period is kept, but the filter still changes, so all three streams restart their
        // queries.
        filter.update {
            it.copy(bikeType = bikeType)
        }
    }
}
