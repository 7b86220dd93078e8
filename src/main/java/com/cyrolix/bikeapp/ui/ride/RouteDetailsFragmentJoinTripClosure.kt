/*
 * Joins the planned ride being previewed and updates the screen to match. The action button shows
 * progress while the repository call suspends. On success, the join is logged to analytics, a
 * confirmation snackbar appears, and the navigate button is switched over to navigation. On
 * failure, a snackbar says whether the problem was the connection or something general.
 */
package com.cyrolix.bikeapp.ui.ride

import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import kotlinx.coroutines.CoroutineScope

class RouteDetailsFragmentJoinTripClosure(private val fragment: RouteDetailsFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.setActionButtonProgress(true)
        val routeChoiceViewModel = fragment.routeChoiceViewModel
        when (
            val joinResult = routeChoiceViewModel.plannedRideRepository.joinPlannedRide(routeChoiceViewModel.previewLocalId)
        ) {
            is Success -> {
                AnswersUtils.logEvent(AnalyticsEvent.PlannedRide.Joined)
                Snackbar.make(fragment.binding.mainLayout, R.string.scheduled_trip_join_success, Snackbar.LENGTH_SHORT).show()

                // The handler is swapped before the label, so from now on the button acts on the
                // joined ride instead of joining again.
                fragment.binding.navigateButton.setOnClickListener(RouteDetailsFragmentLambda0(fragment, 9))
                fragment.binding.navigateButton.setText(R.string.navigate)
            }
            is com.cyrolix.bikeapp.core.data.repository.common.Error -> {
                // Errors flagged as network errors get the no-connection text, and every other
                // error gets the general message.
                val messageId = if (joinResult.isNetworkError) R.string.no_connection else R.string.error_general
                Snackbar.make(fragment.binding.mainLayout, messageId, Snackbar.LENGTH_SHORT).show()
            }
            else -> {}
        }
        // This clears the progress state set at the start once the result has been handled,
        // whichever branch ran.
        fragment.setActionButtonProgress(false)
    }
}
