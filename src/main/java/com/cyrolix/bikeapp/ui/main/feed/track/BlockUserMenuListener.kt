/*
 * Handles a user action from the comment list by showing a confirmation dialog. Only the positive
 * button carries a BlockUserClickListener, so the block request starts only after the user
 * confirms.
 */
package com.cyrolix.bikeapp.ui.main.feed.track

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.map.view.CommentAdapter

class BlockUserMenuListener(
    private val fragment: FeedTrackDetailFragment
) : CommentAdapter.UserActionListener {
    override fun onClick(publicUserId: String) {
        val context = fragment.requireContext()
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.block_user_title)
            .setMessage(
                context.getString(
                    R.string.block_user_message,
                    context.getString(R.string.app_name)
                )
            )
            .setNeutralButton(R.string.cancel, null)
            .setPositiveButton(
                R.string.block_user_action_positive,
                BlockUserClickListener(fragment, publicUserId)
            )
            .show()
    }
}
