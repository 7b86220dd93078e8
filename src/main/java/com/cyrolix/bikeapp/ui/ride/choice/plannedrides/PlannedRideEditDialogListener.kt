/*
 * Opens the planned ride edit screen for tripId when the dialog is clicked.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import android.content.DialogInterface
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import com.cyrolix.bikeapp.core.utils.safeNavigate

internal class PlannedRideEditDialogListener(
    private val fragment: PlannedRideFragment,
    private val tripId: Long
) : DialogInterface.OnClickListener {

    /**
     * The button id in which is ignored, so every button navigates, and the cast below throws
     * ClassCastException unless the controller is a NavHostController.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        (fragment.findNavController() as NavHostController).safeNavigate(
            `PlannedRideFragmentDirections$OpenPlannedRideEdit`(tripId)
        )
    }
}
