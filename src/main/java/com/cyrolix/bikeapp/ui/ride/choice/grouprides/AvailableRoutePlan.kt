/*
 * The route plans a rider can pick for a group ride: their own plan, another rider's plan labelled
 * with that rider's nickname, or none.
 */
package com.cyrolix.bikeapp.ui.ride.choice.grouprides

import com.cyrolix.bikeapp.location.PlanId

sealed interface AvailableRoutePlan {
    data class CurrentUser(val planId: PlanId) : AvailableRoutePlan

    data class OtherUser(val planId: PlanId, val nickname: String) : AvailableRoutePlan

    data object None : AvailableRoutePlan
}
