/*
 * Opens another user's public profile from a comment by launching MainActivity with extras that
 * carry a navigation action id, that action's arguments and a flag about the default page.
 */
package com.cyrolix.bikeapp.ui.history.details

import android.content.Intent
import androidx.core.os.bundleOf
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.map.view.CommentAdapter

class ProfileClickListener(private val fragment: RideDetailsFragment): CommentAdapter.UserActionListener {
    override fun onClick(userId: String) {
        val context = fragment.requireContext()
        val intent = Intent(context, MainActivity::class.java).apply {
            putExtra(
                "main-navigation-graph-action-id",
                R.id.openPublicProfile
            )
            // The user id goes inside a nested Bundle under the key publicUserId, not as a
            // top-level extra.
            putExtra(
                "main-navigation-graph-arguments",
                bundleOf(
                    "publicUserId" to userId
                )
            )
            putExtra(
                "main-navigation-graph-keep-default-page",
                false
            )
        }
        // The launch goes through the fragment's startActivity, not through the context.
        fragment.startActivity(intent)
    }
}
