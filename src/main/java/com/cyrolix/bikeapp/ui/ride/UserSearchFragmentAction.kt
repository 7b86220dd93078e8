package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.data.model.PlannedRide

/**
 * Main action of a planned ride the user has not joined: requests the user search for it by
 * setting the model's transition.
 */
internal class UserSearchFragmentAction(
    private val model: RoutePlanDetailViewModel,
    private val plannedRide: PlannedRide,
) : () -> Unit {

    override fun invoke() {
        model.transition.value = RoutePlanDetailViewModel.Transition.UserSearch(plannedRide)
    }
}
