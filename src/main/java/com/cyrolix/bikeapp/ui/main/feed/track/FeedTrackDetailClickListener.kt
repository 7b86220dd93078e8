/*
 * Click handler for the detail screen. classId 0 navigates up with the fragment's nav controller;
 * any other classId launches FeedTrackDetailInitViewsCoroutine in mode 0, which calls sendComment,
 * on the lifecycle coroutine scope.
 */
package com.cyrolix.bikeapp.ui.main.feed.track

import android.view.View
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch

class FeedTrackDetailClickListener(
    private val fragment: FeedTrackDetailFragment,
    private val classId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                fragment.findNavController().navigateUp()
            }
            else -> {
                fragment.lifecycle.coroutineScope.launch {
                    FeedTrackDetailInitViewsCoroutine(fragment, 0).invoke()
                }
            }
        }
    }
}
