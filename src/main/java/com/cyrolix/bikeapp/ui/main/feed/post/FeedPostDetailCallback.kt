/*
 * Two small function objects for FeedPostDetailFragment: one passes a non-null item, cast to
 * FeedItem.Post, to setData; the other tests whether a reaction is a like by the signed-in user.
 */
package com.cyrolix.bikeapp.ui.main.feed.post

import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.data.model.feed.Reaction
import kotlin.Unit

internal class FeedPostDetailCallback(
    private val fragment: FeedPostDetailFragment,
) : Function1<Any?, Unit> {

    override fun invoke(item: Any?) {
        (item as FeedItem.Post?)?.let { fragment.setData(it) }
    }
}

// Matches a like given by the signed-in user
internal class FeedPostOwnLikePredicate(
    private val fragment: FeedPostDetailFragment,
) : Function1<Reaction, Boolean> {

    override fun invoke(reaction: Reaction): Boolean {
        return reaction.user.uid == fragment.authProvider.uid && reaction is Reaction.Like
    }
}
