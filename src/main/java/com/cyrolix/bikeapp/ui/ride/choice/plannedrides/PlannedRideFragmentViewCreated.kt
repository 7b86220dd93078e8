/*
 * Suspending helpers that read the URI of the first emitted map style and collect the view model's
 * planned ride flow.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import kotlinx.coroutines.flow.first

private suspend fun PlannedRideFragment.loadMapStyleUri(): String = getMapStyle().first().uri

private suspend fun PlannedRideFragment.collectPlannedRide() {
    viewModel.plannedRide.collect {
    }
}
