/*
 * A stateless listener that only dismisses the dialog whose button was tapped.
 */
package com.cyrolix.bikeapp.ui.history

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
