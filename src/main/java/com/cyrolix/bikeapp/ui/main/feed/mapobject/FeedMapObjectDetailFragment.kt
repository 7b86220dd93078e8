/*
 * Shows one map object from the feed (title, text, images, comments, and like and dislike counts
 * with voter strips) and lets the current user comment, react, report and block. onCreateView
 * inflates the layout, checks that each required view is present and packs the views into one
 * binding. onViewCreated then takes the ViewModel factory and auth provider from the application
 * component, wires the adapters and listeners, seeds the view model's feedItem from the navigation
 * argument and observes it. Full renders go through setData, which that observer calls, so
 * refresh, sendComment and deleteComment change the screen only by storing a new item. Reaction
 * taps instead adjust the shown counts and voter lists locally.
 */
package com.cyrolix.bikeapp.ui.main.feed.mapobject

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
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar

import com.google.android.material.appbar.AppBarLayout
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.social.CommentInput
import com.cyrolix.bikeapp.api.backend.social.ReactionType
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.core.utils.isNotNullOrEmpty
import com.cyrolix.bikeapp.core.utils.toRelativeTimeSpanString
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.data.model.feed.Comment
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.data.model.feed.Reaction
import com.cyrolix.bikeapp.databinding.DialogVehicleEditBinding
import com.cyrolix.bikeapp.databinding.ItemImageBinding
import com.cyrolix.bikeapp.databinding.PublicTrackUpvotesBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.history.ImageDetailDialog
import com.cyrolix.bikeapp.ui.main.feed.FeedImagesAdapter
import com.cyrolix.bikeapp.ui.main.feed.showErrorToast
import com.cyrolix.bikeapp.ui.main.feed.showReportResult
import com.cyrolix.bikeapp.ui.utils.loadAvatar
import com.cyrolix.bikeapp.ui.map.view.CommentAdapter
import com.cyrolix.bikeapp.ui.map.view.UserListStackedAdapter
import com.cyrolix.bikeapp.ui.user.BlockUserViewModel
import com.cyrolix.bikeapp.views.CheckableImageButton
import com.cyrolix.bikeapp.views.StackedItemsView

import dev.chrisbanes.insetter.applyInsetter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedMapObjectDetailFragment : Fragment(R.layout.fragment_feed_map_object_detail), AnalyticsScreen {

    /**
     * Assigned in onViewCreated; both view-model delegates read it lazily on first access, so
     * neither view model may be touched before that assignment.
     */
    lateinit var factory: ViewModelFactory

    /**
     * Set in onViewCreated from the application component; its uid decides which reactions are the
     * user's, whose avatar heads the comment row and which voter entry is added or removed.
     */
    lateinit var authProvider: AuthProvider

    /**
     * Created lazily through factory; its feedItem LiveData is the value the observer in
     * onViewCreated renders.
     */
    private val mapObjectViewModel: FeedMapObjectViewModel by viewModels { factory }
    private val blockUserViewModel: BlockUserViewModel by viewModels { factory }

    /**
     * args.feedItem seeds the view model only when it holds nothing, and its id is used for
     * posting comments and adding or removing reactions.
     */
    private val args: FeedMapObjectDetailFragmentArgs by navArgs()

    /**
     * The report and block actions are consumed (as this build's FeedMapObjectDetailMenuListener);
     * other items return false. The user may be null when no item is loaded yet.
     */
    private val menuItemClickListener = Toolbar.OnMenuItemClickListener {
        // Both handled branches return true so the toolbar treats the click as consumed.
        when (it.itemId) {
            R.id.action_report -> {
                // reportObject suspends, so it runs in lifecycleScope and the result is shown once
                // it returns.
                lifecycleScope.launch { showReportResult(mapObjectViewModel.reportObject()) }
                true
            }

            R.id.action_block_user -> {
                // If the item, its user or the uid is null the chain yields null and the elvis
                // branch shows a general error snackbar instead.
                mapObjectViewModel.feedItem.value?.user?.uid?.let { uid -> blockUserViewModel.blockUser(uid, this) }
                    ?: Snackbar.make(binding.root, R.string.error_general, Snackbar.LENGTH_SHORT).show()
                true
            }

            else -> false
        }
    }

    /**
     * Created in onViewCreated before the feedItem observer is registered, so the observer's calls
     * to setData find them assigned.
     */
    private lateinit var commentsAdapter: CommentAdapter
    private lateinit var imagesAdapter: FeedImagesAdapter
    private lateinit var upvotesAdapter: UserListStackedAdapter
    private lateinit var downvotesAdapter: UserListStackedAdapter

    /**
     * Passed to analytics through AnswersUtils.logScreenView in onResume.
     */
    override val screenId = "FeedMapObjectDetail"

    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onViewCreated, so every
     * later method can read it.
     */
    private lateinit var binding: DialogVehicleEditBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the fragment manager attaches the returned root itself.
        val view = inflater.inflate(R.layout.fragment_feed_map_object_detail, container, false)

        // Every required view must be present in the inflated layout
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // Each lookup casts a nullable result; when an id is absent the elvis calls missingView,
        // which throws with the resource name, so a broken layout fails here rather than at first
        // use.
        val appbar = findChildViewById(view, R.id.appbar) as AppBarLayout?
            ?: missingView(view, R.id.appbar)
        // The barrier is only checked for presence; no reference to it is kept.
        findChildViewById(view, R.id.barrier_title) as Barrier?
            ?: missingView(view, R.id.barrier_title)
        val contentLayout = findChildViewById(view, R.id.content_layout) as ConstraintLayout?
            ?: missingView(view, R.id.content_layout)
        // The cast assumes the layout's top element is a CoordinatorLayout and throws
        // ClassCastException otherwise; this root is passed twice to the binding below.
        val root = view as CoordinatorLayout
        val downvoteBox = findChildViewById(view, R.id.downvote_box) as View?
            ?: missingView(view, R.id.downvote_box)
        // These lookups are scoped to downvoteBox, so only that box's children can match.
        val downvoteButton = findChildViewById(downvoteBox, R.id.downvote_button) as CheckableImageButton?
            ?: missingView(downvoteBox, R.id.downvote_button)
        val downvoteCount = findChildViewById(downvoteBox, R.id.downvote_count) as TextView?
            ?: missingView(downvoteBox, R.id.downvote_count)
        val downvotesView = findChildViewById(downvoteBox, R.id.downvotes_view) as StackedItemsView?
            ?: missingView(downvoteBox, R.id.downvotes_view)
        // The downvote row is assembled by hand from its three views, while the upvote row is
        // built by PublicTrackUpvotesBinding.bind further down.
        val downvoteBinding = PublicTrackUpvotesBinding(downvoteButton, downvoteCount, downvotesView)
        val ivAvatar = findChildViewById(view, R.id.iv_avatar) as ImageView?
            ?: missingView(view, R.id.iv_avatar)
        val newCommentLayout = findChildViewById(view, R.id.new_comment_layout) as View?
            ?: missingView(view, R.id.new_comment_layout)
        // Later code uses this binding's rootView as the send button, ivImage as the comment text
        // field and ivDelete as the current user's avatar.
        val newCommentBinding = ItemImageBinding.`bind$2`(newCommentLayout)
        val recyclerComments = findChildViewById(view, R.id.recycler_comments) as RecyclerView?
            ?: missingView(view, R.id.recycler_comments)
        val recyclerImages = findChildViewById(view, R.id.recycler_images) as RecyclerView?
            ?: missingView(view, R.id.recycler_images)
        val separatorComments = findChildViewById(view, R.id.separator_comments) as View?
            ?: missingView(view, R.id.separator_comments)
        val swipeRefresh = findChildViewById(view, R.id.swipeRefresh) as SwipeRefreshLayout?
            ?: missingView(view, R.id.swipeRefresh)
        val toolbar = findChildViewById(view, R.id.toolbar) as Toolbar?
            ?: missingView(view, R.id.toolbar)
        val tvBody = findChildViewById(view, R.id.tv_body) as TextView?
            ?: missingView(view, R.id.tv_body)
        val tvTime = findChildViewById(view, R.id.tv_time) as TextView?
            ?: missingView(view, R.id.tv_time)
        val tvTitle = findChildViewById(view, R.id.tv_title) as TextView?
            ?: missingView(view, R.id.tv_title)
        val upvoteBox = findChildViewById(view, R.id.upvote_box) as View?
            ?: missingView(view, R.id.upvote_box)
        val upvoteBinding = PublicTrackUpvotesBinding.bind(upvoteBox)

        // Later code reaches these views through DialogVehicleEditBinding's property names and
        // casts them back: electricSwitch is used as the like row, brandInput as the dislike row,
        // nicknameInput as the comment row, engineLayout as the swipe refresh,
        // bikeTypeRecyclerView as the comment list and torqueInput as the image list.
        binding = DialogVehicleEditBinding(
            root,
            appbar,
            contentLayout,
            root,
            downvoteBinding,
            ivAvatar,
            newCommentBinding,
            recyclerComments,
            recyclerImages,
            separatorComments,
            swipeRefresh,
            toolbar,
            tvBody,
            tvTime,
            tvTitle,
            upvoteBinding
        )
        return root
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so returning to this screen from another one logs a second view.
        AnswersUtils.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Dependencies are pulled here rather than injected; these assignments must precede any
        // use of the view models or authProvider further down this method.
        val component = (requireActivity().application as BikeApp).component
        factory = component.viewModelFactory()
        // The provider's get() result is cast; any other type throws ClassCastException.
        authProvider = component.provideAuthProvider.get() as AuthProvider

        (binding.appbar as AppBarLayout).applyInsetter {
            // The status-bar inset is applied as margin on the app bar.
            type(
                statusBars = true
            ) {
                margin()
            }
        }

        binding.contentLayout.applyInsetter {
            type(
                navigationBars = true
            ) {
                // Only the horizontal and bottom sides take the navigation-bar inset, because the
                // app bar already handles the top.
                margin(horizontal = true, bottom = true)
            }
        }

        (binding.toolbar as Toolbar).setNavigationOnClickListener { findNavController().popBackStack() }
        (binding.toolbar as Toolbar).inflateMenu(R.menu.menu_feed_detail)
        (binding.toolbar as Toolbar).setOnMenuItemClickListener(menuItemClickListener)

        // Deleting and reporting suspend, so each callback launches in lifecycleScope;
        // authProvider must already be set here, which the order of this method ensures.
        commentsAdapter = CommentAdapter(
            object : CommentAdapter.CommentOptionsListener {
                override fun onDeleteComment(comment: Comment) { lifecycleScope.launch { deleteComment(comment) } }
                override fun onReportComment(comment: Comment) {
                    lifecycleScope.launch { showReportResult(mapObjectViewModel.reportComment(comment.id)) }
                }
            },
            { userId -> openProfile(userId) },
            { userId -> blockUserViewModel.blockUser(userId, this) },
            authProvider.uid
        )
        // Tapping an image opens ImageDetailDialog for that URL on the parent fragment manager,
        // tagged with the dialog's simple class name.
        imagesAdapter = FeedImagesAdapter { _, imageUrl, _ ->
            ImageDetailDialog.newInstance(imageUrl).show(parentFragmentManager, ImageDetailDialog::class.simpleName)
        }

        upvotesAdapter = UserListStackedAdapter(8)
        downvotesAdapter = UserListStackedAdapter(8)

        (binding.bikeTypeRecyclerView as RecyclerView).adapter = commentsAdapter
        (binding.torqueInput as RecyclerView).adapter = imagesAdapter
        (binding.electricSwitch as PublicTrackUpvotesBinding).upvotesView.adapter = upvotesAdapter
        (binding.brandInput as PublicTrackUpvotesBinding).upvotesView.adapter = downvotesAdapter

        ((binding.nicknameInput as ItemImageBinding).rootView as ImageButton).setOnClickListener {
            // sendComment suspends on the network call, so it runs in lifecycleScope; its Boolean
            // result is ignored here.
            lifecycleScope.launch {
                sendComment()
            }
        }

        // Seeding only when empty means that after the view is recreated the view model keeps its
        // last refreshed item instead of reverting to the navigation argument.
        if (mapObjectViewModel.feedItem.value == null) {
            mapObjectViewModel.feedItem.value = args.feedItem
        }
        (binding.engineLayout as SwipeRefreshLayout).setOnRefreshListener {
            // isRefreshing is cleared after refresh returns, whether the request succeeded or
            // failed.
            lifecycleScope.launch {
                refresh()
                (binding.engineLayout as SwipeRefreshLayout).isRefreshing = false
            }
        }

        // Bound to viewLifecycleOwner, so the observer is removed with the view and does not pile
        // up when the view is recreated; null values are skipped.
        mapObjectViewModel.feedItem.observe(viewLifecycleOwner) { feedItem ->
            if (feedItem != null) {
                setData(feedItem)
            }
        }
    }

    /**
     * On success the returned item is stored, and the observer renders it. A failure only shows a
     * toast on the main thread and leaves the current view as it was.
     */
    private suspend fun refresh() {
        // Assigning feedItem.value must happen on the main thread, which holds because callers run
        // in lifecycleScope, whose dispatcher is the main one.
        when (val result = mapObjectViewModel.refresh()) {
            is ApiSuccess -> {
                val mapObject = result.data
                mapObjectViewModel.feedItem.value = mapObject
            }

            is ApiFailure -> withContext(Dispatchers.Main) { showErrorToast(result) }
        }
    }

    /**
     * Each call rewrites every shown field and registers fresh reaction click listeners; those
     * listeners capture this mapObject, so their voter lists come from the item rendered last. A
     * missing nickname puts an empty string in the title, and the block action shows only when
     * isUserToBlock accepts the uid.
     */
    fun setData(mapObject: FeedItem.MapObject) {
        (binding.toolbar as Toolbar).title = getString(R.string.map_object_title, mapObject.user?.nickname ?: "")

        (binding.toolbar as Toolbar).menu.findItem(R.id.action_block_user).isVisible =
            blockUserViewModel.isUserToBlock(mapObject.user?.uid)

        binding.save.text = mapObject.fullTitle
        (binding.torqueLayout as TextView).text = mapObject.text

        // Sets both rows from the item's server data and re-enables the reaction buttons.
        showReactions(mapObject)

        (binding.electricSwitch as PublicTrackUpvotesBinding).upvoteButton.setOnClickListener {
            // Both buttons stay disabled until the request finishes, so a second tap cannot start
            // a parallel reaction request.
            setReactionState(false)
            lifecycleScope.launch {
                // A checked like button means the user's like is already shown, so the tap removes
                // it; otherwise a like is added.
                if ((binding.electricSwitch as PublicTrackUpvotesBinding).upvoteButton.isChecked) {
                    if (removeReaction()) {
                        // The count comes from the count currently shown, and
                        // setViewsByReaction subtracts one, so 5 likes are shown as 4 after
                        // removal.
                        setViewsByReaction(
                            ReactionType.LIKE,
                            false,
                            (binding.electricSwitch as PublicTrackUpvotesBinding).upvoteCount.text.toString().toInt(),
                            mapObject.lastUpvoters.filterNotNull()
                        )
                    }
                } else {
                    // Example: a shown count of 3 becomes 4 after a successful add, and the user
                    // is appended to the upvoter strip.
                    if (addReaction(ReactionType.LIKE)) {
                        setViewsByReaction(
                            ReactionType.LIKE,
                            true,
                            (binding.electricSwitch as PublicTrackUpvotesBinding).upvoteCount.text.toString().toInt(),
                            mapObject.lastUpvoters.filterNotNull()
                        )
                        // The user holds one reaction, so the like replaces a dislike.
                        if ((binding.brandInput as PublicTrackUpvotesBinding).upvoteButton.isChecked) {
                            // Example: a checked dislike showing 2 drops to 1, and the user is
                            // filtered out of the downvoter strip.
                            setViewsByReaction(
                                ReactionType.DISLIKE,
                                false,
                                (binding.brandInput as PublicTrackUpvotesBinding).upvoteCount.text.toString().toInt(),
                                mapObject.lastDownvoters.filterNotNull()
                            )
                        }
                    }
                }
                // Reached on every path, including failed requests, so the buttons are never left
                // disabled.
                setReactionState(true)
            }
        }
        (binding.brandInput as PublicTrackUpvotesBinding).upvoteButton.setOnClickListener {
            // Mirrors the like handler with the roles swapped: a checked dislike is removed,
            // otherwise a dislike is added and a checked like is cleared.
            setReactionState(false)
            lifecycleScope.launch {
                if ((binding.brandInput as PublicTrackUpvotesBinding).upvoteButton.isChecked) {
                    if (removeReaction()) {
                        setViewsByReaction(
                            ReactionType.DISLIKE,
                            false,
                            (binding.brandInput as PublicTrackUpvotesBinding).upvoteCount.text.toString().toInt(),
                            mapObject.lastDownvoters.filterNotNull()
                        )
                    }
                } else {
                    if (addReaction(ReactionType.DISLIKE)) {
                        setViewsByReaction(
                            ReactionType.DISLIKE,
                            true,
                            (binding.brandInput as PublicTrackUpvotesBinding).upvoteCount.text.toString().toInt(),
                            mapObject.lastDownvoters.filterNotNull()
                        )
                        if ((binding.electricSwitch as PublicTrackUpvotesBinding).upvoteButton.isChecked) {
                            setViewsByReaction(
                                ReactionType.LIKE,
                                false,
                                (binding.electricSwitch as PublicTrackUpvotesBinding).upvoteCount.text.toString().toInt(),
                                mapObject.lastUpvoters.filterNotNull()
                            )
                        }
                    }
                }
                setReactionState(true)
            }
        }

        // With 4 comments the list scrolls to position 3, so after a refresh the newest comment is
        // in view.
        commentsAdapter.submitList(mapObject.comments)
        if (mapObject.comments.isNotNullOrEmpty()) {
            (binding.bikeTypeRecyclerView as RecyclerView).smoothScrollToPosition(mapObject.comments!!.size - 1)
        }
        // The images adapter takes its data as a property with a full notifyDataSetChanged, and
        // the list is hidden when the URLs are null or empty.
        imagesAdapter.dataset = mapObject.imageUrls
        imagesAdapter.notifyDataSetChanged()
        (binding.torqueInput as RecyclerView).isVisible = mapObject.imageUrls.isNotNullOrEmpty()

        binding.delete.text = mapObject.createdAt.toRelativeTimeSpanString()
        (binding.engineInput as ImageView).loadAvatar(mapObject.user?.uid)
        ((binding.nicknameInput as ItemImageBinding).ivDelete as ImageView).loadAvatar(authProvider.uid)

        // The avatar click listener is registered only when the item has a user uid.
        mapObject.user?.uid?.let { userId ->
            (binding.engineInput as ImageView).setOnClickListener { openProfile(userId) }
        }
    }

    /**
     * Returns false with no request when the field is empty. On success it clears the field and
     * refreshes, so the new comment reaches the screen through the observer.
     */
    private suspend fun sendComment(): Boolean {
        val text = ((binding.nicknameInput as ItemImageBinding).ivImage as EditText).text
        // Only null or zero-length text stops here; text made of spaces is still sent.
        if (TextUtils.isEmpty(text)) {
            return false
        }
        val commentText = text.toString()

        val mapObject = args.feedItem

        val feedRepository = mapObjectViewModel.feedRepository
        return when (val result =
            feedRepository.mapDataApi.postMapObjectComment(mapObject.id, CommentInput(commentText))) {
            is ApiSuccess -> {
                ((binding.nicknameInput as ItemImageBinding).ivImage as EditText).setText(null)
                // After refresh stores the item, the observer's setData scrolls to the new last
                // comment.
                refresh()
                true
            }

            is ApiFailure -> {
                // The typed text is left in the field, so the user can send it again.
                withContext(Dispatchers.Main) { showErrorToast(result) }
                false
            }
        }
    }

    /**
     * The Boolean tells the tap handler whether to update the shown counts; on failure a toast is
     * shown and nothing changes.
     */
    private suspend fun addReaction(type: ReactionType): Boolean {
        val result = mapObjectViewModel.addReaction(args.feedItem, type)
        return when (result) {
            is ApiSuccess -> {
                true
            }

            is ApiFailure -> {
                withContext(Dispatchers.Main) { showErrorToast(result) }
                false
            }
        }
    }

    /**
     * Removal passes only the item id and no reaction type, so the like and dislike handlers both
     * use it.
     */
    private suspend fun removeReaction(): Boolean {
        val feedRepository = mapObjectViewModel.feedRepository
        val result = feedRepository.mapDataApi.deleteMapObjectReaction(args.feedItem.id)
        return when (result) {
            is ApiSuccess -> {
                true
            }

            is ApiFailure -> {
                withContext(Dispatchers.Main) { showErrorToast(result) }
                false
            }
        }
    }

    /**
     * showErrorToast is called directly from the launching coroutine in lifecycleScope, which
     * already runs on the main thread.
     */
    private suspend fun deleteComment(comment: Comment) {
        val result = mapObjectViewModel.deleteComment(comment.id)
        when (result) {
            is ApiSuccess -> {
                refresh()
            }

            is ApiFailure -> {
                showErrorToast(result)
            }
        }
    }

    private fun openProfile(userId: String) {
        // The user id goes in the bundle under "publicUserId", and the fullscreen nav controller
        // handles the navigation instead of this fragment's own.
        findFullscreenNavController().navigate(R.id.openPublicProfile, Bundle().apply { putString("publicUserId", userId) }, null)
    }

    /**
     * Toggles both buttons together, so neither reaction can be tapped while a request is pending.
     */
    private fun setReactionState(state: Boolean) {
        (binding.electricSwitch as PublicTrackUpvotesBinding).upvoteButton.isEnabled = state
        (binding.brandInput as PublicTrackUpvotesBinding).upvoteButton.isEnabled = state
    }

    /**
     * Changes one row locally: count is the number currently shown, plus 1 when selected and minus
     * 1 otherwise. The colour is primary when selected, primaryText when the new count is above 0
     * and secondaryText at 0, so deselecting from 1 shows 0 in secondaryText.
     */
    private fun setViewsByReaction(
        reaction: ReactionType,
        selected: Boolean,
        count: Int,
        users: List<ReadableUser>
    ) {
        when (reaction) {
            ReactionType.LIKE -> {
                val likesCount = count + if (selected) 1 else -1
                val checkable = (binding.electricSwitch as PublicTrackUpvotesBinding).upvoteButton
                checkable.isChecked = selected
                val upvoteCount = (binding.electricSwitch as PublicTrackUpvotesBinding).upvoteCount
                upvoteCount.text = likesCount.toString()
                upvoteCount.setTextColor(
                    upvoteCount.context.getColor(
                        if (selected) R.color.primary else if (likesCount > 0) R.color.primaryText else R.color.secondaryText
                    )
                )
                // users is the item's captured list, not the adapter's current one, so like,
                // unlike, like still yields the original voters plus one entry for the user. A
                // null uid becomes an empty string here.
                val upvoters = if (selected) {
                    users.plus(ReadableUser(authProvider.uid ?: "", "", false, 0))
                } else {
                    users.filterNot { it.uid == authProvider.uid }
                }
                upvotesAdapter.submitList(upvoters)
            }

            ReactionType.DISLIKE -> {
                val dislikesCount = count + if (selected) 1 else -1
                val checkable = (binding.brandInput as PublicTrackUpvotesBinding).upvoteButton
                checkable.isChecked = selected
                val downvoteCount = (binding.brandInput as PublicTrackUpvotesBinding).upvoteCount
                downvoteCount.text = dislikesCount.toString()
                downvoteCount.setTextColor(
                    downvoteCount.context.getColor(
                        if (selected) R.color.primary else if (dislikesCount > 0) R.color.primaryText else R.color.secondaryText
                    )
                )
                val downvoters = if (selected) {
                    users.plus(
                        ReadableUser(
                            authProvider.uid ?: "",
                            "",
                            false,
                            0
                        )
                    )
                } else {
                    users.filterNot { it.uid == authProvider.uid }
                }
                downvotesAdapter.submitList(downvoters)
            }

            else -> return
        }
    }

    /**
     * Renders both rows from server data: counts come from likesCount and dislikesCount, and a
     * button is checked when any reaction has the user's uid and the matching subtype, with the
     * same colour rule as setViewsByReaction.
     */
    private fun showReactions(mapObject: FeedItem.MapObject) {
        val likesCount = mapObject.likesCount
        val selected =
            mapObject.reactions.any { it.user.uid == authProvider.uid && it is Reaction.Like }
        (binding.electricSwitch as PublicTrackUpvotesBinding).upvoteCount.text = likesCount.toString()
        (binding.electricSwitch as PublicTrackUpvotesBinding).upvoteCount.setTextColor(
            (binding.electricSwitch as PublicTrackUpvotesBinding).upvoteCount.context.getColor(
                if (selected) R.color.primary else if (likesCount > 0) R.color.primaryText else R.color.secondaryText
            )
        )
        (binding.electricSwitch as PublicTrackUpvotesBinding).upvoteButton.isChecked = selected
        // The voter lists go to the adapters as the item holds them, while the tap handlers pass
        // filterNotNull copies.
        upvotesAdapter.submitList(mapObject.lastUpvoters)
        val dislikesCount = mapObject.dislikesCount
        val selectedDislike =
            mapObject.reactions.any { it.user.uid == authProvider.uid && it is Reaction.Dislike }
        (binding.brandInput as PublicTrackUpvotesBinding).upvoteCount.text = dislikesCount.toString()
        (binding.brandInput as PublicTrackUpvotesBinding).upvoteCount.setTextColor(
            (binding.brandInput as PublicTrackUpvotesBinding).upvoteCount.context.getColor(
                if (selectedDislike) R.color.primary else if (dislikesCount > 0) R.color.primaryText else R.color.secondaryText
            )
        )
        (binding.brandInput as PublicTrackUpvotesBinding).upvoteButton.isChecked = selectedDislike
        downvotesAdapter.submitList(mapObject.lastDownvoters)

        // Re-enables both buttons, so a render that arrives while a reaction request is pending
        // makes them clickable again.
        setReactionState(true)
    }
}

/** The merged binding classes' lookup (androidx.room.findChildViewById is declared nowhere). */
private fun findChildViewById(root: View, id: Int): View? = ViewBindings.findChildViewById(root, id)
