/*
 * Two comment-list listeners for the map object detail fragment: one opens the tapped user's
 * public profile, the other asks for confirmation and only then calls fragment.blockUser with the
 * same user id.
 */
package com.cyrolix.bikeapp.ui.main.feed.mapobject

import android.os.Bundle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.map.view.CommentAdapter
import org.slf4j.helpers.Util

class FeedMapObjectDetailUserActions(private val fragment: FeedMapObjectDetailFragment) : CommentAdapter.UserActionListener {
    override fun onClick(userId: String) {
        val bundle = Bundle()
        // The id is stored under the key publicUserId, which has to match the key the
        // openPublicProfile destination reads.
        bundle.putString("publicUserId", userId)
        Util.findFullscreenNavController(fragment).navigate(
            R.id.openPublicProfile,
            bundle,
            null,
        )
    }
}

class FeedMapObjectDetailBlockUserActions(private val fragment: FeedMapObjectDetailFragment) : CommentAdapter.UserActionListener {
    // Asks for confirmation before blocking the user
    override fun onClick(userId: String) {
        val context = fragment.requireContext()
        // The cancel button has a null listener, so it only closes the dialog; blockUser runs from
        // the positive button alone.
        MaterialAlertDialogBuilder(context, 0)
            .setTitle(R.string.block_user_title)
            .setMessage(context.getString(R.string.block_user_message, context.getString(R.string.app_name)))
            .setNeutralButton(R.string.cancel, null)
            .setPositiveButton(R.string.block_user_action_positive) { _, _ -> fragment.blockUser(userId) }
            .show()
    }
}
