/*
 * Exposes the stored planned rides together with their refresh progress, plus the plan history.
 * Every request sent to refreshRequests starts a synchronization, and one request is emitted at
 * start so that collecting uiState always triggers an initial sync. A failed sync sends its error
 * code once through refreshErrors, while uiState only carries the loading flags.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plans

import androidx.lifecycle.ViewModel
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.data.repository.PlannedRideRepository
import com.cyrolix.bikeapp.routing.data.PlanRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformLatest

class SavedPlanViewModel(
    repository: PlanRepository,
    val plannedRideRepository: PlannedRideRepository
) : ViewModel() {

    /**
     * receiveAsFlow hands each request to a single collector. The buffer lets senders queue
     * requests without waiting.
     */
    val refreshRequests = Channel<RefreshRequest>(Channel.BUFFERED)
    private val _refreshErrors = Channel<Resource.ErrorCode>(Channel.BUFFERED)
    val refreshErrors: Flow<Resource.ErrorCode> = _refreshErrors.receiveAsFlow()


    // Combines the current user's planned rides with the refresh progress: a refresh with no ride
    // stored yet shows as the initial load, any other as the swipe indicator.
    val uiState =
        combine(
            plannedRideRepository.plannedRideDao.observeAll().map { Success(it) },
            refreshRequests.receiveAsFlow().onStart { emit(RefreshRequest(forceFetch = false)) }
                .transformLatest {
                    // transformLatest cancels a sync that is still running when a newer request
                    // arrives, so only the latest request ends with isRefreshing false.
                    emit(RefreshState(isRefreshing = true, errorCode = null))
                    // A result that is not an ApiFailure gives a null error; for a failure, its
                    // errorCode is passed on.
                    val error = (plannedRideRepository.synchronizePlannedRides() as? ApiFailure)?.errorCode
                    emit(RefreshState(isRefreshing = false, errorCode = error))
                }
                .onEach { state -> state.errorCode?.let { _refreshErrors.send(it) } }
                .map { it.isRefreshing },
        ) { plannedRides, isRefreshing ->
            SavedPlansUiState(plannedRides.data, isRefreshing && plannedRides.data.isEmpty(), isRefreshing && plannedRides.data.isNotEmpty())
        }

    /**
     * Not combined into uiState; HistoryPlansFragment collects it directly.
     */
    val historyPlans = repository.planHistoryDao.getAll()

    data class RefreshRequest(val forceFetch: Boolean)

    data class RefreshState(
        val isRefreshing: Boolean,
        val errorCode: Resource.ErrorCode?,
    )

}
