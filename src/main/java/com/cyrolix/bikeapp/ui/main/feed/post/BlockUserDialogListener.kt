/*
 * Runs FeedPostDetailSuspendAction on the fragment's lifecycle coroutine scope when a dialog
 * button is clicked, passing the stored user id.
 */
package com.cyrolix.bikeapp.ui.main.feed.post

import android.content.DialogInterface
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch

internal class BlockUserDialogListener(
    private val fragment: FeedPostDetailFragment,
    private val userId: String,
    private val action: Int,
) : DialogInterface.OnClickListener {
    /**
     * The which argument is not read, so every button this listener is set on runs the action; any
     * action other than 0 maps to suspend action 2.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            // Confirms blocking the user
            0 -> fragment.lifecycle.coroutineScope.launch {
                FeedPostDetailSuspendAction(fragment, userId, 0).invoke()
            }

            // Confirms deleting the comment
            else -> fragment.lifecycle.coroutineScope.launch {
                FeedPostDetailSuspendAction(fragment, userId, 2).invoke()
            }
        }
    }
}
