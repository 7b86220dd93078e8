/*
 * Binds paged feed items into RecyclerView rows, choosing one of four layouts by the item's
 * subtype and running a like toggle per row that updates the display before the server answers.
 * getItemViewType maps the item class to a ViewType value, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder casts the item back and fills the views, mostly through
 * FeedViewHolder.setupBasics. A like tap flips the icon and count at once, then awaits the
 * listener's suspend call in the supplied scope. On success it records the change through the
 * shared updateItemListener; on failure it restores the earlier display.
 */
package com.cyrolix.bikeapp.ui.main.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.averageSpeed
import com.cyrolix.bikeapp.core.utils.toRelativeTimeSpanString
import com.cyrolix.bikeapp.ui.ride.choice.PlanMetricView
import com.cyrolix.bikeapp.ui.utils.loadAvatar
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.core.utils.isNotNullOrEmpty
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.data.model.feed.Reaction
import com.cyrolix.bikeapp.databinding.ItemFeedMapObjectBinding
import com.cyrolix.bikeapp.databinding.ItemFeedPostBinding
import com.cyrolix.bikeapp.databinding.ItemFeedTrackBinding
import com.cyrolix.bikeapp.databinding.ItemFeedUnknownBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.android.utils.DurationFormat
import tech.bralafen.navigation.android.utils.DurationFormatter

/**
 * uid is compared with reaction user ids to decide whether a row counts as liked by the current
 * user; the same scope and formatters are handed to every holder this adapter creates.
 */
class FeedItemPagingDataAdapter(
	val feedItemListener: FeedItemListener,
	val uid: String?,
	val scope: LifecycleCoroutineScope,
	val distanceFormatter: DistanceFormatter,
	val durationFormatter: DurationFormatter,
) : PagingDataAdapter<FeedItem, RecyclerView.ViewHolder>(FeedItem.DIFF_CALLBACK) {

	/**
	 * The Boolean from doUpvote and revertUpvote decides the outcome of a like tap: true keeps the
	 * new display and updates the item's reactions, false rolls the display back.
	 */
	interface FeedItemListener {
		fun onItemClick(view: View, feedItem: FeedItem)
		suspend fun doUpvote(item: FeedItem): Boolean
		suspend fun revertUpvote(item: FeedItem): Boolean
	}

	/**
	 * value is what getItemViewType returns and onCreateViewHolder matches on; any value without
	 * its own branch gets the unknown layout.
	 */
	enum class ViewType(val value: Int) {
		UNKNOWN(0),
		POST(1),
		TRACK(2),
		MAP_OBJECT(3),
	}

	/**
	 * Every holder receives the same updateItemListener instance; only TrackViewHolder also gets
	 * the formatters, because its bind branch reads them from the holder.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		return when (viewType) {
			ViewType.POST.value -> {
				val binding = ItemFeedPostBinding.inflate(inflater, parent, false)
				PostViewHolder(binding, feedItemListener, updateItemListener, uid, scope)
			}
			ViewType.TRACK.value -> {
				val binding = ItemFeedTrackBinding.inflate(inflater, parent, false)
				TrackViewHolder(binding, feedItemListener, updateItemListener, uid, scope, distanceFormatter, durationFormatter)
			}
			ViewType.MAP_OBJECT.value -> {
				val binding = ItemFeedMapObjectBinding.inflate(inflater, parent, false)
				MapObjectViewHolder(binding, feedItemListener, updateItemListener, uid, scope)
			}
			else -> {
				val binding = ItemFeedUnknownBinding.inflate(inflater, parent, false)
				UnknownViewHolder(binding, feedItemListener, updateItemListener, uid, scope)
			}
		}
	}

	/**
	 * Each branch casts the item to the subtype that matches its holder; a null placeholder or a
	 * mismatch returns without binding, so the row keeps whatever it showed before.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (holder) {
			is PostViewHolder -> {
				val feedItem = getItem(position) as? FeedItem.Post ?: return
				val binding = holder.binding
				holder.setupBasics(feedItem, binding.tvTitle as TextView, binding.tvCommentCount as TextView, binding.recyclerImages as RecyclerView, binding.ivLike as ImageView, binding.tvLikeCount as TextView, binding.tvTime as TextView, binding.ivAvatar as ImageView)
				binding.tvBody.text = feedItem.text
			}
			is TrackViewHolder -> {
				val feedItem = getItem(position) as? FeedItem.Track ?: return
				val binding = holder.binding
				val distanceFormatter = holder.distanceFormatter
				// Missing distance or duration is shown as 0, while averageSpeed receives the raw
				// nullable values and decides itself what a missing input gives.
				holder.setupBasics(feedItem, binding.tvTitle as TextView, binding.tvCommentCount, binding.recyclerImages as RecyclerView, binding.ivLike as ImageView, binding.tvLikeCount as TextView, binding.tvTime as TextView, binding.ivAvatar as ImageView)
				(binding.distance as PlanMetricView).setValueAndUnit(distanceFormatter.distance((feedItem.distanceInMeters ?: 0).toDouble(), DistanceRounding.BEST_UNIT))
				(binding.rideTime as PlanMetricView).setValueAndUnit(
					holder.durationFormatter.formatDurationSingleValue(feedItem.durationInSeconds ?: 0, DurationFormat.SINGLE_UNIT),
				)
				(binding.avgSpeed as PlanMetricView).setValueAndUnit(
					distanceFormatter.speed(
						averageSpeed(feedItem.distanceInMeters?.toDouble(), feedItem.durationInSeconds),
					),
				)
			}
			is MapObjectViewHolder -> {
				val feedItem = getItem(position) as? FeedItem.MapObject ?: return
				val binding = holder.binding
				holder.setupBasics(feedItem, binding.tvTitle, binding.tvCommentCount, binding.recyclerImages, binding.ivLike, binding.tvLikeCount, binding.tvTime, binding.ivAvatar)
			}
			is UnknownViewHolder -> {
				// Unknown items are bound by hand instead of through setupBasics: the title,
				// comment and like views are hidden when empty, and no like tap handler is set, so
				// these rows cannot be liked.
				val feedItem = getItem(position) as? FeedItem.Unknown ?: return
				val binding = holder.binding

				val rootView = binding.rootView
				val ivAvatar = binding.ivAvatar
				val ivComment = binding.ivComment
				val ivLike = binding.ivLike
				val recyclerImages = binding.recyclerImages
				val tvCommentsCount = binding.tvCommentCount
				val tvLikesCount = binding.tvLikeCount
				val tvTime = binding.tvTime
				val tvTitle = binding.tvTitle
				rootView.setOnClickListener {
					viewDetail(holder, feedItem)
				}

				tvTitle.isVisible = feedItem.fullTitle.isNotBlank()
				tvTitle.text = feedItem.fullTitle
				tvCommentsCount.text = feedItem.comments.size.toString()
				val commentColor =
					if (feedItem.comments.isEmpty()) R.color.secondaryText else R.color.primaryText
				tvCommentsCount.setTextColor(tvCommentsCount.context.getColor(commentColor))
				tvCommentsCount.isVisible = feedItem.comments.isNotNullOrEmpty()
				ivComment.isVisible = feedItem.comments.isNotNullOrEmpty()

				// Image taps here open the detail through viewDetail with the row root as the
				// view, not the tapped image view.
				val adapter = FeedImagesAdapter { _, _, _ ->
					viewDetail(holder, feedItem)
				}
				recyclerImages.adapter = adapter
				adapter.dataset = feedItem.imageUrls
				// A new images adapter is built on every bind, so the whole dataset is announced
				// at once.
				adapter.notifyDataSetChanged()
				recyclerImages.isVisible = feedItem.imageUrls.isNotNullOrEmpty()

				// Like views appear only for a positive count, e.g. 0 likes hides both the icon
				// and the number.
				if (feedItem.likesCount > 0) {
					tvLikesCount.isVisible = true
					ivLike.isVisible = true
					FeedViewHolder.showReactions(feedItem.likesCount, ivLike, tvLikesCount, holder.isUpvotedByMe(feedItem))
				} else {
					tvLikesCount.isVisible = false
					ivLike.isVisible = false
				}

				tvTime.text = feedItem.createdAt.toRelativeTimeSpanString()
				ivAvatar.loadAvatar(feedItem.user?.uid)
				// loadAvatar still runs with a null uid when there is no user; the view is then
				// hidden.
				ivAvatar.isGone = feedItem.user == null
			}
		}
	}

	/**
	 * A null item (a placeholder while its page is loading) matches no branch and falls to
	 * UNKNOWN, which the bind step then skips.
	 */
	override fun getItemViewType(position: Int) = when (getItem(position)) {
		is FeedItem.Post -> ViewType.POST.value
		is FeedItem.Track -> ViewType.TRACK.value
		is FeedItem.MapObject -> ViewType.MAP_OBJECT.value
		else -> ViewType.UNKNOWN.value
	}

	// Mirrors a confirmed like change into the reactions of the item shown at the given position.
	val updateItemListener = object : FeedViewHolder.LikeUpdater {
		// Changes the item's reactions in place, only when the list is mutable at runtime, and
		// does not notify the adapter, so the row is not redrawn; the next bind reads the changed
		// list. A like adds a reaction built from the adapter's uid, and an unlike removes every
		// Like whose user uid equals it.
		override fun updateItem(position: Int, upvotedByMe: Boolean) {
			getItem(position)?.let { item ->
				if (upvotedByMe) {
					(item.reactions as? MutableList<Reaction>)?.add(
						Reaction.Like(
							ReadableUser(
								this@FeedItemPagingDataAdapter.uid ?: "",
								"",
								false,
								0,
							),
						),
					)
				} else {
					(item.reactions as? MutableList<Reaction>)?.removeIf { it is Reaction.Like && it.user.uid == this@FeedItemPagingDataAdapter.uid }
				}
			}
		}
	}

	/**
	 * Base for all four holders; root is the view whose click opens the item, and scope runs both
	 * the like requests and the detail clicks.
	 */
	abstract class FeedViewHolder(
		val root: View,
		open val listener: FeedItemListener,
		val updateItemListener: LikeUpdater,
		val uid: String?,
		val scope: CoroutineScope,
	) : RecyclerView.ViewHolder(root) {

		companion object {
			/**
			 * Derives the count after a toggle from the count before it: liking at 3 shows 4 in
			 * the primary color, unliking at 3 shows 2 in primaryText, unliking at 1 shows 0 in
			 * secondaryText.
			 */
			fun setViewsByReaction(likesCount: Int, ivLike: ImageView, tvLikes: TextView, upvotedByMe: Boolean) {
				val newCount = if (upvotedByMe) likesCount + 1 else likesCount - 1
				ivLike.setImageResource(if (upvotedByMe) R.drawable.ic_reaction_filled else R.drawable.ic_reaction)
				tvLikes.text = newCount.toString()
				val tvColor = when {
					upvotedByMe -> R.color.primary
					newCount > 0 -> R.color.primaryText
					else -> R.color.secondaryText
				}
				tvLikes.setTextColor(tvLikes.context.getColor(tvColor))
			}

			/**
			 * Shows the count as given, without adjusting it; the color prefers the user's own
			 * like, then any positive count, else secondaryText.
			 */
			fun showReactions(likesCount: Int, ivLike: ImageView, tvLikes: TextView, upvotedByMe: Boolean) {
				tvLikes.text = likesCount.toString()
				val tvColor = when {
					upvotedByMe -> R.color.primary
					likesCount > 0 -> R.color.primaryText
					else -> R.color.secondaryText
				}
				tvLikes.setTextColor(tvLikes.context.getColor(tvColor))
				ivLike.setImageResource(if (upvotedByMe) R.drawable.ic_reaction_filled else R.drawable.ic_reaction)
			}
		}

		interface LikeUpdater {
			fun updateItem(position: Int, upvotedByMe: Boolean)
		}

		/**
		 * Last item passed to setupBasics, compared by identity so a like request that finishes
		 * after this holder was rebound to another item leaves the new row alone.
		 */
		private var boundItem: FeedItem? = null

		/**
		 * Also false while the holder is detached (NO_POSITION), when bindingAdapterPosition could
		 * not be passed to updateItem.
		 */
		private fun isBoundTo(feedItem: FeedItem) =
			bindingAdapterPosition != RecyclerView.NO_POSITION && boundItem === feedItem

		/**
		 * True when any Like reaction belongs to uid; a null reactions list gives false.
		 */
		fun isUpvotedByMe(feedItem: FeedItem) = feedItem.reactions?.any { it.user.uid == uid && it is Reaction.Like } ?: false

		/**
		 * Must run on every bind, because it replaces the click handlers that capture this
		 * feedItem and resets boundItem. Unlike the unknown branch, it keeps comment and like
		 * views visible when their counts are zero.
		 */
		fun setupBasics(
			feedItem: FeedItem,
			tvTitle: TextView,
			tvCommentCount: TextView,
			recyclerImages: RecyclerView,
			ivLike: ImageView,
			tvLikes: TextView,
			tvTime: TextView,
			ivAvatar: ImageView,
		) {
			root.setOnClickListener {
				viewDetail(this, feedItem)
			}
			boundItem = feedItem
			tvTitle.text = feedItem.fullTitle
			tvCommentCount.text = feedItem.comments.size.toString()
			val commentColor = if (feedItem.comments.isEmpty()) R.color.secondaryText else R.color.primaryText
			tvCommentCount.setTextColor(tvCommentCount.context.getColor(commentColor))

			// Image taps call onItemClick at once with the tapped view, without going through the
			// scope.
			val adapter = FeedImagesAdapter { composeView, _, _ -> listener.onItemClick(composeView, feedItem) }
			recyclerImages.adapter = adapter
			adapter.dataset = feedItem.imageUrls
			adapter.notifyDataSetChanged()
			recyclerImages.isVisible = feedItem.imageUrls.isNotNullOrEmpty()

			showReactions(feedItem.likesCount, ivLike, tvLikes, isUpvotedByMe(feedItem))
			ivLike.setOnClickListener {
				onLikeClick(ivLike, tvLikes, feedItem)
			}
			tvTime.text = feedItem.createdAt.toRelativeTimeSpanString()
			ivAvatar.loadAvatar(feedItem.user?.uid)
		}

		/**
		 * Captures the liked state and count before the tap, so a failed request can restore them
		 * exactly. Example: liked at 5 shows 4 and an empty icon, then calls revertUpvote; true
		 * drops the user's Like from the item, false redraws 5 with a filled icon.
		 */
		private fun onLikeClick(ivLike: ImageView, tvLikes: TextView, feedItem: FeedItem) {
			val upvotedByMe = isUpvotedByMe(feedItem)
			val likesCount = feedItem.likesCount
			// Blocks further taps while the request is pending; both branches turn the icon back
			// on when the call returns.
			ivLike.isEnabled = false
			scope.launch {
				if (upvotedByMe) {
					setViewsByReaction(likesCount, ivLike, tvLikes, false)
					if (listener.revertUpvote(feedItem)) {
						// The position is read only after isBoundTo has confirmed that the holder
						// still shows this item.
						if (isBoundTo(feedItem)) updateItemListener.updateItem(bindingAdapterPosition, false)
					} else {
						if (isBoundTo(feedItem)) showReactions(likesCount, ivLike, tvLikes, upvotedByMe)
					}
					ivLike.isEnabled = true
					return@launch
				}
				// Reached only when the item was not liked before the tap.
				setViewsByReaction(likesCount, ivLike, tvLikes, true)
				if (listener.doUpvote(feedItem)) {
					if (isBoundTo(feedItem)) updateItemListener.updateItem(bindingAdapterPosition, true)
				} else {
					if (isBoundTo(feedItem)) showReactions(likesCount, ivLike, tvLikes, upvotedByMe)
				}
				ivLike.isEnabled = true
			}
		}
	}

	/**
	 * A thin holder that exposes its binding, so onBindViewHolder can reach its views by name.
	 */
	class PostViewHolder(
		val binding: ItemFeedPostBinding,
		listener: FeedItemListener,
		updateItemListener: FeedViewHolder.LikeUpdater,
		uid: String?,
		scope: LifecycleCoroutineScope,
	) : FeedViewHolder(binding.rootView, listener, updateItemListener, uid, scope)

	/**
	 * Carries the formatters that the track bind branch uses for the distance, time and speed
	 * metrics.
	 */
	class TrackViewHolder(
		val binding: ItemFeedTrackBinding,
		listener: FeedItemListener,
		updateItemListener: FeedViewHolder.LikeUpdater,
		uid: String?,
		scope: LifecycleCoroutineScope,
		val distanceFormatter: DistanceFormatter,
		val durationFormatter: DurationFormatter,
	) : FeedViewHolder(binding.rootView, listener, updateItemListener, uid, scope)

	class MapObjectViewHolder(
		val binding: ItemFeedMapObjectBinding,
		listener: FeedItemListener,
		updateItemListener: FeedViewHolder.LikeUpdater,
		uid: String?,
		scope: LifecycleCoroutineScope,
	) : FeedViewHolder(binding.rootView, listener, updateItemListener, uid, scope)

	/**
	 * Its binding is filled field by field in onBindViewHolder rather than through setupBasics.
	 */
	class UnknownViewHolder(
		val binding: ItemFeedUnknownBinding,
		override val listener: FeedItemListener,
		updateItemListener: FeedViewHolder.LikeUpdater,
		uid: String?,
		scope: LifecycleCoroutineScope,
	) : FeedViewHolder(binding.rootView, listener, updateItemListener, uid, scope)

	companion object {
		/**
		 * Runs onItemClick inside the holder's scope and always passes the row root as the clicked
		 * view, even when an image was tapped.
		 */
		private fun viewDetail(viewHolder: FeedViewHolder, feedItem: FeedItem) {
			viewHolder.apply {
				scope.launch {
					listener.onItemClick(root, feedItem)
				}
			}
		}
	}
}
