/*
 * Saves a route plan by counting the save, registering a result listener and opening the edit
 * screen for the current plan id. The listener is registered before navigation so the edit
 * screen's result can reach `onPlanSaveResult`. That method shows a snackbar for success or
 * failure, then removes the listener.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.navigation.fragment.findNavController
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import tech.bralafen.navigation.android.utils.DistanceRounding

internal fun RoutePlanDetailFragment.savePlan() {
    val discoveryPreferences = featureDiscoveryRepository.preferences
    // A missing counter reads as 0, so the first save stores 1; apply writes in the background
    // without blocking.
    val saveCount = discoveryPreferences.preferences.getInt("ROUTE_SAVE_COUNT", 0) + 1
    discoveryPreferences.preferences.edit().putInt("ROUTE_SAVE_COUNT", saveCount).apply()
    setPlannedRideSaveListener { result -> onPlanSaveResult(result) }
    findNavController().safeNavigate(
        RoutePlanDetailFragmentDirections.OpenPlannedRideEditFragment(args.routePlanId)
    )
}

internal fun RoutePlanDetailFragment.onPlanSaveResult(result: Result<String, *>) {
    when (result) {
        is Ok -> {
            // The success value is the text shown to the user, and its action opens the saved
            // plans.
            val snackbar = Snackbar.make(requireView(), result.value, Snackbar.LENGTH_LONG)
            snackbar.setAction(R.string.saved_plans_title) { openSavedPlans() }
            snackbar.show()
        }
        is Err -> Snackbar.make(requireView(), R.string.plan_saving_error, Snackbar.LENGTH_SHORT).show()
    }
    // Clearing runs after both outcomes, so a later result cannot trigger a second snackbar from
    // this listener.
    clearPlannedRideSaveListener()
}

internal fun RoutePlanDetailFragment.formatDistance(distance: Double): String =
    distanceFormatter.distance(distance, DistanceRounding.PRETTY).toSimpleString()
