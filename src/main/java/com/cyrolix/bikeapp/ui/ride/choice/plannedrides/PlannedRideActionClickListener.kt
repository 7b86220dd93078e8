/*
 * Turns a tap into the fragment's alert about sharing a private ride, passing the ride's local id.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import android.view.View
import com.cyrolix.bikeapp.data.model.PlannedRide

class PlannedRideActionClickListener(
    private val fragment: PlannedRideFragment,
    private val plannedRide: PlannedRide,
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.shareTripPrivateAlert(plannedRide.id)
    }
}
