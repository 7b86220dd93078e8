/*
 * Reacts to a user tapped in the comment list. Mode 0 opens that user's public profile through the
 * fullscreen nav controller. Other modes show a confirmation dialog whose positive button is wired
 * to a BlockUserClickListener for the same userId, while cancel has no listener and only dismisses
 * the dialog.
 */
package com.cyrolix.bikeapp.ui.main.feed.track

import android.content.DialogInterface
import android.os.Bundle
import androidx.navigation.NavHostController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.ui.map.view.CommentAdapter

class FeedTrackDetailUserActionListener(
    private val fragment: FeedTrackDetailFragment,
    private val classId: Int
) : CommentAdapter.UserActionListener {
    override fun onClick(userId: String) {
        when (classId) {
            0 -> {
                val controller: NavHostController = fragment.findFullscreenNavController()
                val args = Bundle().apply {
                    // The id travels under the publicUserId key, so this key must match the one
                    // the profile destination reads.
                    putString("publicUserId", userId)
                }
                controller.navigate(R.id.openPublicProfile, args, null)
            }
            else -> {
                val context = fragment.requireContext()
                val lambda = BlockUserClickListener(fragment, userId)
                val builder = MaterialAlertDialogBuilder(
                    context,
                    0
                )
                builder.setTitle(R.string.block_user_title)
                // The message string is formatted with the app name as its argument.
                val message = context.getString(
                    R.string.block_user_message,
                    context.getString(R.string.app_name)
                )
                builder.setMessage(message)
                builder.setNeutralButton(R.string.cancel, null as DialogInterface.OnClickListener?)
                builder.setPositiveButton(R.string.block_user_action_positive, lambda)
                builder.show()
            }
        }
    }
}
