/*
 * Holds the StartRide transition, which carries a plan id that may be null.
 */
package com.cyrolix.bikeapp.ui.ride.choice.grouprides

import com.cyrolix.bikeapp.location.PlanId

class GroupRideTransition {
    data class StartRide(
        val planId: PlanId?,
    )
}
