/*
 * A shared dialog button listener that dismisses the clicked dialog, whichever button was pressed.
 */
package com.cyrolix.bikeapp.ui.user.vehicle

import android.content.DialogInterface

object DismissOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
