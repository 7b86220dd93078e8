/*
 * Handles a dialog button press by launching a FeedTrackDetailBlockUserCoroutine for userId on the
 * fragment's lifecycle coroutine scope; classId 0 runs mode 0, and every other classId runs mode
 * 2.
 */
package com.cyrolix.bikeapp.ui.main.feed.track

import android.content.DialogInterface
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch

class FeedTrackBlockUserDialogListener(
    private val fragment: FeedTrackDetailFragment,
    private val userId: String,
    private val classId: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (classId) {
            0 -> {
                fragment.lifecycle.coroutineScope.launch {
                    FeedTrackDetailBlockUserCoroutine(fragment, userId, 0).invoke()
                }
            }
            else -> {
                // Mode 2 falls to the delete-comment branch of FeedTrackDetailBlockUserCoroutine.
                fragment.lifecycle.coroutineScope.launch {
                    FeedTrackDetailBlockUserCoroutine(fragment, userId, 2).invoke()
                }
            }
        }
    }
}
