/*
 * Shows a profile header above a paged feed in one list, either for the signed-in user or, when a
 * public user id arrives as a navigation argument, for someone else. onAttach pulls every
 * dependency from the app component before any view model is touched, because each view model
 * delegate is built from that factory. onViewCreated chains a profile adapter and a paging feed
 * adapter, watches the feed's load states to switch the loading view and show error snackbars, and
 * starts loading the matching profile into the activity-scoped FeedViewModel. Upvotes and their
 * reversals from feed rows are routed by item kind to the post, map object and track view models
 * or their APIs, and failures are reported on the main thread.
 */
package com.cyrolix.bikeapp.ui.main.feed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.core.data.repository.common.Resource.ErrorCode
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.views.LoadingErrorView
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.social.ReactionType
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.core.utils.NetworkStateReceiver
import com.cyrolix.bikeapp.core.utils.applyFragmentAnchor
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.profile.GetCurrentUserUseCase
import com.cyrolix.bikeapp.data.local.AreaDao_Impl
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.databinding.ViewFeedBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.ui.user.BlockUserViewModel
import com.cyrolix.bikeapp.ui.main.feed.mapobject.FeedMapObjectViewModel
import com.cyrolix.bikeapp.ui.main.feed.post.FeedPostViewModel
import com.cyrolix.bikeapp.ui.main.feed.track.FeedTrackViewModel
import com.cyrolix.bikeapp.views.VerticalDividerDecoration
import dev.chrisbanes.insetter.applyInsetter
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter

@Suppress("TooManyFunctions")
class UserFragment : Fragment(R.layout.view_feed) {

    /**
     * A null publicUserId means the signed-in user's own profile; a non-null one switches on the
     * toolbar, the public profile load and the block menu.
     */
    internal val args: UserFragmentArgs by navArgs()

    /**
     * Set in onAttach; the view model delegates below read it lazily, so no view model may be
     * touched before onAttach runs.
     */
    private lateinit var factory: ViewModelFactory
    private lateinit var authProvider: AuthProvider
    private lateinit var distanceFormatter: DistanceFormatter
    private lateinit var durationFormatter: DurationFormatter
    private lateinit var areaDao: AreaDao_Impl
    private lateinit var userPreferences: UserPreferences
    /**
     * Activity scoped, so the profile it loads is shared with other fragments of the same
     * activity; the other view models live only as long as this fragment.
     */
    internal val feedViewModel: FeedViewModel by activityViewModels { factory }
    private val blockUserViewModel: BlockUserViewModel by viewModels { factory }
    private val feedPostViewModel: FeedPostViewModel by viewModels { factory }
    private val feedMapObjectViewModel: FeedMapObjectViewModel by viewModels { factory }
    private val feedTrackViewModel: FeedTrackViewModel by viewModels { factory }

    /**
     * Registered in onStart and unregistered in onStop, so it only receives broadcasts while the
     * fragment is started.
     */
    internal val networkStateReceiver = NetworkStateReceiver()

    internal lateinit var profileAdapter: UserProfileAdapter
    internal lateinit var feedAdapter: FeedItemPagingDataAdapter
    internal lateinit var concatAdapter: ConcatAdapter
    internal lateinit var binding: ViewFeedBinding
    internal lateinit var feedJob: Job
    private var refreshJob: Job? = null

    /**
     * Handed to the feed adapter; each callback returns true when the server call succeeded and
     * false otherwise.
     */
    private val feedItemListener =
        object : FeedItemPagingDataAdapter.FeedItemListener {
            override fun onItemClick(view: View, feedItem: FeedItem) {
                openFeedItemDetail(feedItem)
            }

            override suspend fun doUpvote(item: FeedItem): Boolean = this@UserFragment.doUpvote(item)

            override suspend fun revertUpvote(item: FeedItem): Boolean = this@UserFragment.revertUpvote(item)
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = requireBikeAppComponent()
        factory = component.viewModelFactory()
        authProvider = component.provideAuthProvider.get() as AuthProvider
        distanceFormatter = component.provideDistanceFormatterProvider.get() as DistanceFormatter
        durationFormatter = component.provideDurationFormatterProvider.get() as DurationFormatter
        areaDao = component.areaDao()
        userPreferences = component.provideUserPreferencesProvider.get() as UserPreferences
        GetCurrentUserUseCase(
            component.provideAuthProvider.get() as AuthProvider,
            component.provideUserPreferencesProvider.get() as UserPreferences,
            component.plusRepositoryProvider.get() as PlusRepository,
        )
        enabledStatusBarAppearanceForDarkBackground()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ViewFeedBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        activity?.registerReceiver(
            networkStateReceiver,
            NetworkStateReceiver.INTENT_FILTER,
        )
    }

    override fun onStop() {
        super.onStop()
        // Listeners are cleared before unregistering, so none of them is called after the fragment
        // stops.
        networkStateReceiver.clearListeners()
        activity?.unregisterReceiver(networkStateReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Padding for the status bar goes on the app bar and for the navigation bar on the list,
        // so neither is drawn under the system bars.
        binding.appbar.applyInsetter { type(statusBars = true) { padding() } }
        binding.list.applyInsetter { type(navigationBars = true) { padding() } }

        // Receives the signed-in user's uid and the fragment's own lifecycleScope rather than the
        // view's.
        feedAdapter =
            FeedItemPagingDataAdapter(
                feedItemListener,
                authProvider.uid,
                lifecycleScope,
                distanceFormatter,
                durationFormatter,
            )

        // The avatar flag is read straight from shared preferences and defaults to false when the
        // key was never written; the own-profile flag is true only when no public user id was
        // passed. The first callback does nothing, a badge opens its discipline detail, a user id
        // that user's public profile (the adapter does not call this one yet), and the last
        // triggers refresh.
        profileAdapter =
            UserProfileAdapter(
                viewLifecycleOwner,
                distanceFormatter,
                areaDao,
                userPreferences.preferences.getBoolean(
                    "com.cyrolix.bikeapp.preferences.UserPreferences.USER_HAS_AVATAR",
                    false,
                ),
                args.publicUserId == null,
                {},
                { UserFragmentLambda6(this, 0)(it) },
                { UserFragmentLambda6(this, 2)(it) },
                { refresh() },
            )
        // The profile adapter comes first, so the header sits above every feed item.
        concatAdapter = ConcatAdapter(profileAdapter, feedAdapter)
        (binding.list as RecyclerView).adapter = concatAdapter

        (binding.list as RecyclerView).addItemDecoration(
            VerticalDividerDecoration(
                requireContext(),
                true,
                false,
            ),
        )
        (binding.swipeLayout as SwipeRefreshLayout).setOnRefreshListener { refresh() }

        // collectLatest drops handling of an older load state when a newer one arrives, and
        // collection stops with the view lifecycle.
        feedJob = viewLifecycleOwner.lifecycleScope.launch {
            feedAdapter.loadStateFlow.collectLatest { loadStates ->
                if (args.publicUserId == null) {
                    binding.list.isVisible = loadStates.refresh is LoadState.Loading || loadStates.refresh is LoadState.NotLoading
                    binding.loading.isVisible = loadStates.refresh is LoadState.Loading
                }
                if (loadStates.refresh is LoadState.Error) {
                    // An IOException marks a network error, so a connection timeout shows
                    // no_connection while any other exception shows error_general.
                    val isNetworkError = (loadStates.refresh as LoadState.Error).error is IOException
                    showErrorSnackbar(isNetworkError)
                }
            }
        }
        // The feed's pages go to the list as the view model's pager hands them on.
        viewLifecycleOwner.lifecycleScope.launch {
            feedViewModel.userFeed.collectLatest { feedAdapter.submitData(it) }
        }
        // Each new public profile value replaces the header's data and shows the list, or the
        // loading or error state.
        val profileObserver = UserFragmentLambda6(this, 1)
        feedViewModel.publicProfile.observe(viewLifecycleOwner) { profileObserver(it) }
        // Hides the list and shows the loading view until the profile or the load-state collector
        // first changes them.
        setLoading()

        val publicUserId = args.publicUserId
        // Both profile loads run on the fragment's lifecycleScope, so they can outlive the view.
        if (publicUserId == null) {
            lifecycleScope.launch {
                feedViewModel.refreshUserFeed()
            }
        } else {
            lifecycleScope.launch {
                feedViewModel.refreshPublicUserFeed(publicUserId)
            }
            (binding.fragmentProfileToolbar as Toolbar).apply {
                isVisible = true
                setTitle(R.string.public_profile)
                setNavigationIcon(R.drawable.arrow_left)
                setNavigationOnClickListener { activity?.onBackPressed() }
                // The block menu is added only when the view model reports this user as one that
                // can be blocked.
                if (blockUserViewModel.isUserToBlock(publicUserId)) {
                    inflateMenu(R.menu.menu_public_user)
                    setOnMenuItemClickListener {
                        when (it.itemId) {
                            R.id.action_follow_profile -> {
                                blockUserViewModel.blockUser(
                                    args.publicUserId!!,
                                    this@UserFragment,
                                )
                            }
                        }
                        // Returns true for every item, so each click counts as handled.
                        true
                    }
                }
            }
        }
    }

    /**
     * Turns the spinner on, cancels any refresh still in flight so only the newest one resets it,
     * loads the shown user's profile again and turns the spinner off once feedAdapter.refresh()
     * returns.
     */
    internal fun refresh() {
        (binding.swipeLayout as SwipeRefreshLayout).isRefreshing = true
        refreshJob?.cancel()
        refreshJob = lifecycleScope.launch {
            feedViewModel.refreshPublicUserFeed()
            feedAdapter.refresh()
            (binding.swipeLayout as SwipeRefreshLayout).isRefreshing = false
        }
    }

    /**
     * Posts and tracks use their view model's upvote, and map objects are sent as a LIKE reaction;
     * Unknown items yield an error result with no network call.
     */
    private suspend fun doUpvote(item: FeedItem): Boolean {
        val result: ApiResult<*> = when (item) {
            is FeedItem.Post -> feedPostViewModel.upvote(item)
            is FeedItem.MapObject -> feedMapObjectViewModel.addReaction(item, ReactionType.LIKE)
            is FeedItem.Track -> feedTrackViewModel.upvote(item)
            is FeedItem.Unknown -> ApiResult.error()
        }
        // On failure, upvoteFailed is switched onto Dispatchers.Main because this suspend function
        // may be resumed on another dispatcher, and false tells the adapter the upvote did not
        // happen.
        return when (result) {
            is ApiSuccess -> true
            is ApiFailure -> {
                withContext(Dispatchers.Main) { showErrorSnackbar(result.errorCode == ErrorCode.NO_NETWORK) }
                false
            }
        }
    }

    /**
     * Undoing calls each repository's API delete method directly with the item id instead of going
     * through a view model method; Unknown items fail the same way as in doUpvote.
     */
    private suspend fun revertUpvote(item: FeedItem): Boolean {
        val result: ApiResult<*> = when (item) {
            is FeedItem.Post -> feedPostViewModel.feedRepository.cycleNowApi.deletePostReaction(item.id)
            is FeedItem.MapObject -> feedMapObjectViewModel.feedRepository.mapDataApi.deleteMapObjectReaction(
                item.id,
            )

            is FeedItem.Track -> feedTrackViewModel.feedRepository.cycleNowApi.deleteTrackReaction(item.id)
            is FeedItem.Unknown -> ApiResult.error()
        }
        return when (result) {
            is ApiSuccess -> true
            is ApiFailure -> {
                withContext(Dispatchers.Main) { showErrorSnackbar(result.errorCode == ErrorCode.NO_NETWORK) }
                false
            }
        }
    }

    /**
     * Called from onViewCreated, and on a Loading profile, so the list stays hidden until the first
     * load state or profile arrives.
     */
    internal fun setLoading() {
        binding.list.isVisible = false
        (binding.loading as LoadingErrorView).showLoading()
    }

    /**
     * The message is picked by the flag: no_connection for network errors, error_general for
     * everything else, shown briefly on the coordinator.
     */
    internal fun showErrorSnackbar(isNetworkError: Boolean) {
        Snackbar
            .make(
                binding.coordinator,
                if (isNetworkError) R.string.no_connection else R.string.error_general,
                Snackbar.LENGTH_SHORT,
            )
            .also {
                it.show()
                // The anchor is applied through ViewUtils relative to this fragment after show has
                // been called.
                it.applyFragmentAnchor(this)
            }
    }
}

/** A feed row opens the detail screen of its kind (the feed graph's detail destinations). */
internal fun Fragment.openFeedItemDetail(feedItem: FeedItem) {
    val directions = when (feedItem) {
        is FeedItem.Post -> MainGraphDirections.actionFeedPostDetail(feedItem)
        is FeedItem.Track -> MainGraphDirections.actionFeedTrackDetail(feedItem)
        is FeedItem.MapObject -> MainGraphDirections.actionFeedMapObjectDetail(feedItem)
        is FeedItem.Unknown -> return
    }
    findNavController().navigate(directions)
}

/** A sent spam report is confirmed; a failed one shows the error (the feed detail screens' menus and comments). */
internal fun Fragment.showReportResult(result: ApiResult<*>) {
    when (result) {
        is ApiSuccess -> Snackbar.make(requireView(), R.string.report_spam_result, Snackbar.LENGTH_SHORT).show()
        is ApiFailure -> showErrorToast(result)
    }
}

/** A failed call as a snackbar: no connection or the general error (ApiFailure.showErrorToast is declared nowhere). */
internal fun Fragment.showErrorToast(failure: ApiFailure) {
    val message = if (failure.errorCode == ErrorCode.NO_NETWORK) R.string.no_connection else R.string.error_general
    Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()
}
