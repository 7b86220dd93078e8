/*
 * Observes four view-model flows only while the fragment is at least STARTED. repeatOnLifecycle
 * cancels the block when the lifecycle drops below STARTED and runs it again on return, and it
 * suspends invoke until the lifecycle is destroyed. Each flow gets its own coroutine, because
 * collect suspends indefinitely and sequential collects would block the later ones.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.ResultEventViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RouteDetailsFragmentObserveViewModelsClosure(private val fragment: RouteDetailsFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                // This collector is the same class used for game points below, built with 0 here
                // and 1 there.
                fragment.routeChoiceViewModel.highlightedRoutePlan.collect(
                    RouteDetailsFragmentObserveViewModelsClosure1x1x1x1(fragment, 0)
                )
            }
            launch {
                // The loading indicator follows the edit-request flag, shown while it is true and
                // hidden while it is false.
                fragment.routeChoiceViewModel.editRequestInProgress.collect { loading ->
                    fragment.binding.pbLoading.isVisible = loading
                }
            }
            launch {
                fragment.resultEventViewModel.event.collect { result ->
                    when (result.subject) {
                        ResultEventViewModel.ResultSubject.PLANNED_RIDE -> {
                            if (result is ResultEventViewModel.SuccessResult) {
                                // A non-String or null payload falls back to the placeholder name
                                // for the snackbar title.
                                val title = (result.payload as? String)
                                    ?: fragment.getString(R.string.scheduled_trip_name_placeholder)
                                val snackbar = Snackbar.make(fragment.binding.mainLayout, title, Snackbar.LENGTH_LONG)
                                // The action is labelled with the saved-plans title and runs the
                                // fragment lambda built with 10.
                                snackbar.setAction(R.string.saved_plans_title, RouteDetailsFragmentLambda0(fragment, 10))
                                snackbar.show()
                            } else {
                                // Any result that is not a SuccessResult is treated as a failed
                                // save.
                                Snackbar.make(fragment.binding.mainLayout, R.string.plan_saving_error, Snackbar.LENGTH_SHORT).show()
                            }
                            // Consume the event so it is not shown again
                            fragment.resultEventViewModel.mutableEvent.resetReplayCache()
                        }
                        else -> {}
                    }
                }
            }
            launch {
                fragment.planGamePointsViewModel.gamePoints.collect(
                    RouteDetailsFragmentObserveViewModelsClosure1x1x1x1(fragment, 1)
                )
            }
        }
    }
}
