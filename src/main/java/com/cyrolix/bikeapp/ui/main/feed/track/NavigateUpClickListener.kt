/*
 * Click listener that navigates the fragment's nav controller up one destination.
 */
package com.cyrolix.bikeapp.ui.main.feed.track

import android.view.View

import coil.util._Collections

class NavigateUpClickListener(private val fragment: FeedTrackDetailFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        _Collections.findNavController(fragment).navigateUp()
    }
}
