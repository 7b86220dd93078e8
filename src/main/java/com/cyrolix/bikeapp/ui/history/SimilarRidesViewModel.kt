/*
 * Exposes similar rides, their statistics and the ride header, all driven by one header id.
 */
package com.cyrolix.bikeapp.ui.history

import androidx.lifecycle.ViewModel
import com.cyrolix.bikeapp.dbtasks.RecordRepository
import com.cyrolix.bikeapp.dbtasks.RecordsStatsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

class SimilarRidesViewModel(
    private val recordsStatsRepository: RecordsStatsRepository,
    private val recordRepository: RecordRepository,
) : ViewModel() {

    /**
     * Starts as null, so no query runs until an id is set.
     */
    val headerIdFlow = MutableStateFlow<Long?>(null)

    /**
     * transformLatest drops the previous query's collection whenever a new id arrives; each
     * collector runs its own query.
     */
    val similarRides = headerIdFlow.filterNotNull()
        .transformLatest { headerId ->
            emitAll(recordsStatsRepository.querySimilarRides(headerId))
        }

    val ridesStats = headerIdFlow.filterNotNull()
        .transformLatest { headerId ->
            emitAll(recordsStatsRepository.querySimilarRidesStats(headerId))
        }

    val rideData = headerIdFlow.filterNotNull()
        .transformLatest { headerId -> emitAll(recordRepository.trackDao.loadHeader(headerId)) }
}
