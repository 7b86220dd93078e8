/*
 * Starts planner data loads by launching fragment.waypointsDispatcher with fixed selector codes,
 * one coroutine per code, in the caller's scope, and stores location results on the planner view
 * model. Each start method only launches and returns at once, so the launched jobs run
 * concurrently and are cancelled together with the scope.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import com.cyrolix.bikeapp.xoi.domain.GetCurrentLocationFlowUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Launches the waypoint collectors of [PlannerFragment] and handles current location results.
 */
class PlannerWaypointsCollector(private val fragment: PlannerFragment) {

    fun startInitialLoad(scope: CoroutineScope) {
        scope.launch { fragment.waypointsDispatcher(7) }
    }

    fun startRouteLoads(scope: CoroutineScope) {
        scope.launch { fragment.waypointsDispatcher(2) }
        scope.launch { fragment.waypointsDispatcher(3) }
    }

    fun handleCurrentLocation(result: GetCurrentLocationFlowUseCase.Result) {
        // A successful result overwrites the view model's _userLocation; an error is only logged
        // at debug level and leaves the previous location in place.
        when (result) {
            is GetCurrentLocationFlowUseCase.Result.Success ->
                fragment.plannerViewModel._userLocation.value = result.location
            is GetCurrentLocationFlowUseCase.Result.Error ->
                Timber.d(result.exception)
        }
    }

    fun startSecondaryLoad(scope: CoroutineScope) {
        scope.launch { fragment.waypointsDispatcher(12) }
    }

    fun startLocationDependentLoads(scope: CoroutineScope) {
        scope.launch { fragment.waypointsDispatcher(13) }
        scope.launch { fragment.waypointsDispatcher(14) }
    }
}
