/*
 * Handles a ride action click by mode: mode 0 opens the private share alert for the ride's id, and
 * any other mode joins the ride.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import android.view.View
import androidx.lifecycle.coroutineScope
import com.cyrolix.bikeapp.data.model.PlannedRide
import kotlinx.coroutines.launch

internal class PlannedRideRideActionClickListener(
    private val fragment: PlannedRideFragment,
    private val ride: PlannedRide,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> fragment.shareTripPrivateAlert(ride.id)

            else -> {
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                // joinTrip runs in a coroutine of the view lifecycle's scope, so it is cancelled
                // if the view is destroyed.
                viewLifecycleOwner.lifecycle.coroutineScope.launch {
                    fragment.joinTrip(ride)
                }
            }
        }
    }
}
