/*
 * Dialog button listener that closes the dialog, whichever button was pressed.
 */
package com.cyrolix.bikeapp.ui.history.details

import android.content.DialogInterface

internal object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
