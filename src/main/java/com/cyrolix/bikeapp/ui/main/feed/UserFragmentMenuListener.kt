/*
 * Handles two user actions on a UserFragment: a toolbar menu click and a swipe-to-refresh gesture.
 * Blocking only happens after the user confirms in a dialog.
 */
package com.cyrolix.bikeapp.ui.main.feed

import android.content.DialogInterface
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrolix.bikeapp.R

/**
 * One object serves as both the toolbar menu listener and the swipe refresh listener, and it
 * forwards the actual work to the fragment.
 */
class UserFragmentMenuListener(private val fragment: UserFragment) :
    Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_block_user) {
            var context = fragment.requireContext()
            // The message string is filled with the app name. The neutral button has no listener,
            // so it only dismisses the dialog; the positive button calls fragment.blockUser.
            MaterialAlertDialogBuilder(context, 0)
                .setTitle(R.string.block_user_title)
                .setMessage(context.getString(R.string.block_user_message, context.getString(R.string.app_name) as Any))
                .setNeutralButton(R.string.cancel, null as DialogInterface.OnClickListener?)
                .setPositiveButton(R.string.block_user_action_positive, { _, _ -> fragment.blockUser() })
                .show()
            // Returning true marks the click as consumed even though blocking waits for the
            // dialog. Other item ids return false so the click can be handled elsewhere.
            return true
        } else {
            return false
        }
    }

    /**
     * Swipe-to-refresh reloads the fragment's data through the same refresh method.
     */
    override fun onRefresh() {
        fragment.refresh()
    }
}
