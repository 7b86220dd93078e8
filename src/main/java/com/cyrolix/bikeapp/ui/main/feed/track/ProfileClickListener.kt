/*
 * Opens the openPublicProfile destination for a tapped user through the fullscreen nav controller.
 */
package com.cyrolix.bikeapp.ui.main.feed.track

import android.os.Bundle

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.map.view.CommentAdapter

import com.cyrolix.bikeapp.core.utils.findFullscreenNavController

class ProfileClickListener(private val fragment: FeedTrackDetailFragment) : CommentAdapter.UserActionListener {
    override fun onClick(publicUserId: String) {
        val args = Bundle()
        // The id is passed under the key publicUserId, and the nav options are null.
        args.putString("publicUserId", publicUserId)
        fragment.findFullscreenNavController().navigate(R.id.openPublicProfile, args, null)
    }
}
