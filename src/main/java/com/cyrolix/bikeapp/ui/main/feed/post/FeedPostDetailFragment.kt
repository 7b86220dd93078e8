/*
 * Shows one feed post with its text, links, images, upvotes and comments, and handles liking,
 * commenting, deleting or reporting comments, reporting the post and blocking users. The post
 * lives in the view model's feedItem LiveData. The navigation argument seeds it, each successful
 * refresh replaces it, and the observer set up in onViewCreated passes every new value to setData,
 * which redraws the screen. Actions that change the post on the server end with refresh, so the
 * screen is rebuilt from the returned copy, while failures show an error toast. A like first
 * updates the upvote box at once through setViewsByLike, and showReactions puts it back if the
 * call fails.
 */
package com.cyrolix.bikeapp.ui.main.feed.post

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.social.CommentInput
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
import com.cyrolix.bikeapp.databinding.FragmentFeedPostDetailBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.main.feed.FeedImagesAdapter
import com.cyrolix.bikeapp.ui.main.feed.UrlAdapter
import com.cyrolix.bikeapp.ui.main.feed.showErrorToast
import com.cyrolix.bikeapp.ui.main.feed.showReportResult
import com.cyrolix.bikeapp.ui.history.ImageDetailDialog
import com.cyrolix.bikeapp.ui.map.view.CommentAdapter
import com.cyrolix.bikeapp.ui.map.view.UserListStackedAdapter
import com.cyrolix.bikeapp.ui.user.BlockUserViewModel
import com.cyrolix.bikeapp.ui.utils.loadAvatar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import android.widget.EditText
import android.widget.ImageView
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedPostDetailFragment : Fragment(R.layout.fragment_feed_post_detail), AnalyticsScreen {
    override val screenId = "FeedPostDetail"

    /**
     * Assigned from the application component in onViewCreated. It must be set before either view
     * model delegate is first read, because both lazily ask it for their instance.
     */
    lateinit var factory: ViewModelFactory

    /**
     * Its uid marks the user's own comments, loads the avatar beside the comment field, and finds
     * the user's own like among the reactions.
     */
    lateinit var authProvider: AuthProvider
    lateinit var binding: FragmentFeedPostDetailBinding

    /**
     * The screen's own view model: the detail destinations stand in the main graph (a public profile's
     * feed opens them too), where the feed graph's entry is not always on the back stack.
     */
    val postViewModel by viewModels<FeedPostViewModel> { factory }
    private val blockUserViewModel by viewModels<BlockUserViewModel> {
        factory
    }

    private val args: FeedPostDetailFragmentArgs by navArgs()

    lateinit var commentsAdapter: CommentAdapter
    lateinit var urlsAdapter: UrlAdapter
    lateinit var imagesAdapter: FeedImagesAdapter
    lateinit var upvotesAdapter: UserListStackedAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentFeedPostDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AnswersUtils.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These assignments come first because the delegates below and the comment adapter read
        // factory and authProvider.
        val component = (requireActivity().application as BikeApp).component
        factory = component.viewModelFactory()
        authProvider = component.provideAuthProvider.get() as AuthProvider

        binding.appbar.applyInsetter { type(statusBars = true) { padding(top = true) } }
        binding.contentLayout.applyInsetter { type(navigationBars = true) { padding(bottom = true) } }

        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.toolbar.inflateMenu(R.menu.menu_feed_detail)
        binding.toolbar.setOnMenuItemClickListener(menuItemClickListener)

        commentsAdapter =
            CommentAdapter(
                object : CommentAdapter.CommentOptionsListener {
                    override fun onDeleteComment(comment: Comment) = deleteComment(comment)
                    override fun onReportComment(comment: Comment) = reportComment(comment)
                },
                { openProfile(it) },
                { blockUser(it) },
                authProvider.uid,
            )
        urlsAdapter = UrlAdapter().apply { dataset = emptyList<String>() }
        imagesAdapter = FeedImagesAdapter { _, imageUrl, _ -> openImage(imageUrl) }
        upvotesAdapter = UserListStackedAdapter(20)

        binding.recyclerComments.adapter = commentsAdapter
        (binding.recyclerUrls as RecyclerView).adapter = urlsAdapter
        binding.recyclerImages.adapter = imagesAdapter
        binding.upvoteBox.upvotesView.adapter = upvotesAdapter

        // The launch is tied to the view's lifecycle, so an unfinished send is cancelled when the
        // view is destroyed. The Boolean that sendComment returns is dropped here.
        binding.newCommentLayout.actionFabAnimation.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch { sendComment() }
        }

        // The navigation argument seeds the shared item only while it holds no post, so a newer
        // copy left by an earlier refresh is kept.
        if (postViewModel.feedItem.value == null) postViewModel.feedItem.value = args.feedItem

        // The spinner is stopped only after refresh has returned, whether it succeeded or failed.
        binding.swipeRefresh.setOnRefreshListener {
            viewLifecycleOwner.lifecycleScope.launch {
                refresh()
                binding.swipeRefresh.isRefreshing = false
            }
        }

        // A null value is skipped, so setData always gets a post.
        postViewModel.feedItem.observe(viewLifecycleOwner) { item -> item?.let { setData(it) } }
    }

    /**
     * Returns true for the two handled items and false otherwise. Reporting runs in a coroutine,
     * so the listener returns before the result is shown.
     */
    val menuItemClickListener =
        Toolbar.OnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.action_report -> { viewLifecycleOwner.lifecycleScope.launch { showReportResult(postViewModel.reportPost()) }; true }
                R.id.action_block_user -> blockPostCreator()
                else -> false
            }
        }

    private fun blockPostCreator(): Boolean {
        // The post's creator is blocked straight from the menu (no confirmation, as this build's menu listener does).
        postViewModel.feedItem.value?.user?.uid?.let { blockUserViewModel.blockUser(it, this) }
            ?: Snackbar.make(binding.root, R.string.error_general, Snackbar.LENGTH_SHORT).show()
        // The item counts as handled even when no uid was found, since the snackbar has already
        // answered the tap.
        return true
    }

    private fun openProfile(uid: String) {
        // Opens the profile on the fullscreen controller and passes the uid under the
        // "publicUserId" key.
        findFullscreenNavController().navigate(R.id.openPublicProfile, Bundle().apply { putString("publicUserId", uid) }, null)
    }

    /** A commenter is blocked after a confirmation. */
    private fun blockUser(uid: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.block_user_title)
            .setMessage(getString(R.string.block_user_message, getString(R.string.app_name)))
            .setNeutralButton(R.string.cancel, null)
            .setPositiveButton(R.string.block_user_action_positive) { _, _ -> blockUserViewModel.blockUser(uid, this) }
            .show()
    }

    /**
     * Asks for confirmation first. A successful delete triggers refresh, which rebuilds the
     * comment list from the server copy.
     */
    private fun deleteComment(comment: Comment) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.delete_comment)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.delete) { _, _ ->
                viewLifecycleOwner.lifecycleScope.launch {
                    when (val result = postViewModel.deleteComment(comment.id)) {
                        is ApiSuccess -> refresh()
                        is ApiFailure -> showErrorToast(result)
                    }
                }
            }
            .show()
    }

    private fun reportComment(comment: Comment) {
        viewLifecycleOwner.lifecycleScope.launch { showReportResult(postViewModel.reportComment(comment.id)) }
    }

    private fun openImage(imageUrl: String) {
        ImageDetailDialog.newInstance(imageUrl).show(parentFragmentManager, ImageDetailDialog::class.simpleName)
    }

    /**
     * On success the fetched post is written to feedItem, and the observer then calls setData. On
     * failure the shown post stays as it was.
     */
    suspend fun refresh() {
        when (val response = postViewModel.refresh()) {
            is ApiSuccess -> postViewModel.feedItem.value = response.data
            is ApiFailure ->
                withContext(Dispatchers.Main) { showErrorToast(response) }
        }
    }

    /**
     * Rebuilds every part of the screen from one post and runs again on each new feedItem value. A
     * missing user gives an empty nickname in the title, and the block action is shown only when
     * blockUserViewModel.isUserToBlock accepts the creator's uid.
     */
    fun setData(post: FeedItem.Post) {
        binding.toolbar.title = getString(R.string.post_title, post.user?.nickname ?: "")

        binding.toolbar.menu.findItem(R.id.action_block_user).isVisible =
            blockUserViewModel.isUserToBlock(post.user?.uid)

        binding.tvTitle.text = post.fullTitle
        binding.tvBody.text = post.text

        showReactions(post)

        // Rebound on each call so that likePost always gets the latest post.
        binding.upvoteBox.upvoteButton.setOnClickListener { likePost(post) }

        commentsAdapter.submitList(post.comments)
        // Scrolls to the newest comment. With 3 comments it scrolls to position 2.
        if (post.comments.isNotNullOrEmpty())
            binding.recyclerComments.smoothScrollToPosition(post.comments.size - 1)

        urlsAdapter.apply {
            // Null urls become an empty list, so the adapter never holds null.
            dataset = post.urls ?: emptyList<String>()
            notifyDataSetChanged()
        }
        (binding.recyclerUrls as RecyclerView).isVisible = post.urls.isNotNullOrEmpty()

        imagesAdapter.dataset = post.imageUrls
        imagesAdapter.notifyDataSetChanged()
        binding.recyclerImages.isVisible = post.imageUrls.isNotNullOrEmpty()

        binding.tvTime.text = post.createdAt.toRelativeTimeSpanString()

        binding.ivAvatar.loadAvatar(post.user?.uid)

        (binding.newCommentLayout.actionFab as ImageView).loadAvatar(authProvider.uid)

        // Without a creator uid this call sets no avatar click listener.
        post.user?.uid?.let { creatorUid ->
            binding.ivAvatar.setOnClickListener { openProfile(creatorUid) }
        }
    }

    private fun likePost(post: FeedItem.Post) {
        // Disabled to block repeated taps. It is turned back on once the calls below have returned.
        binding.upvoteBox.upvoteButton.isEnabled = false
        // The checked state at tap time is taken as the wanted state: true adds a like and false
        // removes it.
        val hasLiked = binding.upvoteBox.upvoteButton.isChecked

        setViewsByLike(
            count = post.likesCount,
            newLastUpvoters = post.lastUpvoters.filterNotNull(),
            addLike = hasLiked,
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // On success the reload brings the real count and upvoters. On failure showReactions
            // restores the box from the unchanged post.
            val success = if (hasLiked) upvote() else revertUpvote()
            if (success) refresh() else showReactions(post)
            binding.upvoteBox.upvoteButton.isEnabled = true
        }
    }

    /**
     * Draws the upvote box as it will look once the like change goes through, before the server
     * answers. Example: count 4 with addLike true shows 5 in the primary colour. Count 1 with
     * addLike false shows 0 in the secondary colour. Count 3 with addLike false shows 2 in the
     * primary text colour.
     */
    fun setViewsByLike(
        count: Int,
        newLastUpvoters: List<ReadableUser>,
        addLike: Boolean,
    ) {
        val newCount = if (addLike) count.inc() else count.dec()
        binding.upvoteBox.upvoteButton.isChecked = addLike

        binding.upvoteBox.upvoteCount.text = newCount.toString()
        binding.upvoteBox.upvoteCount.setTextColor(
            binding.upvoteBox.upvoteCount.context.getColor(
                when {
                    addLike -> R.color.primary
                    newCount > 0 -> R.color.primaryText
                    else -> R.color.secondaryText
                },
            ),
        )

        upvotesAdapter.submitList(
            if (addLike) {
                // Placeholder entry for the current user until the post is reloaded
                newLastUpvoters +
                    ReadableUser(authProvider.uid ?: "", "", false, 0)
            } else {
                // Removing a like drops the current user from the stack, and the other upvoters
                // keep their order.
                newLastUpvoters.filter { it.uid != authProvider.uid }
            },
        )
    }

    /**
     * Draws the upvote box from server data: the count, and a checked button only if a Like
     * reaction belongs to the current user. Example: 0 likes and no own Like gives "0" in the
     * secondary colour. It also re-enables the button that likePost disabled.
     */
    fun showReactions(item: FeedItem) {
        val likesCount = item.likesCount

        val isLiked =
            item.reactions.any {
                it.user.uid == authProvider.uid && it is Reaction.Like
            }
        binding.upvoteBox.upvoteCount.text = likesCount.toString()
        binding.upvoteBox.upvoteCount.setTextColor(
            binding.upvoteBox.upvoteCount.context.getColor(
                when {
                    isLiked -> R.color.primary
                    likesCount > 0 -> R.color.primaryText
                    else -> R.color.secondaryText
                },
            ),
        )
        binding.upvoteBox.upvoteButton.isChecked = isLiked
        upvotesAdapter.submitList(item.lastUpvoters)
        binding.upvoteBox.upvoteButton.isEnabled = true
    }

    /**
     * Returns true when the upvote succeeded. On failure it shows a toast on the main thread and
     * returns false, so likePost can restore the box.
     */
    suspend fun upvote(): Boolean =
        when (val response = postViewModel.upvote(args.feedItem)) {
            is ApiSuccess -> true
            is ApiFailure -> {
                withContext(Dispatchers.Main) { showErrorToast(response) }
                false
            }
        }

    /**
     * Removes the post's reaction through the API and reports success the same way as upvote.
     */
    suspend fun revertUpvote(): Boolean =
        when (
            val response =
                postViewModel.feedRepository.cycleNowApi.deletePostReaction(args.feedItem.id)
        ) {
            is ApiSuccess -> true
            is ApiFailure -> {
                withContext(Dispatchers.Main) { showErrorToast(response) }
                false
            }
        }

    /**
     * Sends the typed text as a new comment. On success it clears the field and reloads the post,
     * so the new comment appears through setData.
     */
    suspend fun sendComment(): Boolean {
        val text = (binding.newCommentLayout.bottomNavigation as EditText).text
        // Null or empty text returns false without sending any request.
        if (TextUtils.isEmpty(text)) return false

        return when (
            val response =
                postViewModel.feedRepository.cycleNowApi.postPostComment(
                    args.feedItem.id,
                    CommentInput(text.toString()),
                )
        ) {
            is ApiSuccess -> {
                (binding.newCommentLayout.bottomNavigation as EditText).setText(null)
                refresh()
                true
            }
            is ApiFailure -> {
                withContext(Dispatchers.Main) { showErrorToast(response) }
                false
            }
        }
    }
}
