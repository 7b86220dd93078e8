/*
 * Function object with two behaviours chosen by classId. 0 takes a nullable post, passes it to
 * setData, ignores null and returns Unit. Any other value tests a Reaction and returns a Boolean.
 */
package com.cyrolix.bikeapp.ui.main.feed.post

import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.data.model.feed.Reaction

class FeedPostDetailFragmentExternalSyntheticLambda7(private val fragment: FeedPostDetailFragment, val classId: Byte) : (Any?) -> Any {
    override operator fun invoke(p1: Any?) : Any {
        when (classId){
            0.toByte() -> {
                val post = p1 as FeedItem.Post?
                if (post != null) fragment.setData(post)
                return Unit
            }
            else -> {
                val reaction = p1 as Reaction
                // True only for a Like whose user uid equals the auth provider's uid; authProvider
                // must be a FirebaseAuthProvider, or the cast throws.
                return reaction.user.uid == (fragment.authProvider as FirebaseAuthProvider).uid && reaction is Reaction.Like
            }
        }

    }
}
