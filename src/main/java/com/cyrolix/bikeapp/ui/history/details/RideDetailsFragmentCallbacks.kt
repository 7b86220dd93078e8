/*
 * Turns taps in a ride's comment list into actions. A profile tap restarts MainActivity with
 * navigation extras, and a block tap asks for confirmation before the fragment blocks the user.
 */
package com.cyrolix.bikeapp.ui.history.details

import android.content.Intent
import android.os.Bundle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.map.view.CommentAdapter

// Comment list actions of the ride details screen
class RideDetailsFragmentCallbacks(private val fragment: RideDetailsFragment) {

  /**
   * Built from a reference to onProfileClick, so the comment adapter can pass the tapped user's id
   * straight to it.
   */
  val profileClickListener = CommentAdapter.UserActionListener(::onProfileClick)

  val blockUserClickListener = CommentAdapter.UserActionListener(::onBlockUserClick)

  fun onProfileClick(userId: String) {
    val intent = Intent(fragment.requireContext(), MainActivity::class.java)
    // MainActivity gets three string-keyed extras: the navigation action, a bundle holding the
    // user id under publicUserId, and false for keeping the default page.
    intent.putExtra("main-navigation-graph-action-id", R.id.openPublicProfile)
    intent.putExtra("main-navigation-graph-arguments", Bundle().apply { putString("publicUserId", userId) })
    intent.putExtra("main-navigation-graph-keep-default-page", false)
    fragment.startActivity(intent)
  }

  fun onBlockUserClick(userId: String) {
    val context = fragment.requireContext()
    // Only the positive button blocks the user. Cancel has a null listener, so it just closes the
    // dialog.
    MaterialAlertDialogBuilder(context, 0)
      .setTitle(R.string.block_user_title)
      .setMessage(context.getString(R.string.block_user_message, context.getString(R.string.app_name)))
      .setNeutralButton(R.string.cancel, null)
      .setPositiveButton(R.string.block_user_action_positive) { _, _ -> fragment.blockUser(userId) }
      .show()
  }
}
