/*
 * Turns a dialog button press into a coroutine running RideDetailsFragmentBlockUserTask for
 * userId, with mode 0 or 2 chosen by action. The which argument is ignored, so every button of the
 * dialog does the same thing.
 */
package com.cyrolix.bikeapp.ui.history.details

import android.content.DialogInterface

import androidx.lifecycle.coroutineScope

import kotlinx.coroutines.launch

class RideDetailsDialogListener(
    val fragment: RideDetailsFragment,
    val userId: String,
    // Selects which of the merged dialog handlers runs
    val action: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                // Action 0 uses the fragment's own lifecycle, so the task keeps running if only
                // the view is destroyed. Other actions use the view lifecycle and are cancelled
                // with the view.
                fragment.lifecycle.coroutineScope.launch(
                    block = RideDetailsFragmentBlockUserTask(fragment, userId, null, 0)
                )
            }
            else -> {
                fragment.viewLifecycleOwner.lifecycle.coroutineScope.launch(
                    block = RideDetailsFragmentBlockUserTask(fragment, userId, null, 2)
                )
            }
        }
    }
}
