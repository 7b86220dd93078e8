/*
 * Click listener fixed at construction: action 0 navigates up from the fragment, and any other
 * value launches toggleLike on its lifecycle coroutine scope.
 */
package com.cyrolix.bikeapp.ui.main.feed.post

import android.view.View
import androidx.lifecycle.coroutineScope
import coil3.util.findNavController
import kotlinx.coroutines.launch

class FeedPostDetailClickListener(
    private val fragment: FeedPostDetailFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> findNavController(fragment).navigateUp()

            else -> fragment.lifecycle.coroutineScope.launch {
                fragment.toggleLike()
            }
        }
    }
}
