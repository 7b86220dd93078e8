/*
 * Holds a planned ride screen's state, starting with no ride, initial loading on, not refreshing
 * and no error code.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.data.model.PlannedRide

data class PlannedRideUiState(
    val plannedRide: PlannedRide? = null,
    val isInitialLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val errorCode: Resource.ErrorCode? = null
)
