/*
 * Dialog button listener that launches blockUserAction in the fragment's lifecycle scope,
 * whichever button was pressed.
 */
package com.cyrolix.bikeapp.ui.main.feed.mapobject

import android.content.DialogInterface

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

class FeedMapObjectDetailBlockUserListener(
    private val fragment: FeedMapObjectDetailFragment,
    private val userId: String,
    private val kind: Byte
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // kind 0 maps to blocking; every other kind maps to action 2, which blockUserAction treats
        // as deleting.
        when (kind.toInt()) {
            0 -> fragment.lifecycleScope.launch {
                blockUserAction(fragment, userId, 0)
            }
            else -> fragment.lifecycleScope.launch {
                blockUserAction(fragment, userId, 2)
            }
        }
    }

}
