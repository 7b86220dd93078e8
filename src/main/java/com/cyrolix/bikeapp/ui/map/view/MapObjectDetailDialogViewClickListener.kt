/*
 * Dispatches a view click to one of three handlers picked by classId, casting the four Any fields
 * back to the arguments of the constructor that set that id. Id 0 handles the reaction buttons of
 * the map object dialog. Id 1 forwards a discipline tap to the adapter's listener. Any other id,
 * including 2, handles a like tap on a feed post. No branch returns a result: each reads its
 * fields and hands the work to a repository, a listener or a coroutine.
 */
package com.cyrolix.bikeapp.ui.map.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.room.`QueryInterceptorDatabase$$ExternalSyntheticLambda6`
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.social.ReactionModel
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.data.model.Leaderboard
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.persistence.model.Badge
import com.cyrolix.bikeapp.ui.games.disciplines.DisciplineAdapter
import com.cyrolix.bikeapp.ui.main.feed.FeedItemPagingDataAdapter
import com.cyrolix.bikeapp.ui.main.feed.FeedItemPagingDataAdapterFeedViewHolderOnLikeClickAction
import com.cyrolix.bikeapp.views.CheckableImageButton
import kotlinx.coroutines.launch
import splitties.toast.longToast

class MapObjectDetailDialogViewClickListener private constructor(
    val classId: Int,
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
) : View.OnClickListener {

    constructor(
        holder: DisciplineAdapter.ViewHolder,
        discipline: Badge,
        leaderboard: Leaderboard,
        disciplineGroupId: String,
    ) : this(1, holder, discipline, leaderboard, disciplineGroupId)

    constructor(
        holder: FeedItemPagingDataAdapter.FeedViewHolder,
        post: FeedItem,
        ivLike: ImageView,
        tvLikeCount: TextView,
    ) : this(2, holder, post, ivLike, tvLikeCount)

    constructor(
        anchor: CheckableImageButton,
        otherButton: CheckableImageButton,
        type: ReactionModel.Type,
        dialog: MapObjectDetailDialog,
    ) : this(0, anchor, otherButton, type, dialog)

    override fun onClick(view: View?) {
        when (classId) {
            0 -> {
                val anchor = first as CheckableImageButton
                val otherButton = second as CheckableImageButton
                val type = third as ReactionModel.Type
                val dialog = fourth as MapObjectDetailDialog
                // Both reaction buttons are disabled before any request, so neither can start
                // another action while this one is handled.
                anchor.isEnabled = false
                otherButton.isEnabled = false
                // An unchecked anchor casts a vote of the button's type; a checked one instead
                // sends the object id to work on the repository's executor.
                if (!anchor.isChecked) {
                    // Only LIKE and DISLIKE mark the object as seen and add a vote; any other type
                    // skips both but still shows the confirmation toast.
                    if (type == ReactionModel.Type.LIKE) {
                        val detailsViewModel = dialog.detailsViewModel
                        val remoteId = detailsViewModel.objectIdInput.value
                        detailsViewModel.ttfPreferences.markSeen(remoteId)
                        detailsViewModel.reportRepository.addVote(remoteId, ReactionModel.Type.LIKE)
                    } else if (type == ReactionModel.Type.DISLIKE) {
                        val detailsViewModel = dialog.detailsViewModel
                        val remoteId = detailsViewModel.objectIdInput.value
                        detailsViewModel.ttfPreferences.markSeen(remoteId)
                        detailsViewModel.reportRepository.addVote(remoteId, ReactionModel.Type.DISLIKE)
                    }
                    dialog.longToast(R.string.ttf_vote_confirm)
                } else {
                    val detailsViewModel = dialog.detailsViewModel
                    val id = detailsViewModel.objectIdInput.value
                    val reportRepository = detailsViewModel.reportRepository
                    // The live data starts as loading and becomes an error at once when no object
                    // id is set, so nothing is queued for a null id.
                    val mutableLiveData = MutableLiveData<Resource<Unit>>(Resource.loading())
                    if (id == null) {
                        mutableLiveData.value = Resource.error()
                    } else {
                        // The repository, the live data and the id go to a task that the
                        // repository's executor runs, not this call.
                        reportRepository.executor.execute(
                            `QueryInterceptorDatabase$$ExternalSyntheticLambda6`(reportRepository, mutableLiveData, id)
                        )
                    }
                }
            }
            1 -> {
                val holder = first as DisciplineAdapter.ViewHolder
                val discipline = second as Badge
                val leaderboard = third as Leaderboard
                val disciplineGroupId = fourth as String
                // Passes the badge id, leaderboard id, group id and badge priority, in that order,
                // to the listener the holder owns.
                holder.clickListener.onDisciplineClick(
                    discipline.badgeId,
                    leaderboard.id,
                    disciplineGroupId,
                    discipline.priority,
                )
            }
            else -> {
                val holder = first as FeedItemPagingDataAdapter.FeedViewHolder
                val post = second as FeedItem
                val ivLike = third as ImageView
                val tvLikeCount = fourth as TextView
                // The like icon is disabled before the coroutine is launched, so it ignores
                // further taps.
                ivLike.isEnabled = false
                // The like count and the holder's upvote state are read at tap time and given by
                // value to the action run in the holder's scope.
                val likesCount = post.likesCount
                val upvotedByMe = holder.isUpvotedByMe(post)
                holder.scope.launch(
                    block = FeedItemPagingDataAdapterFeedViewHolderOnLikeClickAction(
                        upvotedByMe, holder, likesCount, ivLike, tvLikeCount, post
                    )
                )
            }
        }
    }
}
