/*
 * Renders a ride's social data from each Resource passed in, with classId choosing the kind: 0
 * treats the data as track comments, and any other value treats it as track reactions. Comments
 * drive the social section's visibility, its loading and error view, and the comment list.
 * Reactions drive the upvote button, its count and the upvoters list. Both branches look up the
 * views through the adapter's social view holder on every call, so they act on the current
 * binding. The reaction branch also reinstalls the button's click handler on every Success.
 */
package com.cyrolix.bikeapp.ui.history.details

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.tracks.ReactionType
import com.cyrolix.bikeapp.api.backend.tracks.TrackCommentModel
import com.cyrolix.bikeapp.api.backend.tracks.TrackReactionModel
import com.cyrolix.bikeapp.core.data.model.ReadableUser.Companion.toLocalModel
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.data.model.feed.Comment
import com.cyrolix.bikeapp.databinding.PublicTrackUpvotesBinding
import com.cyrolix.bikeapp.views.LoadingErrorView
import kotlin.time.Instant

// Observer of the ride's social data; classId 0 handles comments, any other value handles upvotes.
class RideDetailsFragmentLambda6(
    @JvmField val rideDetailsFragment: RideDetailsFragment,
    @JvmField val classId: Byte,
) : (Resource<*>) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(resource: Resource<*>) {
        when (classId.toInt()) {
            0 -> {
                val rideSocialViewHolder = rideDetailsFragment.rideDetailsAdapter.socialViewHolder
                // Success shows the section (0 is View.VISIBLE) and fills the list. Loading and
                // every Error set it to 4 (View.INVISIBLE), which keeps its space, while the
                // LoadingErrorView shows the spinner or an error.
                when (resource) {
                    is Success -> {
                        (rideSocialViewHolder.binding.rootView as ConstraintLayout).setVisibility(0)
                        (rideSocialViewHolder.binding.placeNameLayout as LoadingErrorView).hide()
                        val commentAdapter = rideDetailsFragment.commentAdapter
                        val comments = (resource.data as Iterable<TrackCommentModel>).map { trackCommentModel ->
                            val id = trackCommentModel.id
                            val user = trackCommentModel.user.toLocalModel()
                            // A comment without text becomes an empty string, so the list never
                            // receives null text.
                            val comment = trackCommentModel.comment ?: ""
                            val createdAt = trackCommentModel.createdAt
                            // createdAt is reduced to epoch milliseconds and rebuilt as a
                            // kotlin.time.Instant, so any precision finer than a millisecond is
                            // dropped.
                            Comment(id, user, comment, Instant.fromEpochMilliseconds(createdAt.toInstant().toEpochMilli()))
                        }
                        // submitList replaces the shown comments with the mapped ones; an empty
                        // data list leaves a visible but empty section.
                        commentAdapter.submitList(comments)
                    }
                    is Loading -> {
                        (rideSocialViewHolder.binding.rootView as ConstraintLayout).setVisibility(4)
                        (rideSocialViewHolder.binding.placeNameLayout as LoadingErrorView).showLoading()
                    }
                    is com.cyrolix.bikeapp.core.data.repository.common.Error -> {
                        // The error code chooses the icon and message: AUTH_FAILED asks the user
                        // to log in, NO_NETWORK shows the offline message, and any other code
                        // shows the general error.
                        when (resource.errorCode) {
                            Resource.ErrorCode.AUTH_FAILED -> {
                                (rideSocialViewHolder.binding.rootView as ConstraintLayout).setVisibility(4)
                                (rideSocialViewHolder.binding.placeNameLayout as LoadingErrorView)
                                    .showError(R.drawable.account_24, R.string.login_needed)
                            }
                            Resource.ErrorCode.NO_NETWORK -> {
                                (rideSocialViewHolder.binding.rootView as ConstraintLayout).setVisibility(4)
                                (rideSocialViewHolder.binding.placeNameLayout as LoadingErrorView)
                                    .showError(R.drawable.cloud_off_outline_64, R.string.plan_no_connetion)
                            }
                            else -> {
                                (rideSocialViewHolder.binding.rootView as ConstraintLayout).setVisibility(4)
                                (rideSocialViewHolder.binding.placeNameLayout as LoadingErrorView)
                                    .showError(R.drawable.emoticon_sad_64, R.string.error_general)
                            }
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                val rideSocialViewHolder = rideDetailsFragment.rideDetailsAdapter.socialViewHolder
                // Only Success changes the upvote state. Loading and Error just disable the button
                // and keep the last count, check state and list.
                if (resource is Success) {
                    val uid = (rideDetailsFragment.authProvider as FirebaseAuthProvider).uid
                    val publicTrackUpvotesBinding = rideSocialViewHolder.binding.placeTitle as PublicTrackUpvotesBinding
                    publicTrackUpvotesBinding.upvoteButton.setEnabled(true)
                    // Only LIKE reactions count as upvotes. For example, with five reactions of
                    // which three are LIKE, the count shows 3 and the list holds those three
                    // users.
                    val likes = (resource.data as Iterable<TrackReactionModel>).filter { reaction ->
                        reaction.reactionType == ReactionType.LIKE
                    }
                    val upvoters = likes.map { reaction -> reaction.user.toLocalModel() }
                    val upvoteButton = publicTrackUpvotesBinding.upvoteButton
                    // Checked when the signed-in user is among the upvoters.
                    upvoteButton.setChecked(upvoters.any { user -> user.uid == uid })
                    publicTrackUpvotesBinding.upvoteCount.setText(upvoters.size.toString())
                    rideDetailsFragment.upvotesAdapter.submitList(upvoters)
                    // The listener is set again on each Success, so it follows the current sign-in
                    // state. Signed-out users get the other handler.
                    // A tap takes back the signed-in user's like or likes the ride; a guest is told to log in.
                    if (uid != null) {
                        // upvoted is captured once, right after setChecked, so a tap acts on the
                        // state from the last Success and not on any check change the tap itself
                        // makes. A checked button removes the vote, and an unchecked one upvotes.
                        val upvoted = upvoteButton.isChecked
                        upvoteButton.setOnClickListener {
                            // The vote call runs in the view's lifecycle scope and is cancelled
                            // together with the view.
                            rideDetailsFragment.viewLifecycleOwner.lifecycleScope.launch {
                                if (upvoted) rideDetailsFragment.removeTrackVote() else rideDetailsFragment.upvoteRide()
                            }
                        }
                    } else {
                        upvoteButton.setOnClickListener {
                            Snackbar.make(it, R.string.login_needed, Snackbar.LENGTH_LONG).show()
                        }
                    }
                } else {
                    (rideSocialViewHolder.binding.placeTitle as PublicTrackUpvotesBinding).upvoteButton.setEnabled(false)
                }
            }
        }
    }
}
