/*
 * Handles confirmation dialog buttons on the map object detail screen: each variant launches a
 * FeedMapObjectDetailBlockUserAction for userId on the fragment's lifecycle scope, passing 0 or 2.
 */
package com.cyrolix.bikeapp.ui.main.feed.mapobject

import android.content.DialogInterface
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch

// Variant 0 confirms blocking the user, any other variant confirms deleting the comment.
class FeedMapObjectDetailDialogListener(
    private val fragment: FeedMapObjectDetailFragment,
    private val userId: String,
    private val classId: Int,
) : DialogInterface.OnClickListener {
    /**
     * The button argument is never checked, so every button wired to this listener starts the
     * action.
     */
    override fun onClick(dialog: DialogInterface?, button: Int) {
        when (classId) {
            0 -> fragment.lifecycle.coroutineScope.launch {
                FeedMapObjectDetailBlockUserAction(fragment, userId, 0).run()
            }
            else -> fragment.lifecycle.coroutineScope.launch {
                FeedMapObjectDetailBlockUserAction(fragment, userId, 2).run()
            }
        }
    }
}
