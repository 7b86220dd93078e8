/*
 * A callable main action that sets the view model's transition to Navigation for its stored plan.
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.location.PlanId

internal class NavigateToPlanAction(
    private val model: RoutePlanDetailViewModel,
    private val id: PlanId
) : () -> Unit {

    override fun invoke() {
        model.transition.value = RoutePlanDetailViewModel.Transition.Navigation(id)
    }
}
