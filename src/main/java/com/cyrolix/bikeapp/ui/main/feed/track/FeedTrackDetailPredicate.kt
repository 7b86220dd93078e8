/*
 * A function object with two modes. Mode 0 takes a possibly null FeedItem.Track, passes it to
 * setData when present, and returns Unit. Other modes treat the argument as a Reaction and return
 * a Boolean.
 */
package com.cyrolix.bikeapp.ui.main.feed.track

import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.data.model.feed.Reaction

class FeedTrackDetailPredicate(
    private val fragment: FeedTrackDetailFragment,
    private val classId: Int
) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        when (classId) {
            0 -> {
                val track = item as FeedItem.Track?
                if (track != null) {
                    fragment.setData(track)
                }
                return Unit
            }
            else -> {
                // True when the reaction is a like by the signed-in user
                val reaction = item as Reaction
                // A null or non-Reaction argument throws ClassCastException at the cast above, and
                // so does an authProvider that is not a FirebaseAuthProvider.
                return reaction.user.uid == (fragment.authProvider as FirebaseAuthProvider).uid &&
                    reaction is Reaction.Like
            }
        }
    }
}
