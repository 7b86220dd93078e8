/*
 * Shows a paged, location-based feed in a swipe-to-refresh list and turns paging load states into
 * a retry view, an empty-feed view, snackbars and a network listener that triggers loading again.
 * onViewCreated takes its dependencies from the application component and builds the adapter. It
 * then collects the adapter's load states and the view model's local feed, and finally seeds the
 * view model's location flow with the stored last location. refresh reads one device location and
 * keeps the spinner up until the feed update finishes. Upvote and revert callbacks from the
 * adapter branch on the item type and report failures in a snackbar on the main thread.
 */
package com.cyrolix.bikeapp.ui.main.feed

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.paging.LoadState
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.social.ReactionType
import com.cyrolix.bikeapp.core.data.repository.common.Resource.ErrorCode
import com.cyrolix.bikeapp.core.utils.NetworkStateReceiver
import com.cyrolix.bikeapp.core.utils.applyFragmentAnchor
import com.cyrolix.bikeapp.core.utils.toSimpleLocation
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.databinding.ViewFeedBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.preferences.LocationPreferences
import com.cyrolix.bikeapp.ui.main.feed.mapobject.FeedMapObjectViewModel
import com.cyrolix.bikeapp.ui.main.feed.post.FeedPostViewModel
import com.cyrolix.bikeapp.ui.main.feed.track.FeedTrackViewModel
import com.cyrolix.bikeapp.views.VerticalDividerDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.tasks.await
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.base.SimpleLocation
import timber.log.Timber

class FeedLocalFragment : Fragment(R.layout.view_feed) {

    /**
     * Assigned in onViewCreated from the application component, like factory, the two formatters
     * and locationPreferences; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var authProvider: AuthProvider

    lateinit var factory: ViewModelFactory
    lateinit var binding: ViewFeedBinding

    lateinit var distanceFormatter: DistanceFormatter
    lateinit var durationFormatter: DurationFormatter

    lateinit var locationPreferences: LocationPreferences

    private lateinit var locationClient: FusedLocationProviderClient

    /**
     * Built in onViewCreated; internal so code outside this class in the module, such as the
     * paging data handler, can reach it.
     */
    internal lateinit var feedAdapter: FeedItemPagingDataAdapter

    /**
     * The viewModels delegates are lazy and call the factory lambda on first access, so factory
     * must be set before any of these four properties is read.
     */
    private val feedViewModel: FeedViewModel by viewModels { factory }
    private val feedPostViewModel: FeedPostViewModel by viewModels { factory }
    private val feedMapObjectViewModel: FeedMapObjectViewModel by viewModels { factory }
    private val feedTrackViewModel: FeedTrackViewModel by viewModels { factory }

    /**
     * Registered in onStart and unregistered in onStop, so it only delivers network changes while
     * the fragment is started.
     */
    private val networkStateReceiver: NetworkStateReceiver = NetworkStateReceiver()

    /**
     * Passed to the adapter; the suspend callbacks return true only when the backend call
     * succeeded, so the adapter can keep or undo its local vote state.
     */
    private val feedItemListener =
        object : FeedItemPagingDataAdapter.FeedItemListener {

            override fun onItemClick(view: View, feedItem: FeedItem) {
                openFeedItemDetail(feedItem)
            }

            override suspend fun doUpvote(item: FeedItem) = this@FeedLocalFragment.doUpvote(item)

            override suspend fun revertUpvote(item: FeedItem) =
                this@FeedLocalFragment.revertUpvote(item)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ViewFeedBinding.inflate(inflater, container)
        return binding.rootView
    }

    override fun onStart() {
        super.onStart()
        // Registration is repeated on every start because onStop unregisters it.
        activity?.registerReceiver(networkStateReceiver, NetworkStateReceiver.INTENT_FILTER)
    }

    override fun onStop() {
        super.onStop()
        // Queued on-available actions are dropped before unregistering, so a re-load added by the
        // load-state collector does not carry over to the next start.
        networkStateReceiver.clearListeners()
        activity?.unregisterReceiver(networkStateReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val applicationComponent = (requireActivity().application as BikeApp).component
        with(applicationComponent) {
            factory = viewModelFactory()
            authProvider = provideAuthProvider.get() as AuthProvider
            distanceFormatter = provideDistanceFormatterProvider.get() as DistanceFormatter
            durationFormatter = provideDurationFormatterProvider.get() as DurationFormatter
            locationPreferences = provideLocationPreferencesProvider.get() as LocationPreferences
        }
        locationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        // The adapter gets the signed-in user's uid and the fragment's lifecycleScope, which
        // outlives the view.
        feedAdapter =
            FeedItemPagingDataAdapter(
                feedItemListener,
                (authProvider as FirebaseAuthProvider).uid,
                lifecycleScope,
                distanceFormatter,
                durationFormatter
            )

        val swipeLayout = binding.swipeLayout as SwipeRefreshLayout
        val retry = binding.root.requireViewById<View>(R.id.retry)
        val emptyFeed = binding.root.requireViewById<View>(R.id.feed_empty)
        retry.setOnClickListener { refresh() }
        with(binding) {
            (list as RecyclerView).adapter = feedAdapter
            (list as RecyclerView).addItemDecoration(
                VerticalDividerDecoration(
                    requireContext(),
                    true,
                    false
                )
            )
            // Launched in the view lifecycle scope, so collection stops when the view is
            // destroyed; collectLatest drops handling of an older state when a newer one arrives.
            viewLifecycleOwner.lifecycleScope.launch {
                feedAdapter.loadStateFlow.collectLatest { loadStates ->
                    // Show a retry header if there was an error refreshing
                    retry.isVisible = loadStates.refresh is LoadState.Error
                    // A feed that failed offline loads again once a network is reported.
                    if ((loadStates.refresh is LoadState.Error || loadStates.append is LoadState.Error) && !feedViewModel.hasNetwork()) {
                        // A new listener is added on each matching emission; it receives this
                        // fragment and is cleared in onStop if the network never returns.
                        networkStateReceiver.addOnAvailableAction(FeedLocalFragmentNetworkListener(this@FeedLocalFragment))
                    }
                    // Hide the refresh spinner once the refresh is no longer loading
                    if (loadStates.refresh !is LoadState.Loading) {
                        // Runs for both NotLoading and Error, so the spinner stops on failure as
                        // well as success.
                        swipeLayout.isRefreshing = false
                        // The message depends on current connectivity: with a network the append
                        // error shows error_general, without one it shows no_connection.
                        if (loadStates.append is LoadState.Error) {
                            val error = loadStates.append as LoadState.Error
                            @StringRes
                            val resource: Int =
                                if (feedViewModel.hasNetwork()) {
                                    R.string.error_general
                                } else {
                                    R.string.no_connection
                                }
                            Snackbar.make(coordinator as View, resource, Snackbar.LENGTH_LONG).show()
                            Timber.e("Error loading feed: ${error.error.message}")
                        }
                    }

                    // Show no list header views if list is empty
                    if (loadStates.append.endOfPaginationReached) {
                        // Empty list
                        if (feedAdapter.itemCount == 0) {
                            // Shown only when paging has ended with zero items; if paging ends
                            // with, say, 12 items, the view keeps whatever visibility it already
                            // had.
                            emptyFeed.isVisible = true
                        }
                    } else {
                        // Hidden whenever more pages may still come, which also clears it when a
                        // refresh starts.
                        emptyFeed.isVisible = false
                    }
                }
            }
            swipeLayout.setOnRefreshListener { refresh() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each new PagingData cancels handling of the previous one before the handler submits
            // the new one.
            feedViewModel.localFeed.collectLatest { pagingData ->
                FeedLocalFragmentPagingDataHandler(this@FeedLocalFragment).handle(pagingData)
            }
        }

        // tryEmit does not suspend and its Boolean result is ignored, so the seed location is
        // dropped if the flow cannot take it without waiting.
        feedViewModel.location.tryEmit(feedViewModel.locationPreferences.lastLocation)
    }

    fun refresh() {
        (binding.swipeLayout as SwipeRefreshLayout).isRefreshing = true
        // Launched in the fragment scope rather than the view scope, so the coroutine survives
        // view recreation; it touches binding afterwards.
        lifecycleScope.launch {
            // Overwrites the stored location even with null, which happens when permission is
            // missing or no fix is cached.
            // A new fix is stored as the last sensor location, which updateFeed then pages from.
            requestSingleLocation()
            // join waits for the update job to finish; the one-second delay then keeps the spinner
            // visible a little longer before it is hidden.
            feedViewModel.updateFeed().join()
            delay(1000)
            (binding.swipeLayout as SwipeRefreshLayout).isRefreshing = false
        }
    }

    @Suppress("MissingPermission")
    private suspend fun requestSingleLocation(): SimpleLocation? {
        return try {
            if (ContextCompat.checkSelfPermission(requireContext(), ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                // lastLocation gives the client's cached fix without requesting a new one, and
                // await suspends until that task completes.
                val location = locationClient.lastLocation.await()
                if (location != null) {
                    val newLocation = location.toSimpleLocation()
                    locationPreferences.setLastSensorLocation(newLocation)
                    newLocation
                } else {
                    null
                }
            } else {
                // Throwing here sends a missing permission down the same catch path as a
                // SecurityException raised by the location client.
                throw SecurityException(
                    "Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission to perform any location operations."
                )
            }
        } catch (ex: SecurityException) {
            // A denied permission is logged at info level and treated as "no location" instead of
            // failing the refresh.
            Timber.i(ex, "Location permission not yet granted.")
            null
        }
    }

    /**
     * Map objects get a LIKE reaction, while posts and tracks use their own upvote calls. Unknown
     * items return an error result without any backend call, so they always report false.
     */
    private suspend fun doUpvote(item: FeedItem): Boolean {
        val result: ApiResult<*> = when (item) {
            is FeedItem.MapObject -> {
                feedMapObjectViewModel.addReaction(item, ReactionType.LIKE)
            }
            is FeedItem.Post -> {
                feedPostViewModel.upvote(item)
            }
            is FeedItem.Track -> {
                feedTrackViewModel.upvote(item)
            }
            is FeedItem.Unknown -> {
                ApiResult.error()
            }
        }
        when (result) {
            is ApiSuccess -> return true
            is ApiFailure -> {
                // Switches to the main dispatcher before showing the snackbar, because the
                // dispatcher this suspend function is called on is not fixed here.
                withContext(Dispatchers.Main) {
                    when (result.errorCode) {
                        // NO_NETWORK shows no_connection; every other error code, including a
                        // missing one, shows error_general.
                        ErrorCode.NO_NETWORK -> showErrorSnackbar(true)
                        else -> showErrorSnackbar(false)
                    }
                }
                return false
            }
        }
    }

    /**
     * Removes the reaction by item id through each view model's repository API instead of a view
     * model method. It mirrors doUpvote's error handling and return values.
     */
    private suspend fun revertUpvote(item: FeedItem): Boolean {
        val result: ApiResult<*> = when (item) {
            is FeedItem.MapObject -> {
                feedMapObjectViewModel.feedRepository.mapDataApi.deleteMapObjectReaction(item.id)
            }
            is FeedItem.Post -> {
                feedPostViewModel.feedRepository.cycleNowApi.deletePostReaction(item.id)
            }
            is FeedItem.Track -> {
                feedTrackViewModel.feedRepository.cycleNowApi.deleteTrackReaction(item.id)
            }
            is FeedItem.Unknown -> {
                ApiResult.error()
            }
        }
        when (result) {
            is ApiSuccess -> return true
            is ApiFailure -> {
                withContext(Dispatchers.Main) {
                    when (result.errorCode) {
                        ErrorCode.NO_NETWORK -> showErrorSnackbar(true)
                        else -> showErrorSnackbar(false)
                    }
                }
                return false
            }
        }
    }

    /**
     * Picks no_connection when offline and error_general otherwise, and shows it for a short
     * duration in the coordinator.
     */
    fun showErrorSnackbar(isOffline: Boolean) {
        val text =
            if (isOffline) {
                R.string.no_connection
            } else {
                R.string.error_general
            }
        val snackbar = Snackbar.make(binding.coordinator as View, text, Snackbar.LENGTH_SHORT)
        snackbar.show()
        // The fragment anchor is applied after show(), on the snackbar that is already displayed.
        snackbar.applyFragmentAnchor(this)
    }
}
