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
import androidx.recyclerview.widget.ConcatAdapter
import androidx.room.coroutines.toRelativeTimeSpanString
import coil3.util.loadAvatar
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.social.CommentInput
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.core.utils.isNotNullOrEmpty
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.data.model.feed.Comment
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.data.model.feed.Reaction
import com.cyrolix.bikeapp.databinding.FragmentFeedPostDetailBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.main.feed.FeedFragmentDirections
import com.cyrolix.bikeapp.ui.main.feed.FeedImagesAdapter
import com.cyrolix.bikeapp.ui.main.feed.UserFragment
import com.cyrolix.bikeapp.ui.map.view.CommentAdapter
import com.cyrolix.bikeapp.ui.map.view.UserListStackedAdapter
import com.cyrolix.bikeapp.ui.report.ReportBikeProblemFragment
import com.cyrolix.bikeapp.ui.user.BlockUserBottomSheet
import com.cyrolix.bikeapp.ui.user.BlockUserViewModel
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedPostDetailFragment : Fragment(R.layout.fragment_feed_post_detail), AnalyticsScreen {
    override val screenId = "FeedPostDetail"

    lateinit var factory: ViewModelFactory

    lateinit var authProvider: AuthProvider
    lateinit var binding: FragmentFeedPostDetailBinding

    /**
     * Scoped to the feed destination's back stack entry, so the feed screen shares this view model
     * and it outlives this fragment. getBackStackEntry throws if R.id.feed is not on the back
     * stack.
     */
    val postViewModel by viewModels<FeedPostViewModel>(
        ownerProducer = { findNavController().getBackStackEntry(R.id.feed) }
    ) { factory }
    private val blockUserViewModel by viewModels<BlockUserViewModel> {
        factory
    }

    private val args: FeedPostDetailFragmentArgs by navArgs()

    lateinit var commentsAdapter: CommentAdapter
    lateinit var urlsAdapter: ConcatAdapter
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
        // The view models are created lazily, so factory must be set here before the first access
        // to postViewModel further down.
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
                ::openProfile,
                ::deleteComment,
                ::reportComment,
                (authProvider as FirebaseAuthProvider).uid,
            )
        urlsAdapter = ConcatAdapter().apply { mController = emptyList() }
        imagesAdapter = FeedImagesAdapter(::openImage)
        upvotesAdapter = UserListStackedAdapter(20)

        binding.recyclerComments.adapter = commentsAdapter
        binding.recyclerUrls.adapter = urlsAdapter
        binding.recyclerImages.adapter = imagesAdapter
        binding.upvoteBox.upvotesView.adapter = upvotesAdapter

        binding.newCommentLayout.btnSend.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch { sendComment() }
        }

        // Every view creation resets the shared item to the navigation argument, replacing any
        // newer copy left by an earlier refresh.
        postViewModel.feedItem.value = args.feedItem

        // The spinner is stopped only after refresh returns, whether it succeeded or failed.
        binding.swipeRefresh.setOnRefreshListener {
            viewLifecycleOwner.lifecycleScope.launch {
                refresh()
                binding.swipeRefresh.isRefreshing = false
            }
        }

        // Observed after seeding, so the seeded post is delivered as soon as the view lifecycle
        // starts.
        postViewModel.feedItem.observe(viewLifecycleOwner) { item: FeedItem.Post -> setData(item) }
    }

    val menuItemClickListener =
        Toolbar.OnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.action_feed_detail_delete -> deletePost()
                R.id.action_block_user -> blockPostCreator()
                else -> false
            }
        }

    private fun deletePost(): Boolean {
        // With no current item nothing opens, but the click still counts as handled.
        postViewModel.feedItem.value?.id?.let { itemId ->
            val destination =
                FeedFragmentDirections.actionFeedToFeedDeleteDialog(postId = itemId, isComment = false)
            findNavController().navigate(destination)
        }
        return true
    }

    private fun blockPostCreator(): Boolean {
        // The creator's name is read back from the toolbar title, so this depends on setData
        // having set the title with the post_title_prefix text.
        val user =
            binding.toolbar.title.toString().replace(getString(R.string.post_title_prefix), "")
        BlockUserBottomSheet.newDialog(authProvider.getCurrentUserId(), user)
            .show(childFragmentManager, BlockUserBottomSheet.TAG)

        return true
    }

    private fun openProfile(user: ReadableUser) {
        UserFragment.newInstance(user.uid)
            .show(childFragmentManager, UserFragment.TAG)
    }

    private fun deleteComment(comment: Comment) {
        val destination =
            FeedFragmentDirections.actionFeedToFeedDeleteDialog(postId = comment.id, isComment = true)
        findNavController().navigate(destination)
    }

    private fun reportComment(comment: Comment) {
        ReportBikeProblemFragment.newInstance("comments", comment.id)
            .show(childFragmentManager, ReportBikeProblemFragment.TAG)
    }

    private fun openImage(index: Int, imageUrl: String) {
        // Uses the original "feedItem" argument, not the refreshed post, so the slider shows the
        // images from when the screen was opened.
        val action =
            FeedPostDetailFragmentDirections.actionFeedDetailToImageSlider(
                requireArguments().getParcelable("feedItem"),
                index,
            )
        findNavController().navigate(action)
    }

    suspend fun refresh() {
        when (val response = postViewModel.refresh()) {
            is ApiSuccess -> setData(response.data)
            is ApiFailure ->
                withContext(Dispatchers.Main) { response.showErrorToast(this@FeedPostDetailFragment) }
        }
    }

    fun setData(post: FeedItem.Post) {
        // A post without a user gets the title format with an empty name.
        binding.toolbar.title = getString(R.string.post_title, post.user?.nickname ?: "")

        binding.toolbar.menu.findItem(R.id.action_block_user).isVisible =
            blockUserViewModel.isUserToBlock(post.user?.uid)

        binding.tvTitle.text = post.fullTitle
        binding.tvBody.text = post.text

        showReactions(post)

        // Rebound on every setData so a like acts on the latest post, not the one first shown.
        binding.upvoteBox.upvoteButton.setOnClickListener { likePost(post) }

        commentsAdapter.submitList(post.comments)
        // The guard is needed because an empty list would scroll to position -1.
        if (post.comments.isNotNullOrEmpty())
            binding.recyclerComments.smoothScrollToPosition(post.comments.size - 1)

        urlsAdapter.apply {
            // Null urls become an empty list so the adapter never holds null.
            mController = post.urls ?: emptyList()
            notifyDataSetChanged()
        }
        binding.recyclerUrls.isVisible = post.urls.isNotNullOrEmpty()

        imagesAdapter.dataset = post.imageUrls
        imagesAdapter.notifyDataSetChanged()
        binding.recyclerImages.isVisible = post.imageUrls.isNotNullOrEmpty()

        binding.tvTime.text = post.createdAt.toRelativeTimeSpanString()

        binding.ivAvatar.loadAvatar(post.user?.uid)

        binding.newCommentLayout.ivAvatar.loadAvatar((authProvider as FirebaseAuthProvider).uid)

        // The avatar listener is only attached when a creator uid exists.
        post.user?.uid?.let { creatorUid ->
            binding.ivAvatar.setOnClickListener {
                UserFragment.newInstance(creatorUid)
                    .show(childFragmentManager, UserFragment.TAG)
            }
        }
    }

    private fun likePost(post: FeedItem.Post) {
        // Disabled to block repeated taps. showReactions turns it back on, either directly after a
        // failed call or through refresh and setData.
        binding.upvoteBox.upvoteButton.isEnabled = false
        // Read after the click has toggled the button, so true means the user is adding a like.
        val hasLiked = binding.upvoteBox.upvoteButton.isChecked

        // Optimistic update. Views change before the request, and a failure restores them from the
        // unchanged post.
        setViewsByLike(
            count = post.likesCount,
            newLastUpvoters = post.lastUpvoters,
            addLike = hasLiked,
        )
        viewLifecycleOwner.lifecycleScope.launch {
            val success = if (hasLiked) upvote() else revertUpvote()
            if (success) refresh() else showReactions(post)
        }
    }

    fun setViewsByLike(
        count: Int,
        newLastUpvoters: List<ReadableUser>,
        addLike: Boolean,
    ) {
        // For example, count 5 becomes 6 when a like is added and 4 when it is removed.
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
                    ReadableUser((authProvider as FirebaseAuthProvider).uid ?: "", "", false, 0)
            } else {
                // Removes the current user from the stacked avatars by uid.
                newLastUpvoters.filter { it.uid != (authProvider as FirebaseAuthProvider).uid }
            },
        )
    }

    fun showReactions(item: FeedItem) {
        val likesCount = item.likesCount

        val isLiked =
            item.reactions.any {
                // Only a Like reaction from the current user marks the post as liked. Other
                // reaction types do not.
                it.user.uid == (authProvider as FirebaseAuthProvider).uid && it is Reaction.Like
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
     * Always targets the post from the navigation argument, keyed by its id.
     */
    suspend fun upvote(): Boolean =
        when (val response = postViewModel.upvote(args.feedItem)) {
            is ApiSuccess -> true
            is ApiFailure -> {
                withContext(Dispatchers.Main) { response.showErrorToast(this@FeedPostDetailFragment) }
                false
            }
        }

    suspend fun revertUpvote(): Boolean =
        when (
            val response =
                postViewModel.feedRepository.cycleNowApi.deletePostReaction(args.feedItem.id)
        ) {
            is ApiSuccess -> true
            is ApiFailure -> {
                withContext(Dispatchers.Main) { response.showErrorToast(this@FeedPostDetailFragment) }
                false
            }
        }

    suspend fun sendComment(): Boolean {
        val text = binding.newCommentLayout.etText.text
        // Blank input returns false without a network call. TextUtils.isEmpty also treats null as
        // empty.
        if (TextUtils.isEmpty(text)) return false

        return when (
            val response =
                postViewModel.feedRepository.cycleNowApi.postPostComment(
                    args.feedItem.id,
                    CommentInput(text.toString()),
                )
        ) {
            is ApiSuccess -> {
                // The field is cleared only after a successful post, so the text stays for a retry
                // if sending fails.
                binding.newCommentLayout.etText.setText(null)
                refresh()
                true
            }
            is ApiFailure -> {
                withContext(Dispatchers.Main) { response.showErrorToast(this@FeedPostDetailFragment) }
                false
            }
        }
    }
}
