/*
 * Shows the user's recorded rides as a paged list, with pull-to-refresh that runs a track sync and
 * an empty-state text that carries an inline icon and a link. onAttach pulls the dependencies from
 * the application component. onCreate then builds the adapter from those formatters, so onAttach
 * has to run first. onViewCreated wires the adapter, insets, listeners and paging collection to
 * each new view: ride headers flow from the view model into the adapter while the view is started,
 * and the adapter's load states decide whether the list or the empty text shows. A swipe starts
 * the sync, whose result stops the spinner and may raise a snackbar, and a guest banner for
 * anonymous sign-ins opens the account-required flow.
 */
package com.cyrolix.bikeapp.ui.history

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.addIcon
import com.cyrolix.bikeapp.core.utils.applyFragmentAnchor
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.databinding.FragmentRidesBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.pojos.RideHeader
import com.cyrolix.bikeapp.ui.user.AccountRequiredNavigator
import com.cyrolix.bikeapp.views.VerticalDividerDecoration
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter

class RidesFragment : Fragment(R.layout.fragment_rides), AnalyticsScreen {

    /**
     * Name under which this screen is reported. onResume logs a screen view with this fragment
     * each time it resumes.
     */
    override val screenId: String = "Rides"
    /**
     * Binds views of the fragment_rides layout, so it is only usable while the fragment has a
     * view.
     */
    val binding by viewBinding(FragmentRidesBinding::bind)

    /**
     * onAttach fills these fields, except adapter, which onCreate builds. Reading any lateinit
     * field before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var factory: ViewModelFactory
    /**
     * Belongs to the fragment rather than the view, so it outlives view recreation. This is why
     * onViewCreated must detach its load-state listener again.
     */
    lateinit var adapter: RideHeadersAdapter
    lateinit var distanceFormatter: DistanceFormatter
    lateinit var durationFormatter: DurationFormatter
    lateinit var accountRequiredNavigator: AccountRequiredNavigator
    lateinit var cycleNowWork: CycleNowWork

    /**
     * Created lazily with factory on first access, so it must not be touched before onAttach has
     * set factory.
     */
    val rideHeadersViewModel: RideHeadersViewModel by viewModels { factory }

    /**
     * Stops the refresh spinner once the sync returns, on success and failure alike. On failure
     * the message depends first on connectivity and only then on the final work state.
     */
    private fun startSync() {
        // The coroutine runs in the view's scope, so it is cancelled if the view is destroyed
        // before the sync returns, and the binding below is never read without a view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Suspends until the sync reports a final work state. The result may be null.
            val result = cycleNowWork.suspendForTrackSync()
            binding.swipeRefresh.isRefreshing = false
            // Any result other than SUCCEEDED, including null, goes through the message choice
            // below. Some of those results still end with no snackbar.
            if (result != WorkInfo.State.SUCCEEDED) {
                val connectivityManager =
                    requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                // A missing network, or a network whose capabilities cannot be read, counts as
                // offline.
                val network = connectivityManager.activeNetwork
                val networkCapabilities = network?.let {
                    connectivityManager.getNetworkCapabilities(it)
                }

                // Connectivity is checked before the work state. For example, a FAILED result with
                // no active network shows the offline message, not the failure message. A network
                // with either the validated or the internet capability counts as online.
                @StringRes val messageId: Int = when {
                    network == null ||
                            networkCapabilities == null ||
                            !networkCapabilities.run {
                                hasCapability(NET_CAPABILITY_VALIDATED) ||
                                        hasCapability(NET_CAPABILITY_INTERNET)
                            } -> R.string.track_sync_error_offline

                    else -> when (result) {
                        // Work still enqueued while a network exists also gets the offline
                        // message.
                        WorkInfo.State.ENQUEUED -> R.string.track_sync_error_offline
                        WorkInfo.State.BLOCKED -> R.string.track_sync_error_already_running
                        WorkInfo.State.FAILED -> R.string.track_sync_error_failure
                        // These states, and a sync whose work is unknown (null), show no snackbar at all.
                        null,
                        WorkInfo.State.RUNNING,
                        WorkInfo.State.SUCCEEDED,
                        WorkInfo.State.CANCELLED,
                        -> return@launch
                    }
                }

                // The snackbar is shown on the list's main layout for the short duration.
                val snackbar = Snackbar.make(binding.ridesListMainLayout, messageId, Snackbar.LENGTH_SHORT)
                snackbar.show()
                snackbar.applyFragmentAnchor(this@RidesFragment)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // These lookups must finish before onCreate, which hands the two formatters to the
        // adapter.
        val appComponent = (requireActivity().application as BikeApp).component
        factory = appComponent.viewModelFactory()
        distanceFormatter = appComponent.provideDistanceFormatterProvider.get() as DistanceFormatter
        durationFormatter = appComponent.provideDurationFormatterProvider.get() as DurationFormatter
        cycleNowWork = appComponent.cycleNowWorkProvider.get() as CycleNowWork
        appComponent.uxRepository()
        accountRequiredNavigator = appComponent.accountRequiredNavigator()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val sharedPool = RecyclerView.RecycledViewPool()
        // The adapter receives both formatters and the fresh pool. A tap on a row opens the detail
        // screen for that ride's rowId through the fullscreen navigation controller.
        adapter = RideHeadersAdapter(
            distanceFormatter,
            durationFormatter,
            sharedPool
        ) { ride: RideHeader ->
            findFullscreenNavController().navigate(MainGraphDirections.openRideDetail(ride.rowId))
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to this screen is logged again.
        AnswersUtils.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bottom padding equal to the navigation bar inset keeps the last rows from sitting under
        // the bar.
        binding.ridesList.applyInsetter {
            type(navigationBars = true) {
                padding(bottom = true)
            }
        }

        // The text marks the link with AHREFSTART/AHREFEND and the record icon with IMAGE
        binding.tvEmptyRides.text = getString(R.string.empty_rides_screen_with_import).run {
            // The link start is taken from the original text. AHREFSTART is the first marker, so
            // removing it leaves the link text at this same index. For example, "Tap
            // AHREFSTARTimportAHREFEND now" gives importIndex 4. After removing AHREFSTART, end is
            // 10, and the final text "Tap import now" gets the span over 4..10, which is "import".
            val importIndex = indexOf("AHREFSTART")
            val replaceStart = replace("AHREFSTART", "")
            val end = replaceStart.indexOf("AHREFEND")
            val replaceEnd = replaceStart.replace("AHREFEND", "")

            SpannableString(replaceEnd).apply {

                addIcon(
                    this,
                    requireContext(),
                    "IMAGE",
                    R.drawable.start_tracking_circled,
                    null,
                    resources.getDimensionPixelSize(R.dimen.record_button_preview_size)
                )

                // If either marker is missing, the text is shown without a link.
                if (importIndex != -1 && end != -1) {

                    val urlSpan = URLSpan(Uri.parse("https://rides.example/import").toString())

                    // With exclusive-exclusive flags, text inserted at either edge of the link is
                    // not part of it.
                    setSpan(
                        urlSpan,
                        importIndex,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        // Without this movement method, taps on the URLSpan would not be handled.
        binding.tvEmptyRides.movementMethod = LinkMovementMethod.getInstance()
        binding.ridesList.adapter = adapter
        // The decoration is added on each view creation, onto the new RecyclerView.
        binding.ridesList.addItemDecoration(
            VerticalDividerDecoration(requireContext(), true, false)
        )

        binding.tvGuestWarning.setOnClickListener {
            // The account-required flow is launched in the fragment's scope rather than the
            // view's.
            lifecycleScope.launch {
                accountRequiredNavigator.open(this@RidesFragment)
            }
        }

        binding.swipeRefresh.setOnRefreshListener {
            // The spinner is stopped again only when startSync gets its result.
            binding.swipeRefresh.isRefreshing = true
            startSync()
        }

        // Ride headers are collected only while the view is started. Collection stops when the
        // view stops and starts again when it restarts.
        repeatOnViewStarted {
            collectRideHeaders()
        }
        // The empty text stays hidden until a load state shows the paged list is complete and
        // empty.
        binding.tvEmptyRides.isVisible = false
        // The empty text shows only when the source refresh is idle, appending has reached the
        // end, and the adapter holds 0 items. During loading, or with at least one item, the list
        // shows instead.
        val loadStateListener: (CombinedLoadStates) -> Unit = {
            if (it.source.refresh is LoadState.NotLoading &&
                it.append.endOfPaginationReached
            ) {
                if (adapter.itemCount < 1) {
                    binding.ridesList.isVisible = false
                    binding.tvEmptyRides.isVisible = true
                } else {
                    binding.ridesList.isVisible = true
                    binding.tvEmptyRides.isVisible = false
                }
            } else {
                binding.ridesList.isVisible = true
                binding.tvEmptyRides.isVisible = false
            }
        }
        adapter.addLoadStateListener(loadStateListener)
        // The adapter outlives the view, so the listener is removed when the view is destroyed.
        // Otherwise it would keep driving views of a dead binding.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) adapter.removeLoadStateListener(loadStateListener)
        })

        // The guest check runs once per view creation and is not repeated on resume.
        checkForGuestWarning()
    }

    private suspend fun collectRideHeaders() {
        // collectLatest cancels the pending submitData when a newer PagingData arrives, so only
        // the latest one feeds the adapter.
        rideHeadersViewModel.rideHeaders.collectLatest { rideHeaders ->
            adapter.submitData(rideHeaders)
        }
    }


    /**
     * An anonymous user shows the banner. No signed-in user, or a non-anonymous one, hides it with
     * GONE so it takes no space.
     */
    fun checkForGuestWarning() {
        binding.tvGuestWarning.visibility =
            if (FirebaseAuth.getInstance().currentUser?.isAnonymous == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }
}
