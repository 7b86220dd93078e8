/*
 * Runs the planned-ride screen. loadPlannedRide records a versioned request, marks it refreshing
 * and launches refresh, which syncs through the repository and then stores the outcome in
 * refreshState. uiState pairs the current request with that refresh state and observes the stored
 * ride only after the matching refresh ends without a fatal error. Sync failures that still leave
 * a cached ride are sent once through refreshErrors instead of replacing the ride on screen.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.cyrolix.bikeapp.core.data.repository.common.Resource.ErrorCode
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.data.repository.PlannedRideRepository
import com.cyrolix.bikeapp.routing.data.PlanRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PlannedRideViewModel(
    application: Application,
    val plannedRideRepository: PlannedRideRepository,
    val planRepository: PlanRepository,
) : AndroidViewModel(application) {

    /**
     * Stays null until loadPlannedRide runs, which keeps uiState at its empty default.
     */
    val plannedRideRequest = MutableStateFlow<PlannedRideRequest?>(null)
    val refreshState = MutableStateFlow(RefreshState())
    var refreshJob: Job? = null

    data class PlannedRideRequest(
        val localId: Long?,
        val remoteId: String?,
        val requestVersion: Long,
    )

    data class RefreshState(
        val requestVersion: Long = 0L,
        val isRefreshing: Boolean = false,
        val fatalError: ErrorCode? = null,
    )

    /**
     * The buffer lets refresh usually send without waiting for a collector, and receiveAsFlow
     * hands each error to only one collector.
     */
    val _refreshErrors = Channel<ErrorCode>(Channel.BUFFERED)
    val refreshErrors = _refreshErrors.receiveAsFlow()

    val uiState = combine(
        plannedRideRequest,
        refreshState,
    ) { request, refreshState ->
        Pair(request, refreshState)
    }.flatMapLatest { (request, refreshState) ->
        if (request == null) return@flatMapLatest flowOf(PlannedRideUiState())
        // A request newer than the refresh state means its refresh has not reported yet, so
        // loading is shown instead of older data.
        if (refreshState.requestVersion != request.requestVersion) {
            return@flatMapLatest flowOf(PlannedRideUiState(isRefreshing = true))
        }
        if (refreshState.isRefreshing) {
            return@flatMapLatest flowOf(PlannedRideUiState(isRefreshing = true))
        }
        if (refreshState.fatalError != null) {
            return@flatMapLatest flowOf(PlannedRideUiState(errorCode = refreshState.fatalError))
        }

        plannedRideRepository.observePlannedRide(request.remoteId, request.localId)
            .map { plannedRide ->
                PlannedRideUiState(
                    plannedRide = plannedRide,
                    isRefreshing = false,
                    errorCode = ErrorCode.DATA_NOT_EXIST.takeIf { plannedRide == null },
                )
            }
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        PlannedRideUiState(),
    )

    fun loadPlannedRide(localId: Long?, remoteId: String?, forceRefresh: Boolean) {
        // Versions start at 1 and rise by one per call, so a second call gives 2 and no request
        // ever equals an earlier one.
        val requestVersion = (plannedRideRequest.value?.requestVersion ?: 0L) + 1L
        val request = PlannedRideRequest(
            requestVersion = requestVersion,
            localId = localId,
            remoteId = remoteId,
        )
        // The refresh state is written first, so any in-between pairing uiState sees either has
        // mismatched versions or isRefreshing set, and both show loading.
        refreshState.value = RefreshState(requestVersion = requestVersion, isRefreshing = true)
        plannedRideRequest.value = request
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            refresh(request, forceRefresh)
        }
    }

    suspend fun refresh(request: PlannedRideRequest, forceRefresh: Boolean) {
        val refreshError = (
            when {
                // A local id takes precedence over a remote id. Any result that is not an
                // ApiFailure counts as no error.
                request.localId != null && forceRefresh -> plannedRideRepository.synchronizePlannedRides()
                request.localId != null -> plannedRideRepository.synchronizePlannedRidesIfStale()
                request.remoteId != null && forceRefresh -> plannedRideRepository.synchronizePlannedRide(request.remoteId)
                request.remoteId != null -> plannedRideRepository.synchronizePlannedRideIfStale(request.remoteId)
                else -> null
            } as? ApiFailure
            )?.errorCode
        val cachedPlannedRide = plannedRideRepository.observePlannedRide(request.remoteId, request.localId).first()
        val errorCode = when {
            // A failed sync with a cached copy is not fatal: the error goes out once and the
            // cached ride stays visible.
            refreshError != null && cachedPlannedRide != null -> {
                _refreshErrors.send(refreshError)
                null
            }
            refreshError != null -> refreshError
            cachedPlannedRide == null -> ErrorCode.DATA_NOT_EXIST
            else -> null
        }

        // Equality includes requestVersion, so a late refresh for request 1 cannot overwrite the
        // state of request 2.
        if (plannedRideRequest.value == request) {
            refreshState.value = RefreshState(
                requestVersion = request.requestVersion,
                isRefreshing = false,
                fatalError = errorCode,
            )
        }
    }
}
