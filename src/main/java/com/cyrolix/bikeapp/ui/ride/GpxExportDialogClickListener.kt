/*
 * Handles a button of the GPX export dialog. A user allowed to open directly goes to the plan's
 * GPX download with the button's export option, and anyone else gets the Plus banner from the
 * fragment.
 */
package com.cyrolix.bikeapp.ui.ride

import android.content.DialogInterface

import androidx.navigation.fragment.findNavController

import com.cyrolix.bikeapp.location.PlanId

class GpxExportDialogClickListener(
    private val openDirectly: Boolean,
    private val fragment: RoutePlanDetailFragment,
    private val planId: PlanId,
    private val exportOption: Boolean,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        if (openDirectly) {
            val nav = fragment.findNavController()
            nav.navigate(RoutePlanDetailFragmentDirections.openGpxDownload(planId, exportOption))
        } else {
            fragment.showGpxExportPopup()
        }
    }
}
