/*
 * Forwards a dialog button click to the fragment's GPX export, passing the stored option and plan
 * id and choosing the final flag from classId.
 */
package com.cyrolix.bikeapp.ui.ride

import android.content.DialogInterface

import com.cyrolix.bikeapp.location.PlanId

class RouteChoiceFragmentGpxExportListener(
    private val fragment: RouteChoiceFragment,
    private val exportOption: Boolean,
    private val planId: PlanId?,
    private val classId: Byte
) : DialogInterface.OnClickListener {

    override fun onClick(
        dialog: DialogInterface?,
        which: Int
    ) {
        // classId 0 passes true as the last argument, and every other value passes false.
        when (classId) {
            0.toByte() -> {
                fragment.onGpxExport(exportOption, planId, true)
                return
            }
            else -> {
                fragment.onGpxExport(exportOption, planId, false)
                return
            }
        }
    }
}
