/*
 * Joins a planned ride through the repository and moves the panel mode from loading to navigate on
 * success, or back to join on failure. A message for the user is posted in both cases. A stored
 * planned ride can also be loaded and handed to navigation.
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.getString
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.core.utils.network.isNoNetworkError
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.location.PlannerType
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent

internal suspend fun RouteChoiceViewModel.joinPreviewTrip(localId: Long) {
    // Set before the suspending call so the panel shows loading while it runs.
    _panelMode.value = PlannedRideLoading(localId)
    when (val result = plannedRideRepository.joinPlannedRide(localId)) {
        is ApiSuccess -> {
            AnswersUtils.logEvent(GeneratedAnalyticsEvent("PlannedRideJoined"))
            message.value = this.getString(R.string.scheduled_trip_join_success)
            _panelMode.value = PlannedRideNavigate(localId)
        }
        is ApiFailure -> {
            val isNoConnection = result.isNoNetworkError()
            message.value = this.getString(if (isNoConnection) {
                R.string.no_connection
            } else {
                R.string.error_general
            })
            _panelMode.value = PlannedRideJoin(localId)
        }
    }
}

internal suspend fun RouteChoiceViewModel.loadPlannedRide(localId: Long) {
    // Nothing happens when no row exists for the id, and the stored ids are wrapped as a bike
    // plan.
    plannedRideRepository.plannedRideDao.loadById(localId)?.let { r ->
        onRouteSelectedForNavigation(PlanId(r.responseId, r.planId, PlannerType.BIKE))
    }
}
