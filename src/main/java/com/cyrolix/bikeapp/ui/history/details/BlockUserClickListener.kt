/*
 * Asks for confirmation before blocking a comment author. The dialog's positive button passes the
 * fragment and user id on to BlockUserConfirmListener.
 */
package com.cyrolix.bikeapp.ui.history.details

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.map.view.CommentAdapter

class BlockUserClickListener(private val fragment: RideDetailsFragment) : CommentAdapter.UserActionListener {
    override fun onClick(userId: String) {
        val context = fragment.requireContext()
        MaterialAlertDialogBuilder(context).apply {
            setTitle(R.string.block_user_title)
            setMessage(context.getString(R.string.block_user_message, context.getString(R.string.app_name)))
            // A null listener makes Cancel just dismiss the dialog without blocking anyone.
            setNeutralButton(R.string.cancel, null)
            setPositiveButton(R.string.block_user_action_positive, BlockUserConfirmListener(fragment, userId))
        }.show()
    }
}
