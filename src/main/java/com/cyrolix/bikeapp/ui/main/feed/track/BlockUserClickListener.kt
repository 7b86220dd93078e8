/*
 * Dialog button listener that launches the fragment's blockUser for the captured user id in the
 * lifecycle coroutine scope, whichever button was pressed.
 */
package com.cyrolix.bikeapp.ui.main.feed.track

import android.content.DialogInterface

import androidx.lifecycle.coroutineScope

import kotlinx.coroutines.launch

class BlockUserClickListener(
    private val fragment: FeedTrackDetailFragment,
    private val userId: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.lifecycle.coroutineScope.launch {
            fragment.blockUser(userId)
        }
    }
}
