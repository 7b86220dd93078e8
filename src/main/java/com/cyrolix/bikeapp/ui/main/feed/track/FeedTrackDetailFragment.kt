/*
 * Shows one shared ride from the feed: its author, title, text, images, distance, time, average
 * speed, upvotes and comments, and lets the current user upvote and comment on it. The layout is
 * bound by hand in onCreateView, and onViewCreated then fetches dependencies from the app
 * component, wires the adapters and listeners, and seeds the track view model with the navigation
 * argument. Each time the observed item changes, setData redraws every view. Upvotes, comments and
 * deletions call the backend in suspend functions, which re-render through refresh on success and
 * show an error on failure.
 */
package com.cyrolix.bikeapp.ui.main.feed.track

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.appbar.AppBarLayout
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.social.CommentInput
import com.cyrolix.bikeapp.core.averageSpeed
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.core.utils.toRelativeTimeSpanString
import com.cyrolix.bikeapp.core.utils.isNotNullOrEmpty
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.data.model.feed.Comment
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.data.model.feed.Reaction
import com.cyrolix.bikeapp.databinding.FragmentShareBinding
import com.cyrolix.bikeapp.databinding.ItemImageBinding
import com.cyrolix.bikeapp.databinding.PublicTrackUpvotesBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.main.feed.FeedImagesAdapter
import com.cyrolix.bikeapp.ui.map.view.CommentAdapter
import com.cyrolix.bikeapp.ui.map.view.UserListStackedAdapter
import com.cyrolix.bikeapp.ui.ride.choice.PlanMetricView
import com.cyrolix.bikeapp.ui.user.BlockUserViewModel
import com.cyrolix.bikeapp.ui.utils.loadAvatar
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.android.utils.DurationFormat
import tech.bralafen.navigation.android.utils.DurationFormatter

class FeedTrackDetailFragment :
    Fragment(R.layout.fragment_feed_track_detail),
    AnalyticsScreen {
    /**
     * The name this screen reports through AnalyticsScreen; onResume passes the fragment to
     * AnswersUtils.logScreenView.
     */
    override val screenId = "FeedTrackDetail"
    lateinit var binding: FragmentShareBinding
    /**
     * Set in onViewCreated; both viewModels delegates read it lazily on first access, so no view
     * model may be touched before that assignment.
     */
    lateinit var factory: ViewModelFactory
    val trackViewModel by viewModels<FeedTrackViewModel> {
        factory
    }

    /**
     * Its uid marks the current user's own reactions, their avatar next to the comment box, and
     * their entry in the upvoter list.
     */
    lateinit var authProvider: AuthProvider
    private lateinit var commentsAdapter: CommentAdapter
    val blockUserViewModel by viewModels<BlockUserViewModel> {
        factory
    }
    private lateinit var imagesAdapter: FeedImagesAdapter
    /**
     * The feed item passed by navigation seeds the view model, and its id is used for every
     * upvote, reaction and comment call.
     */
    private val args by navArgs<FeedTrackDetailFragmentArgs>()
    private lateinit var distanceFormatter: DistanceFormatter
    private lateinit var durationFormatter: DurationFormatter
    private lateinit var upvotesAdapter: UserListStackedAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        val view = inflater.inflate(R.layout.fragment_feed_track_detail, container, false)
        // Binds the layout's views; yields the ID of the first required view that is missing
        val missingId = run {
            val appbar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar) ?: return@run R.id.appbar
            val avgSpeed = ViewBindings.findChildViewById<PlanMetricView>(view, R.id.avgSpeed) ?: return@run R.id.avgSpeed
            // These barriers and guidelines (and those at 96, 100 and 101) are looked up only to
            // check they exist; the binding keeps no reference to them.
            ViewBindings.findChildViewById<Barrier>(view, R.id.barrier_firstRow) ?: return@run R.id.barrier_firstRow
            ViewBindings.findChildViewById<Barrier>(view, R.id.barrier_title) ?: return@run R.id.barrier_title
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content_layout) ?: return@run R.id.content_layout
            // Cast without a null check, so the layout's root must be a CoordinatorLayout or this
            // line throws a ClassCastException.
            val root = view as CoordinatorLayout
            val distance = ViewBindings.findChildViewById<PlanMetricView>(view, R.id.distance) ?: return@run R.id.distance
            ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_first) ?: return@run R.id.guideline_first
            ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_second) ?: return@run R.id.guideline_second
            val avatar = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_avatar) ?: return@run R.id.iv_avatar
            val newCommentLayout = ViewBindings.findChildViewById<View>(view, R.id.new_comment_layout) ?: return@run R.id.new_comment_layout
            // The new-comment and upvote areas are included layouts, so each gets its own nested
            // binding built from the view found here.
            val newComment = ItemImageBinding.`bind$2`(newCommentLayout)
            val recyclerComments = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_comments) ?: return@run R.id.recycler_comments
            val recyclerImages = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_images) ?: return@run R.id.recycler_images
            val rideTime = ViewBindings.findChildViewById<PlanMetricView>(view, R.id.rideTime) ?: return@run R.id.rideTime
            val separatorComments = ViewBindings.findChildViewById<View>(view, R.id.separator_comments) ?: return@run R.id.separator_comments
            val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipeRefresh) ?: return@run R.id.swipeRefresh
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) ?: return@run R.id.toolbar
            val body = ViewBindings.findChildViewById<TextView>(view, R.id.tv_body) ?: return@run R.id.tv_body
            val time = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time) ?: return@run R.id.tv_time
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) ?: return@run R.id.tv_title
            val upvoteBox = ViewBindings.findChildViewById<View>(view, R.id.upvote_box) ?: return@run R.id.upvote_box
            val upvotes = PublicTrackUpvotesBinding.bind(upvoteBox)
            binding = FragmentShareBinding(
                root,
                appbar,
                avgSpeed,
                contentLayout,
                root,
                distance,
                avatar,
                newComment,
                recyclerComments,
                recyclerImages,
                rideTime,
                separatorComments,
                swipeRefresh,
                toolbar,
                body,
                time,
                title,
                upvotes,
            )
            // A non-local return out of onCreateView from inside run, so missingId only gets a
            // value when a lookup above failed.
            return root
        }
        // Reached only for a missing view; the message names it, e.g. "Missing required view with
        // ID: …:id/tv_title".
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dependencies come from the application's component, so these assignments must precede
        // the adapter setup below, which reads authProvider.uid.
        val app = requireActivity().application as BikeApp
        val component = app.component
        factory = component.viewModelFactory()
        authProvider = component.provideAuthProvider.get() as AuthProvider
        distanceFormatter = component.provideDistanceFormatterProvider.get() as DistanceFormatter
        durationFormatter = component.provideDurationFormatterProvider.get() as DurationFormatter
        (binding.buttonShare as AppBarLayout).applyInsetter { type(statusBars = true) { padding() } }
        // Pads the app bar for the status bar and the main layout for the navigation bar, so that
        // no content sits under the system bars.
        binding.mainLayout.applyInsetter { type(navigationBars = true) { padding() } }

        (binding.pagerPictures as Toolbar).setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        // The comment adapter receives the current uid along with the option callbacks, and two
        // FeedTrackDetailUserActionListener instances that differ only in their second argument.
        commentsAdapter = CommentAdapter(
            object : CommentAdapter.CommentOptionsListener {
                override fun onDeleteComment(comment: Comment) {
                    // Deletion only happens after confirmation; cancel dismisses with no action,
                    // and delete hands the fragment and the comment id to
                    // DeleteCommentClickListener.
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.delete_comment)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.delete, DeleteCommentClickListener(this@FeedTrackDetailFragment, comment.id))
                        .show()
                }

                override fun onReportComment(comment: Comment) {
                    // Launched in the fragment's lifecycleScope, so the report is cancelled only
                    // when the fragment is destroyed, not when its view is.
                    lifecycleScope.launch { reportComment(comment.id) }
                }
            },
            FeedTrackDetailUserActionListener(this, 0),
            FeedTrackDetailUserActionListener(this, 1),
            authProvider.uid,
        )
        // One listener shows a tapped image large and reloads the track on a pull to refresh.
        val imageAndRefreshListener = ImageAndRefreshListener(this)
        imagesAdapter = FeedImagesAdapter(imageAndRefreshListener)
        upvotesAdapter = UserListStackedAdapter(20)
        (binding.checkboxDuration as RecyclerView).also {
            it.adapter = commentsAdapter
        }
        (binding.checkboxElevationGain as RecyclerView).also {
            it.adapter = imagesAdapter
        }
        (binding.viewMaxSpeed as PublicTrackUpvotesBinding).upvotesView.also {
            it.adapter = upvotesAdapter
        }
        ((binding.checkboxDistance as ItemImageBinding).rootView as ImageButton).setOnClickListener {
            // launchWhenStarted suspends the send while the fragment is below STARTED, so its UI
            // updates never run on a stopped screen.
            lifecycleScope.launchWhenStarted { sendComment() }
        }

        // Reassigned each time the view is created, so the observer below first draws the item
        // passed in navigation.
        trackViewModel.feedItem.value = args.feedItem
        (binding.checkboxMaxSpeed as SwipeRefreshLayout).setOnRefreshListener(imageAndRefreshListener)

        // Tied to the view's lifecycle, so no updates reach a destroyed view; null values are
        // skipped.
        trackViewModel.feedItem.observe(viewLifecycleOwner) { feedItem ->
            if (feedItem != null) {
                setData(feedItem)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Logged on every resume, so returning to this screen counts as another view.
        AnswersUtils.logScreenView(this)
    }

    /**
     * Redraws every part of the screen from one track; it runs on each observed change and after
     * each successful refresh.
     */
    fun setData(track: FeedItem.Track) {
        (binding.pagerPictures as Toolbar).title = getString(R.string.track_title, track.user?.nickname.orEmpty())
        (binding.viewEnergy as TextView).text = track.fullTitle
        binding.switchTheme.text = track.text
        showReactions(track)
        (binding.viewMaxSpeed as PublicTrackUpvotesBinding).upvoteButton.setOnClickListener {
            (binding.checkboxMaxSpeed as SwipeRefreshLayout).isRefreshing = true

            // The refresh spinner stays up while the upvote runs; the track reloads only if the
            // upvote succeeded, and the spinner is hidden in both cases.
            lifecycleScope.launchWhenResumed {
                if (upvote()) {
                    refresh()
                }
                (binding.checkboxMaxSpeed as SwipeRefreshLayout).isRefreshing = false
            }
        }
        // Scrolls to the newest comment; with 5 comments, for example, it scrolls to position 4.
        // Null or empty lists do not scroll.
        commentsAdapter.submitList(track.comments)
        if (track.comments.isNotNullOrEmpty()) {
            (binding.checkboxDuration as RecyclerView).smoothScrollToPosition(track.comments!!.size - 1)
        }
        imagesAdapter.apply {
            // The whole image list is replaced, so notifyDataSetChanged redraws every item; the
            // list view is hidden below when there are no image URLs.
            dataset = track.imageUrls!!
            notifyDataSetChanged()
        }
        (binding.checkboxElevationGain as RecyclerView).isVisible = track.imageUrls.isNotNullOrEmpty()
        (binding.viewElevationGain as TextView).text = track.createdAt.toRelativeTimeSpanString()
        // A missing distance is formatted as 0.0 meters, and BEST_UNIT leaves the choice of unit
        // to the formatter.
        binding.viewDistance.setValueAndUnit(distanceFormatter.distance(track.distanceInMeters?.toDouble() ?: 0.0, DistanceRounding.BEST_UNIT))
        // A missing duration counts as 0 seconds, shown as a single unit.
        binding.viewDuration.setValueAndUnit(durationFormatter.formatDurationSingleValue(track.durationInSeconds?.toInt() ?: 0, DurationFormat.SINGLE_UNIT))
        // The distance goes through toInt before averageSpeed, so any fractional meters are
        // dropped; for example, 1234.7 becomes 1234.0.
        binding.viewAvgSpeed.setValueAndUnit(distanceFormatter.speed(averageSpeed(track.distanceInMeters?.toInt()?.toDouble(), track.durationInSeconds)))

        // The author's avatar is loaded here; the next line puts the current user's own avatar
        // beside the new-comment field.
        binding.ivClose.loadAvatar(track.user?.uid)
        ((binding.checkboxDistance as ItemImageBinding).ivDelete as ImageView).loadAvatar(authProvider.uid)

        // Set only when the author has a uid; the tap goes through the same variant-0 listener
        // that the comment adapter got first.
        track.user?.uid?.let { userId -> binding.ivClose.setOnClickListener { FeedTrackDetailUserActionListener(this, 0).onClick(userId) } }
    }

    /**
     * Fills the upvote box from the server's counts; isMyReaction is true only if one of the
     * current user's reactions is a Like.
     */
    fun showReactions(item: FeedItem) {
        val reactionsCount = item.likesCount
        val isMyReaction = item.reactions.any { it.user.uid == authProvider.uid && it is Reaction.Like }

        (binding.viewMaxSpeed as PublicTrackUpvotesBinding).upvoteCount.text = reactionsCount.toString()
        (binding.viewMaxSpeed as PublicTrackUpvotesBinding).upvoteCount.let {
            it.setTextColor(
                it.context.getColor(
                    when {
                        // Colour order: the user's own like wins, then any likes at all, then
                        // grey. For example, 3 likes with none by this user gives primaryText.
                        isMyReaction -> R.color.primary
                        reactionsCount > 0 -> R.color.primaryText
                        else -> R.color.secondaryText
                    },
                ),
            )
        }
        (binding.viewMaxSpeed as PublicTrackUpvotesBinding).upvoteButton.isChecked = isMyReaction

        // Shows the latest upvoters as stacked avatars, then re-enables the button.
        upvotesAdapter.submitList(item.lastUpvoters)
        (binding.viewMaxSpeed as PublicTrackUpvotesBinding).upvoteButton.isEnabled = true
    }

    /**
     * Returns false without a network call when the field is empty or null. On success it clears
     * the field, reloads the track and returns true.
     */
    suspend fun sendComment(): Boolean {
        val comment = ((binding.checkboxDistance as ItemImageBinding).ivImage as EditText).text
        if (TextUtils.isEmpty(comment)) {
            return false
        }

        val track = args.feedItem
        // Posts under the navigation argument's id, not the id of the most recently refreshed
        // item.
        return when (val result = trackViewModel.feedRepository.cycleNowApi.postTrackComment(track.id, CommentInput(comment.toString()))) {
            is ApiSuccess -> {
                ((binding.checkboxDistance as ItemImageBinding).ivImage as EditText).setText(null)
                refresh()
                true
            }

            is ApiFailure -> {
                // Error display is switched to the main thread so that it is UI-safe whatever
                // dispatcher the call resumed on.
                withContext(Dispatchers.Main) { showUpvoteError(result) }
                false
            }
        }
    }

    /**
     * Asks the view model to reload the track; success re-renders through setData, and failure
     * shows the error.
     */
    suspend fun refresh() {
        when (val result = trackViewModel.refresh()) {
            is ApiSuccess -> {
                setData(result.data)
            }

            is ApiFailure -> withContext(Dispatchers.Main) { showUpvoteError(result) }
        }
    }

    /**
     * Returns true on success and leaves the reload to the caller, as the upvote button's handler
     * does.
     */
    suspend fun upvote(): Boolean {
        val track = args.feedItem
        return when (val result = trackViewModel.upvote(track)) {
            is ApiSuccess -> {
                return true
            }

            is ApiFailure -> {
                withContext(Dispatchers.Main) { showUpvoteError(result) }
                false
            }
        }
    }

    /**
     * Removes the user's reaction on the navigation argument's track; true on success, error shown
     * and false on failure.
     */
    suspend fun revertUpvote(): Boolean {
        val track = args.feedItem
        return when (val result = trackViewModel.feedRepository.cycleNowApi.deleteTrackReaction(track.id)) {
            is ApiSuccess -> {
                return true
            }

            is ApiFailure -> {
                withContext(Dispatchers.Main) { showUpvoteError(result) }
                false
            }
        }
    }

    /**
     * Redraws the upvote box as though a like were added or removed, without waiting for the
     * server.
     */
    fun setViewsByLike(originalLikeCount: Int, originalUpvoters: List<ReadableUser>, isMyReaction: Boolean) {
        // For example, with originalLikeCount 4, a like gives 5 and primary colour; an unlike from
        // 1 gives 0 and secondaryText.
        val likeCount = if (isMyReaction) originalLikeCount + 1 else originalLikeCount - 1
        (binding.viewMaxSpeed as PublicTrackUpvotesBinding).upvoteButton.isChecked = isMyReaction
        (binding.viewMaxSpeed as PublicTrackUpvotesBinding).upvoteCount.text = likeCount.toString()
        (binding.viewMaxSpeed as PublicTrackUpvotesBinding).upvoteCount.let {
            it.setTextColor(
                it.context.getColor(
                    when {
                        isMyReaction -> R.color.primary
                        likeCount > 0 -> R.color.primaryText
                        else -> R.color.secondaryText
                    },
                ),
            )
        }
        // A like appends a ReadableUser built from the current uid (or "" when it is null); an
        // unlike removes every entry with that uid.
        upvotesAdapter.submitList(if (isMyReaction) originalUpvoters + ReadableUser(authProvider.uid ?: "", "", false, 0) else originalUpvoters.filter { it.uid != authProvider.uid })
    }

    /** A sent spam report is confirmed; a failed one shows the no-connection or general error. */
    fun onReportCommentResult(result: ApiResult<*>) {
        when (result) {
            is ApiSuccess -> Snackbar.make(binding.root, R.string.report_spam_result, Snackbar.LENGTH_SHORT).show()
            is ApiFailure -> showUpvoteError(result)
        }
    }

    /** A deleted comment leaves the list on the next load of the track; a failure shows its error. */
    fun onDeleteCommentResult(result: ApiResult<*>) {
        // Not a suspend function itself, so the reload is launched in lifecycleScope.
        when (result) {
            is ApiSuccess -> lifecycleScope.launch { refresh() }
            is ApiFailure -> showUpvoteError(result)
        }
    }
}
