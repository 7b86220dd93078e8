/*
 * Suspending function object that acts on one planned ride by its local id, with the branch fixed
 * by the kind given at construction. Kind 0 joins the ride through the repository and sets the
 * view model's panel mode and message from the result. Other kinds load the stored ride and pass
 * its ids on for navigation.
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
import kotlinx.coroutines.CoroutineScope

/** Kind 0 joins the planned ride, any other kind selects the stored planned ride for navigation. */
class RouteChoiceViewModelJoinPreviewTripClosure(
  private val viewModel: RouteChoiceViewModel,
  private val localId: Long,
  private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    when (kind) {
      0 -> {
        // The loading state is set before the network call and is then replaced by whichever
        // result branch runs.
        viewModel._panelMode.value = RouteChoiceViewModel.PanelMode.PlannedRideLoading(localId)
        when (val result = viewModel.plannedRideRepository.joinPlannedRide(localId)) {
          is ApiSuccess -> {
            AnswersUtils.logEvent(GeneratedAnalyticsEvent("PlannedRideJoined"))
            viewModel.message.value =
              viewModel.getString(R.string.scheduled_trip_join_success)
            viewModel._panelMode.value =
              RouteChoiceViewModel.PanelMode.PlannedRideNavigate(localId)
          }
          is ApiFailure -> {
            viewModel.message.value =
              viewModel.getString(
                if (result.isNoNetworkError()) R.string.no_connection else R.string.error_general)
            // On failure the panel returns to the join state for the same id.
            viewModel._panelMode.value = RouteChoiceViewModel.PanelMode.PlannedRideJoin(localId)
          }
        }
      }
      else -> {
        val ride = viewModel.plannedRideRepository.plannedRideDao.loadById(localId)
        // If no ride is stored for the id, nothing happens: there is no message and no panel
        // change.
        if (ride != null) {
          viewModel.onRouteSelectedForNavigation(
            PlanId(ride.responseId, ride.planId, PlannerType.BIKE)
          )
        }
      }
    }
  }
}
