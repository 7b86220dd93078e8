/*
 * Negative-button handler that only cancels its dialog, with no other effect.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import android.content.DialogInterface

object PlanFeedbackDialogLambda1 :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
