/*
 * Handles the like and dislike buttons for a map object: each click first calls
 * setReactionState(false) on the fragment, then launches the same likeReactionClick block on its
 * lifecycle scope, passing the matching count and the item, with 0 for like and 1 for dislike.
 */
package com.cyrolix.bikeapp.ui.main.feed.mapobject

import android.view.View
import androidx.lifecycle.coroutineScope
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Variant 0 handles the like button, any other variant the dislike button.
class FeedMapObjectDetailReactionClickListener(
    private val fragment: FeedMapObjectDetailFragment,
    private val item: FeedItem.MapObject,
    private val classId: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (classId) {
            0 -> {
                fragment.setReactionState(false)
                // The count is read at click time, so the coroutine receives the value as of this
                // click.
                val likesCount = item.likesCount
                fragment.lifecycle.coroutineScope.launch(
                    block = `FeedMapObjectDetailFragment$likeReactionClick$1`(fragment, likesCount, item, null, 0)
                        as suspend CoroutineScope.() -> Unit,
                )
            }
            else -> {
                fragment.setReactionState(false)
                val dislikeCount = item.dislikesCount
                fragment.lifecycle.coroutineScope.launch(
                    block = `FeedMapObjectDetailFragment$likeReactionClick$1`(fragment, dislikeCount, item, null, 1)
                        as suspend CoroutineScope.() -> Unit,
                )
            }
        }
    }
}
