/*
 * Handles taps on the like and dislike controls of a feed map object. Each tap updates the views
 * at once, then awaits addReaction or removeReaction. On success it edits feedItem.reactions to
 * match. On failure it calls showReactions to redraw from the list, which was left unchanged. The
 * checked state of upvoteButton decides whether a tap adds or removes.
 */
package com.cyrolix.bikeapp.ui.main.feed.mapobject

import com.cyrolix.bikeapp.api.backend.social.ReactionType
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.data.model.feed.Reaction
import com.cyrolix.bikeapp.databinding.PublicTrackUpvotesBinding

/**
 * The checked state is read before anything changes, so unchecked means this tap adds a like and
 * checked means it takes the like back.
 */
internal suspend fun FeedMapObjectDetailFragment.likeReactionClick(likesCount: Int, feedItem: FeedItem.MapObject) {
    if (!(binding.electricSwitch as PublicTrackUpvotesBinding).upvoteButton.isChecked) {
        val reactionType = ReactionType.LIKE
        // The views change before the request returns, so the tap shows at once; if the request
        // fails, showReactions is called to redraw from the unchanged list.
        setViewsByReaction(reactionType, isReactionAdded = true, likesCount, feedItem.lastUpvoters)
        addReaction(reactionType).let { success ->
            if (success) {
                val uid = (authProvider as FirebaseAuthProvider).uid
                // A null uid is stored as an empty user id; the other ReadableUser fields get
                // fixed values.
                feedItem.reactions.add(Reaction.Like(ReadableUser(uid ?: "", "", false, 0)))
                // remove dislikes
                if (feedItem.reactions.removeIf { it !is Reaction.Like && it.userData.userId == uid }) {
                    // This only runs when an opposite reaction by this user was dropped. For
                    // example, [Dislike(u1)] becomes [Like(u1)] after the add and removeIf, so the
                    // list is redrawn.
                    showReactions(feedItem)
                }
                setReactionState(true)
            }
            else {
                // On failure the reactions list was not touched, so redrawing from it replaces the
                // early view update.
                showReactions(feedItem)
            }
        }
    }
    else {
        setViewsByReaction(ReactionType.LIKE, isReactionAdded = false, likesCount, feedItem.lastUpvoters)
        removeReaction().let { success ->
            if (success) {
                // This removes every like by the current user, not just one entry.
                feedItem.reactions.removeAll {
                    it is Reaction.Like && it.userData.userId == (authProvider as FirebaseAuthProvider).uid
                }
                setReactionState(true)
            }
            else {
                showReactions(feedItem)
            }
        }
    }
}

/**
 * This mirrors likeReactionClick with the reaction types swapped. It reads the checked state
 * through brandInput and passes lastDownvoters.
 */
internal suspend fun FeedMapObjectDetailFragment.dislikeReactionClick(likesCount: Int, feedItem: FeedItem.MapObject) {
    if (!(binding.brandInput as PublicTrackUpvotesBinding).upvoteButton.isChecked) {
        val reactionType = ReactionType.DISLIKE
        setViewsByReaction(reactionType, isReactionAdded = true, likesCount, feedItem.lastDownvoters)
        addReaction(reactionType).let { success ->
            if (success) {
                val uid = (authProvider as FirebaseAuthProvider).uid
                feedItem.reactions.add(Reaction.Dislike(ReadableUser(uid ?: "", "", false, 0)))
                // remove likes
                if (feedItem.reactions.removeIf { it !is Reaction.Dislike && it.userData.userId == uid }) {
                    // This keeps one reaction per user: the redraw happens only when a like by
                    // this user was removed.
                    showReactions(feedItem)
                }
                setReactionState(true)
            }
            else {
                showReactions(feedItem)
            }
        }
    }
    else {
        setViewsByReaction(ReactionType.DISLIKE, isReactionAdded = false, likesCount, feedItem.lastDownvoters)
        removeReaction().let { success ->
            if (success) {
                feedItem.reactions.removeAll {
                    it is Reaction.Dislike && it.userData.userId == (authProvider as FirebaseAuthProvider).uid
                }
                setReactionState(true)
            }
            else {
                showReactions(feedItem)
            }
        }
    }
}
