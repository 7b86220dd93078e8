/*
 * Closes its dialog on any button press and does nothing else.
 */
package com.cyrolix.bikeapp.ui.games

import android.content.DialogInterface

object GamesFragmentLambda1 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
