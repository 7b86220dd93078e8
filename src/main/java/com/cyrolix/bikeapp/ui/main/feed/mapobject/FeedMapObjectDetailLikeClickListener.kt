/*
 * Click listener for the like and dislike controls: it calls setReactionState(false) on the
 * fragment, then launches likeReactionClick in the lifecycle scope with the matching count.
 */
package com.cyrolix.bikeapp.ui.main.feed.mapobject

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.cyrolix.bikeapp.data.model.feed.FeedItem

import kotlinx.coroutines.launch

class FeedMapObjectDetailLikeClickListener(
    private val fragment: FeedMapObjectDetailFragment,
    private val mapObject: FeedItem.MapObject,
    private val kind: Byte
) : View.OnClickListener {

    override fun onClick(reactionView: View?) {
        fragment.setReactionState(false)
        when (kind.toInt()) {
            0 -> {
                // The count is read before launching, so the coroutine gets the value at click
                // time; kind 0 passes likesCount with 0, any other kind dislikesCount with 1.
                val likesCount = mapObject.likesCount
                fragment.lifecycleScope.launch {
                    fragment.likeReactionClick(likesCount, mapObject, 0)
                }
            }
            else -> {
                val dislikesCount = mapObject.dislikesCount
                fragment.lifecycleScope.launch {
                    fragment.likeReactionClick(dislikesCount, mapObject, 1)
                }
            }
        }
    }

}
