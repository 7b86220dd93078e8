/*
 * Shows a screen of leaderboards that switches between individual and team rankings, with a period
 * filter and a people filter. onAttach obtains the ViewModel factory, onCreateView binds the
 * layout's views, and onViewCreated wires the toolbar, list and filters, then collects ViewModel
 * flows while the view is started. The leaderboard resource and the extra-leaderboards flag are
 * combined and pushed into LeaderboardsAdapter, and every change of period or people label
 * triggers a reload. A NetworkStateReceiver registered between onStart and onStop retries the load
 * once a network appears after a no-network error.
 */
package com.cyrolix.bikeapp.ui.games.ranking

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.snackbar.BaseTransientBottomBar.LENGTH_SHORT
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.utils.NetworkStateReceiver
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.databinding.ItemChallengeBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.ui.user.HeroUtils
import com.cyrolix.bikeapp.ui.user.team.TeamViewModel
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class LeaderboardsFragment : Fragment(), AnalyticsScreen {

    /**
     * Sent as the screen_id parameter in the hero ad analytics events.
     */
    override val screenId = "Leaderboards"

    /**
     * Both ViewModel delegates read this factory when they are first accessed, so neither
     * ViewModel may be touched before onAttach assigns it.
     */
    lateinit var factory: ViewModelFactory

    /**
     * Assigned in onCreateView; onViewCreated casts its fields to concrete view types before using
     * them.
     */
    lateinit var binding: ItemChallengeBinding
    val viewModel: LeaderboardsViewModel by viewModels { factory }

    private val teamViewModel: TeamViewModel by activityViewModels { factory }

    private val args: LeaderboardsFragmentArgs by navArgs()

    /**
     * Created in onViewCreated, registered in onStart and unregistered in onStop, so it is set
     * before its first registration.
     */
    lateinit var networkStateReceiver: NetworkStateReceiver

    lateinit var leaderboardsAdapter: LeaderboardsAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The factory comes from the application's component, so the host activity's application
        // must be a BikeApp.
        factory = (requireActivity().application as BikeApp).component.viewModelFactory()
        enabledStatusBarAppearanceForDarkBackground()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Views are looked up one by one, and id always holds the last ID tried so the exception
        // can name the missing view.
        val view = inflater.inflate(R.layout.fragment_leaderboards, container, false)
        var id = R.id.appbar
        val appbar = ViewBindings.findChildViewById<AppBarLayout>(view, id)
        if (appbar != null) {
            id = R.id.button_individual
            val buttonIndividual = ViewBindings.findChildViewById<MaterialButton>(view, id)
            if (buttonIndividual != null) {
                id = R.id.button_team
                val buttonTeam = ViewBindings.findChildViewById<MaterialButton>(view, id)
                if (buttonTeam != null) {
                    id = R.id.main_layout
                    val mainLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                    if (mainLayout != null) {
                        id = R.id.pb_loading
                        val pbLoading = ViewBindings.findChildViewById<ContentLoadingProgressBar>(view, id)
                        if (pbLoading != null) {
                            id = R.id.recycler_leaderboard
                            val recyclerLeaderboard = ViewBindings.findChildViewById<RecyclerView>(view, id)
                            if (recyclerLeaderboard != null) {
                                id = R.id.toolbar
                                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
                                if (toolbar != null) {
                                    id = R.id.tv_people
                                    val tvPeople = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (tvPeople != null) {
                                        id = R.id.tv_period
                                        val tvPeriod = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (tvPeriod != null) {
                                            id = R.id.typeToggle
                                            val typeToggle =
                                                ViewBindings.findChildViewById<MaterialButtonToggleGroup>(view, id)
                                            if (typeToggle != null) {
                                                // The root is cast to CoordinatorLayout, so the
                                                // layout's top element must be one.
                                                val root = view as CoordinatorLayout
                                                binding = ItemChallengeBinding(
                                                    root,
                                                    appbar,
                                                    buttonIndividual,
                                                    buttonTeam,
                                                    mainLayout,
                                                    pbLoading,
                                                    recyclerLeaderboard,
                                                    toolbar,
                                                    tvPeople,
                                                    tvPeriod,
                                                    typeToggle,
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null; no partial binding is kept.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onResume() {
        super.onResume()
        AnswersUtils.logScreenView(this)
    }

    /**
     * Registration happens on every start, matching the unregister in onStop.
     */
    override fun onStart() {
        super.onStart()
        activity?.registerReceiver(networkStateReceiver, NetworkStateReceiver.INTENT_FILTER)
    }

    override fun onStop() {
        // Clearing listeners first drops any pending reload action, so a reload never fires while
        // the fragment is stopped.
        super.onStop()
        networkStateReceiver.clearListeners()
        activity?.unregisterReceiver(networkStateReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The app bar gets status-bar padding and the list gets navigation-bar padding, so content
        // clears the system bars.
        with(binding) {
            (challengeTitle as AppBarLayout).applyInsetter { type(statusBars = true) { padding() } }
            (challengeProgressBar as RecyclerView).applyInsetter { type(navigationBars = true) { padding() } }
            (groupTeam as Toolbar).menu.findItem(R.id.action_info)?.let { it.isVisible = false }
            (groupTeam as Toolbar).setNavigationOnClickListener {
                // The navigation icon pops the back stack, while the menu's home item calls
                // navigateUp.
                findNavController().popBackStack()
            }
            (groupTeam as Toolbar).setOnMenuItemClickListener { item -> onMenuItemClick(item) }
        }

        networkStateReceiver = NetworkStateReceiver()

        // The adapter reports clicks with the leaderboard ID, mode and hero flag through
        // onLeaderboardClick.
        leaderboardsAdapter = LeaderboardsAdapter(::onLeaderboardClick)
        (binding.challengeProgressBar as RecyclerView).adapter = leaderboardsAdapter
        // Opens the filter only when a validated or internet-capable network is active
        val filterClickListener = View.OnClickListener {
            // With no active network, actNw is null and the Snackbar is shown instead of the
            // filter.
            val connectivityManager =
                it.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val actNw = network?.let { activeNetwork -> connectivityManager.getNetworkCapabilities(activeNetwork) }
            if (actNw != null &&
                (actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
                    actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
            ) {
                // The current mode is passed so the filter dialog can tell individual from team
                // filtering.
                findNavController().navigate(
                    R.id.action_leaderboardFilterDialog,
                    bundleOf("isIndividual" to viewModel.isIndividual.value)
                )
            } else {
                Snackbar.make(
                    binding.rootView,
                    binding.rootView.context.resources.getText(R.string.no_connection),
                    LENGTH_SHORT
                ).show()
            }
        }
        (binding.challengeDays as TextView).setOnClickListener(filterClickListener)
        (binding.challengeMaxValue as TextView).setOnClickListener(filterClickListener)

        (binding.viewBackground as MaterialButtonToggleGroup).isVisible = false
        // Individual mode is the default, and the toggle stays hidden until team membership is
        // known.
        viewModel.setIndividual(true)
        viewLifecycleOwner.lifecycleScope.launch {
            // isInTeam suspends, and the call runs in the view lifecycle scope, so it is cancelled
            // if the view is destroyed first.
            val hasTeam = viewModel.teamRepository.isInTeam()
            (binding.viewBackground as MaterialButtonToggleGroup).isVisible = hasTeam

            // Users outside a team can never reach team mode, because the toggle stays hidden and
            // the mode is forced back to individual.
            if (!hasTeam) {
                (binding.viewBackground as MaterialButtonToggleGroup).isVisible = false
                viewModel.setIndividual(true)
            }
        }

        // The collectors below run only while the view is started.
        repeatOnViewStarted {
            launch {
                // combine emits the latest pair whenever either flow changes, so a change in the
                // extra-leaderboards flag alone also resubmits the list.
                combine(viewModel.leaderboards, viewModel.hasExtraLeaderboards, ::Pair)
                    .collect { (resource, hasExtraLeaderboards) ->
                        when (resource) {
                            is Loading -> {
                                // While loading, any data the resource already carries stays
                                // visible; without data the list is emptied, and the spinner is
                                // shown.
                                leaderboardsAdapter.submitList(resource.data ?: emptyList(), hasExtraLeaderboards)
                                (binding.disciplineLogo as ContentLoadingProgressBar).isVisible = true
                            }

                            is Success -> {
                                leaderboardsAdapter.submitList(resource.data, hasExtraLeaderboards)
                                (binding.disciplineLogo as ContentLoadingProgressBar).isVisible = false
                            }

                            is Error -> {
                                // A no-network error adds a retry path, while any other error only
                                // shows a general message.
                                when (resource.errorCode) {
                                    Resource.ErrorCode.NO_NETWORK -> {
                                        Snackbar.make(
                                            binding.rootView,
                                            binding.rootView.context.resources.getText(R.string.no_connection),
                                            LENGTH_SHORT
                                        ).show()
                                        val connectivityManager =
                                            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                        val network = connectivityManager.activeNetwork
                                        val actNw =
                                            network?.let { activeNetwork ->
                                                connectivityManager.getNetworkCapabilities(activeNetwork)
                                            }
                                        // Reload once a network becomes available
                                        if (actNw?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) != true &&
                                            actNw?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) != true
                                        ) {
                                            // The old listeners are cleared before one is added,
                                            // so repeated errors leave only one reload action on
                                            // the receiver.
                                            networkStateReceiver.clearListeners()
                                            networkStateReceiver.addOnAvailableAction {
                                                viewModel.launchLeaderboards()
                                            }
                                        }
                                    }

                                    else -> {
                                        Snackbar.make(
                                            binding.rootView,
                                            binding.rootView.context.resources.getText(R.string.error_general),
                                            LENGTH_SHORT
                                        ).show()
                                    }
                                }
                                (binding.disciplineLogo as ContentLoadingProgressBar).isVisible = false
                            }
                        }
                    }
            }

            launch {
                // Each emitted period updates the period label and starts a new load, so a filter
                // change reloads the list.
                viewModel.periodLabel.collect { period ->
                    (binding.challengeMaxValue as TextView).setText(period!!.toStringRes())
                    // Because both label collectors call launchLeaderboards, a load starts for
                    // each emission of either label.
                    viewModel.launchLeaderboards()
                }
            }

            launch {
                // In team mode the people label is replaced by the all-teams text, but a load is
                // still started.
                viewModel.peopleLabel.collect { peopleLabel ->
                    (binding.challengeDays as TextView).setText(
                        if (viewModel.isIndividual.value) peopleLabel!!.toStringRes() else R.string.filter_all_teams
                    )
                    viewModel.launchLeaderboards()
                }
            }

            launch {
                // One toggle button is checked per mode, and the people label is rewritten here so
                // that it matches the mode.
                viewModel.isIndividual.collect { isIndividual ->
                    if (isIndividual) {
                        (binding.challengeYourValue as MaterialButton).isChecked = true
                        (binding.challengeDays as TextView).setText(
                            viewModel.peopleLabel.value!!.toStringRes()
                        )
                    } else {
                        (binding.challengeLogo as MaterialButton).isChecked = true
                        (binding.challengeDays as TextView).setText(R.string.filter_all_teams)
                    }
                }
            }
        }
    }

    /**
     * Handles a click on a list entry; hero entries show an upsell banner, and all other entries
     * open the ranking detail.
     */
    private fun onLeaderboardClick(
        leaderboardId: String,
        isIndividual: Boolean,
        isHero: Boolean,
        view: View,
    ) {
        // Hero leaderboards are not opened here; the banner is anchored to the clicked view.
        if (isHero) {
            HeroUtils.createPlusDropdownBanner(
                requireContext(),
                R.string.leaderboards_for_heroes,
            ) {
                // The click event is logged before navigating to the premium purchase screen with
                // the locked-feature placement.
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent(
                        "PlusAdClick",
                        mapOf(
                            "content_id" to StringValue("hero_leaderboards"),
                            "screen_id" to StringValue(screenId),
                        )
                    )
                )
                findNavController().navigate(
                    LeaderboardsFragmentDirections.openPremiumPurchase(PaywallPlacement.PullLockedFeature, false)
                )
            }.showAsDropDown(view)
            // The view event is logged right after showDropDown, so it is logged each time the
            // banner appears.
            AnswersUtils.logEvent(
                GeneratedAnalyticsEvent(
                    "PlusAdView",
                    mapOf(
                        "content_id" to StringValue("hero_leaderboards"),
                        "screen_id" to StringValue(screenId),
                    )
                )
            )
        } else {
            // The detail screen receives the leaderboard ID and whether it is an individual board.
            findNavController().navigate(
                R.id.actionRankingDetail,
                bundleOf("leaderboardId" to leaderboardId, "isIndividual" to isIndividual)
            )
        }
    }

    /**
     * Returns true when the item is handled, and false so the toolbar can pass any other item on.
     */
    private fun onMenuItemClick(menuItem: MenuItem) = when {
        menuItem.itemId == android.R.id.home -> {
            findNavController().navigateUp()
            true
        }

        // Opens the same filter dialog as the label click listener, with the same mode argument,
        // but without the network check.
        menuItem.itemId == R.id.action_filter -> {
            findNavController().navigate(
                R.id.action_leaderboardFilterDialog,
                bundleOf("isIndividual" to viewModel.isIndividual.value)
            )
            true
        }

        else -> false
    }
}
