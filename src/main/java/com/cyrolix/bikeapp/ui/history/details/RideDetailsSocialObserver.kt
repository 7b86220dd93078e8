/*
 * Renders Resource updates into the social section of the ride details list. Action 0 shows
 * comments together with their loading and error states. Any other action shows LIKE reactions on
 * the upvote button, its count and the upvoters list. Both branches fetch the adapter's
 * socialViewHolder on every call, so that holder must already exist when an update arrives.
 * Comments go to fragment.commentAdapter and upvoters to fragment.upvotesAdapter.
 */
package com.cyrolix.bikeapp.ui.history.details

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.internal.`WebDialog$$ExternalSyntheticLambda2`
import com.skydoves.balloon.`Balloon$$ExternalSyntheticLambda5`
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.tracks.ReactionType
import com.cyrolix.bikeapp.api.backend.tracks.TrackCommentModel
import com.cyrolix.bikeapp.api.backend.tracks.TrackReactionModel
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.data.model.feed.Comment
import com.cyrolix.bikeapp.databinding.PublicTrackUpvotesBinding
import com.cyrolix.bikeapp.views.LoadingErrorView

import kotlin.time.Instant

class RideDetailsSocialObserver(
    val fragment: RideDetailsFragment,
    // 0 observes comments, any other value observes reactions
    val action: Int,
) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {
        when (action) {
            0 -> {
                val socialViewHolder = fragment.rideDetailsAdapter.socialViewHolder
                // Success shows the content and hides the loading view. Loading and every Error
                // set the content to INVISIBLE, which keeps its layout space, and show the loading
                // or error state instead.
                when (resource) {
                    is Success -> {
                        (socialViewHolder.binding.rootView as ConstraintLayout).visibility = View.VISIBLE
                        (socialViewHolder.binding.placeNameLayout as LoadingErrorView).hide()
                        val commentAdapter = fragment.commentAdapter
                        // The cast checks only Iterable, so an element that is not a
                        // TrackCommentModel throws ClassCastException inside the map below.
                        val data = resource.data as Iterable<TrackCommentModel>
                        // Each model becomes one Comment, keeping the same order. A null comment
                        // text becomes an empty string. createdAt is reduced to epoch
                        // milliseconds, so any finer precision is dropped.
                        val list = data.map { model ->
                            Comment(
                                model.id,
                                ReadableUser.toLocalModel(model.user),
                                model.comment ?: "",
                                Instant.fromEpochMilliseconds(model.createdAt.toInstant().toEpochMilli()),
                            )
                        }
                        commentAdapter.submitList(list)
                    }
                    is Loading -> {
                        (socialViewHolder.binding.rootView as ConstraintLayout).visibility = View.INVISIBLE
                        (socialViewHolder.binding.placeNameLayout as LoadingErrorView).`showLoading$1`()
                    }
                    is Error -> {
                        // Only AUTH_FAILED and NO_NETWORK get their own icon and message; every
                        // other error code shows the general error.
                        when (resource.errorCode) {
                            Resource.ErrorCode.AUTH_FAILED -> {
                                (socialViewHolder.binding.rootView as ConstraintLayout).visibility = View.INVISIBLE
                                (socialViewHolder.binding.placeNameLayout as LoadingErrorView)
                                    .showError(R.drawable.account_24, R.string.login_needed)
                            }
                            Resource.ErrorCode.NO_NETWORK -> {
                                (socialViewHolder.binding.rootView as ConstraintLayout).visibility = View.INVISIBLE
                                (socialViewHolder.binding.placeNameLayout as LoadingErrorView)
                                    .showError(R.drawable.cloud_off_outline_64, R.string.plan_no_connetion)
                            }
                            else -> {
                                (socialViewHolder.binding.rootView as ConstraintLayout).visibility = View.INVISIBLE
                                (socialViewHolder.binding.placeNameLayout as LoadingErrorView)
                                    .showError(R.drawable.emoticon_sad_64, R.string.error_general)
                            }
                        }
                    }
                }
            }
            else -> {
                val socialViewHolder = fragment.rideDetailsAdapter.socialViewHolder
                // Any non-Success update, including Loading and Error, only disables the upvote
                // button. The previous count, checked state and list stay as they were.
                if (resource is Success) {
                    // uid is null when nobody is signed in, and that null decides which click
                    // listener is attached below.
                    val uid = (fragment.authProvider as FirebaseAuthProvider).uid
                    val placeTitle = socialViewHolder.binding.placeTitle as PublicTrackUpvotesBinding
                    placeTitle.upvoteButton.isEnabled = true
                    // Only LIKE reactions count as upvotes. For example, 3 LIKE reactions and 2 of
                    // another type give a count of 3.
                    val upvoters = (resource.data as Iterable<TrackReactionModel>)
                        .filter { it.reactionType == ReactionType.LIKE }
                        .map { ReadableUser.toLocalModel(it.user) }
                    val upvoteButton = placeTitle.upvoteButton
                    // The button shows as checked when the current uid matches any upvoter's uid.
                    upvoteButton.isChecked = upvoters.any { it.uid == uid }
                    placeTitle.upvoteCount.text = upvoters.size.toString()
                    fragment.upvotesAdapter.submitList(upvoters)
                    // The click listener is replaced on every successful update. A signed-in user
                    // gets a listener that also receives the fragment, while everyone else gets
                    // one built from the view holder alone.
                    if (uid != null) {
                        upvoteButton.setOnClickListener(
                            `Balloon$$ExternalSyntheticLambda5`(17, socialViewHolder, fragment)
                        )
                    } else {
                        upvoteButton.setOnClickListener(
                            `WebDialog$$ExternalSyntheticLambda2`(socialViewHolder, 22)
                        )
                    }
                } else {
                    (socialViewHolder.binding.placeTitle as PublicTrackUpvotesBinding).upvoteButton.isEnabled = false
                }
            }
        }
    }
}
