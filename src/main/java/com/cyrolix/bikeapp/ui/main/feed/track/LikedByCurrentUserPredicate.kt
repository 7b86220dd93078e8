/*
 * Predicate that matches a reaction only when it is a Like and its user uid equals the uid from
 * the fragment's auth provider.
 */
package com.cyrolix.bikeapp.ui.main.feed.track

import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.data.model.feed.Reaction

class LikedByCurrentUserPredicate(private val fragment: FeedTrackDetailFragment) : Function1<Reaction, Boolean> {
    override fun invoke(reaction: Reaction): Boolean {
        // The cast throws if authProvider is not a FirebaseAuthProvider.
        return reaction.user.uid == (fragment.authProvider as FirebaseAuthProvider).uid && reaction is Reaction.Like
    }
}
