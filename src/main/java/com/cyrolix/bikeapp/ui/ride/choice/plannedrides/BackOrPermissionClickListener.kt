/*
 * Mode 0 goes back, and any other mode requests fine location through the fragment's
 * startNavLauncher.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import android.Manifest
import android.view.View
import androidx.navigation.fragment.findNavController

internal class BackOrPermissionClickListener(
    private val fragment: PlannedRideFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            // navigateUp returns false when there is no back entry to pop, so the whole activity
            // is finished instead.
            0 -> if (!fragment.findNavController().navigateUp()) {
                fragment.activity?.finish()
            }

            else -> fragment.startNavLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }
}
