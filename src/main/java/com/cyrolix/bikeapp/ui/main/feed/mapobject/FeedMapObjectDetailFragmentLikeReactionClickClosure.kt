/*
 * Handles a click on the like or dislike button of a map object, picked by classId: 0 is like and
 * any other value is dislike. Each branch reads the button's checked state to choose between
 * adding and removing. It updates the views first through setViewsByReaction, then awaits the
 * fragment's suspend addReaction or removeReaction. On success it edits the feed item's local
 * reactions list and calls setReactionState(true). On failure it calls showReactions, which
 * redraws from the unchanged list and so undoes the early view change.
 */
package com.cyrolix.bikeapp.ui.main.feed.mapobject

import coil.compose.UtilsLambda2
import com.cyrolix.bikeapp.api.backend.social.ReactionType
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.data.model.feed.Reaction
import com.cyrolix.bikeapp.databinding.PublicTrackUpvotesBinding
import com.cyrolix.bikeapp.pojos.PlanSpecificationBuilderLambda1
import kotlin.text.StringsKt_IndentLambda0
import kotlinx.coroutines.CoroutineScope

class FeedMapObjectDetailFragmentLikeReactionClickClosure(
  private val fragment: FeedMapObjectDetailFragment,
  private val likesCount: Int,
  private val feedItem: FeedItem.MapObject,
  private val classId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (classId) {
            0 -> {
                // An unchecked upvote button means the user has not liked the object yet, so this
                // path adds a like; a checked button sends control to the removal path below.
                if (!(fragment.binding.electricSwitch as PublicTrackUpvotesBinding).upvoteButton.checked) {
                    // add like
                    fragment.setViewsByReaction(ReactionType.LIKE, true, likesCount, feedItem.lastUpvoters)
                    // The views were already switched before this call returns, so the click shows
                    // at once; the returned boolean only decides whether the local reactions list
                    // follows the views or the views are rolled back.
                    val wasAdded = fragment.addReaction(ReactionType.LIKE)
                    if (wasAdded) {
                        val myId = (fragment.authProvider as FirebaseAuthProvider).uid
                        feedItem.reactions.add(Reaction.Like(ReadableUser(myId ?: "", "", false, 0)))
                        // removeIf returns true only when at least one element matched the
                        // predicate, and only then is the reaction list redrawn;
                        // setReactionState(true) runs either way.
                        val removed = feedItem.reactions.removeIf(
                            PlanSpecificationBuilderLambda1(3, StringsKt_IndentLambda0(myId, 1))
                        )
                        if (removed) {
                            fragment.showReactions(feedItem)
                        }
                        fragment.setReactionState(true)
                    } else {
                        // adding reaction failed, revert changes
                        fragment.showReactions(feedItem)
                    }
                } else {
                    // remove like
                    fragment.setViewsByReaction(ReactionType.LIKE, false, likesCount, feedItem.lastUpvoters)
                    // As with adding, the views change first and are restored from feedItem only
                    // if the removal reports failure.
                    val wasRemoved = fragment.removeReaction()
                    if (wasRemoved) {
                        // Unlike the add path, the list is not redrawn after this removal; the
                        // views already show the state that setViewsByReaction set above.
                        feedItem.reactions.removeAll(FeedMapObjectDetailFragmentLambda12(fragment, 2))
                        fragment.setReactionState(true)
                    } else {
                        // removing reaction failed, revert changes
                        fragment.showReactions(feedItem)
                    }
                }
            }
            else -> {
                // The dislike path mirrors the like path but reads the upvote button inside the
                // brandInput binding and uses the last downvoters list.
                if (!(fragment.binding.brandInput as PublicTrackUpvotesBinding).upvoteButton.checked) {
                    // add dislike
                    fragment.setViewsByReaction(ReactionType.DISLIKE, true, likesCount, feedItem.lastDownvoters)
                    val wasAdded = fragment.addReaction(ReactionType.DISLIKE)
                    if (wasAdded) {
                        val myId = (fragment.authProvider as FirebaseAuthProvider).uid
                        feedItem.reactions.add(Reaction.Dislike(ReadableUser(myId ?: "", "", false, 0)))
                        val removed = feedItem.reactions.removeIf(
                            PlanSpecificationBuilderLambda1(2, UtilsLambda2(myId, 29))
                        )
                        if (removed) {
                            fragment.showReactions(feedItem)
                        }
                        fragment.setReactionState(true)
                    } else {
                        // adding reaction failed, revert changes
                        fragment.showReactions(feedItem)
                    }
                } else {
                    // remove dislike
                    fragment.setViewsByReaction(ReactionType.DISLIKE, false, likesCount, feedItem.lastDownvoters)
                    val wasRemoved = fragment.removeReaction()
                    if (wasRemoved) {
                        feedItem.reactions.removeAll(FeedMapObjectDetailFragmentLambda12(fragment, 1))
                        fragment.setReactionState(true)
                    } else {
                        // removing reaction failed, revert changes
                        fragment.showReactions(feedItem)
                    }
                }
            }
        }
    }
}
