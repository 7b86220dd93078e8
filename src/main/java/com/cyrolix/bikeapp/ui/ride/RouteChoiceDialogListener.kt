/*
 * Handles a dialog button by approving the fragment's edit when mode is 0 and cancelling it for
 * any other mode, without checking which button was pressed.
 */
package com.cyrolix.bikeapp.ui.ride

import android.content.DialogInterface

class RouteChoiceDialogListener(
    val fragment: RouteChoiceFragment,
    val mode: Byte,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode.toInt()) {
            0 -> fragment.approveEdit()
            else -> fragment.cancelEdit()
        }
    }

}
