/*
 * Wraps a PlannerViewModel with suspend routines that read and change its state. The two collect
 * methods use collectLatest, so each one suspends for as long as its flow keeps emitting. The
 * other methods reset the round-trip setting, apply an edit to the route-modifier DataStore and
 * make sure a first route point exists. The shouldClearRoundTrip flag is shared with
 * PlannerViewModelSettings, which sets it.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import coil3.util.DrawableUtils

import com.cyrolix.bikeapp.pojos.CurrentLocationTarget
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStoreHintDistanceEdit
import com.cyrolix.bikeapp.support.IntercomServiceStart3Collector
import com.cyrolix.bikeapp.ui.user.team.TeamFragmentLeaveTeamCollector

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

internal class PlannerViewModelCollector(private val viewModel: PlannerViewModel) {

  /**
   * collectLatest cancels the handler's work on the previous value as soon as a new routing state
   * arrives, so only the latest state is fully processed.
   */
  suspend fun collectRoutingState() {
    viewModel.routingState.collectLatest(IntercomServiceStart3Collector(viewModel, null, 28.toByte()))
  }

  suspend fun collectPlanPrecomputation() {
    viewModel.planPrecomputationSpecification.collectLatest(TeamFragmentLeaveTeamCollector(viewModel, null, 9.toByte()))
  }

  suspend fun clearRoundTripIfNeeded() {
    // Consumes the flag that PlannerViewModelSettings.applyHintDistance sets, so round-trip
    // distance is switched off only after it was switched on there.
    if (viewModel.shouldClearRoundTrip) {
      viewModel.shouldClearRoundTrip = false
      viewModel.routeModifiersDataStore.setRoundTripDistanceIsEnabled(false)
    }
  }

  suspend fun dismissHintDistance() {
    val routeModifiersDataStore = viewModel.routeModifiersDataStore
    DrawableUtils.edit(
      routeModifiersDataStore.getDataStore(routeModifiersDataStore.context),
      RouteModifiersDataStoreHintDistanceEdit(routeModifiersDataStore, null, 0.toByte()),
    )
  }

  suspend fun ensureRoutePointsPresent() {
    // Only the flow's first emission is read; a null (no emission) and an empty list both lead to
    // the fallback below.
    val firstPoints = viewModel.routePoints.firstOrNull()
    if (firstPoints.isNullOrEmpty()) {
      val currentLocation = CurrentLocationTarget
      // Fall back to the current location as the first route point
      viewModel.routePointsInput.update { points ->
        points.set(0, RoutePointInput(MutableStateFlow(currentLocation)))
      }
    }
  }
}
