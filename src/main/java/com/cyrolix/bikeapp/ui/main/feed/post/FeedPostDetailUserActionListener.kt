/*
 * Reacts to a user being clicked through CommentAdapter.UserActionListener, and each instance
 * performs the one Action it was built with. OPEN_PROFILE navigates with the controller from
 * Util.findFullscreenNavController to the public profile destination, passing the clicked id.
 * BLOCK_USER first asks for confirmation in a dialog and only then hands the id to the fragment's
 * view model.
 */
package com.cyrolix.bikeapp.ui.main.feed.post

import android.os.Bundle
import androidx.navigation.NavHostController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.map.view.CommentAdapter
import org.slf4j.helpers.Util

class FeedPostDetailUserActionListener(
    private val fragment: FeedPostDetailFragment,
    private val action: Action,
) : CommentAdapter.UserActionListener {

    enum class Action { OPEN_PROFILE, BLOCK_USER }

    override fun onClick(publicUserId: String) {
        when (action) {
            Action.OPEN_PROFILE -> {
                val controller: NavHostController = Util.findFullscreenNavController(fragment)
                val bundle = Bundle()
                // The destination receives the id under the key "publicUserId".
                bundle.putString("publicUserId", publicUserId)
                controller.navigate(R.id.openPublicProfile, bundle, null)
            }
            Action.BLOCK_USER -> {
                val context = fragment.requireContext()
                // The cancel button has no listener, so it only closes the dialog, and the block
                // request is sent only from the positive button's callback.
                MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.block_user_title)
                    .setMessage(
                        context.getString(
                            R.string.block_user_message,
                            context.getString(R.string.app_name)
                        )
                    )
                    .setNeutralButton(R.string.cancel, null)
                    .setPositiveButton(R.string.block_user_action_positive) { _, _ ->
                        val params = BlockUserParams(publicUserId)
                        fragment.viewModel.blockUser(params)
                    }
                    .show()
            }
        }
    }
}
