/*
 * Snapshot of the saved-plans screen: its rides plus its loading and refreshing flags.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plans

import com.cyrolix.bikeapp.data.model.PlannedRide

data class SavedPlansUiState(
    val plannedRides: List<PlannedRide>,
    val isInitialLoading: Boolean,
    val isRefreshing: Boolean,
)
