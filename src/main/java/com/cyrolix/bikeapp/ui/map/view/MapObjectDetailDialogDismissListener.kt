/*
 * Closes the clicked dialog, whichever button was pressed.
 */
package com.cyrolix.bikeapp.ui.map.view

import android.content.DialogInterface

object MapObjectDetailDialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
