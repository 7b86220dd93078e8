/*
 * Shows a badge detail screen and, when the navigation arguments carry both a leaderboard id and a
 * discipline id, also the user's leaderboard standing and a list of challenges. reload picks one
 * of two view-model loads from the arguments. Two LiveData observers then render each Resource
 * state, either as a badge-only layout or through showDiscipline, which reuses showBadge. Three
 * nested listener classes keep a fragment reference and route menu, challenge and ranking clicks
 * to navigation, sharing or a dialog. A network receiver, registered from onStart to onStop, can
 * hold a reload to run once connectivity returns after a no-network error.
 */
package com.cyrolix.bikeapp.ui.games.disciplines

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import coil3.load
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.model.Badge
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.core.utils.NetworkStateReceiver
import com.cyrolix.bikeapp.data.repository.GameRepository
import com.cyrolix.bikeapp.databinding.ItemUrlBinding
import com.cyrolix.bikeapp.databinding.ViewPublicProfileBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.games.challenges.ChallengeSectionAdapter
import com.cyrolix.bikeapp.ui.games.challenges.`ChallengeSectionAdapter$ChallengeClickListener`
import com.cyrolix.bikeapp.ui.games.ranking.detail.formattedPosition
import com.cyrolix.bikeapp.ui.utils.BadgeUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dev.chrisbanes.insetter.applyInsetter

/**
 * Reports itself to analytics as an AnalyticsScreen and builds its view binding by hand in
 * onCreateView.
 */
class DisciplineFragment : Fragment(), AnalyticsScreen {

    /**
     * Identifier this screen exposes through AnalyticsScreen.
     */
    override val screenId = "DisciplineDetail"
    /**
     * Set in onAttach, so viewModel must not be read before attach; the viewModels delegate only
     * runs this factory lambda on first access.
     */
    private lateinit var factory: ViewModelFactory
    val viewModel: DisciplineViewModel by viewModels { factory }
    val args by navArgs<DisciplineFragmentArgs>()
    private lateinit var binding: ViewPublicProfileBinding
    /**
     * Created with the fragment itself; it only stores the reference and uses the fragment when a
     * click arrives.
     */
    private val challengeClickListener = DisciplineFragmentActionListener(this)
    /**
     * Public so DisciplineFragmentObserver can attach a retry action; created in onViewCreated,
     * which runs before onStart registers it.
     */
    lateinit var networkStateReceiver: NetworkStateReceiver
    private lateinit var challengesSectionAdapter: ChallengeSectionAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Takes the factory from the application's dependency component, so the host application
        // must be BikeApp.
        factory = (requireActivity().application as BikeApp).component.viewModelFactory()
        enabledStatusBarAppearanceForDarkBackground()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Each requireChild call below throws with the resource name if the layout lacks that id,
        // even where the result is discarded, so the layout must contain every listed view.
        val view = inflater.inflate(R.layout.fragment_discipline, container, false)

        // Looks up a required child view, failing with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val appbar = requireChild<AppBarLayout>(R.id.appbar)
        val badgeBackground = requireChild<View>(R.id.badgeBackground)
        requireChild<Space>(R.id.badgeBottomPadding)
        val badgeLayout = ItemUrlBinding.bind(requireChild<View>(R.id.badge_layout))
        val dividerVertical = requireChild<View>(R.id.dividerVertical)
        val groupLeaderboard = requireChild<Group>(R.id.group_leaderboard)
        requireChild<Guideline>(R.id.guideline_progressEnd)
        requireChild<Guideline>(R.id.guideline_progressStart)
        val ivLeaderboard = requireChild<ImageView>(R.id.iv_leaderboard)
        requireChild<ImageView>(R.id.iv_ranking)
        val mainLayout = requireChild<ConstraintLayout>(R.id.main_layout)
        val pbLoading = requireChild<ContentLoadingProgressBar>(R.id.pb_loading)
        val progressBadge = requireChild<ProgressBar>(R.id.progress_badge)
        val progressBarBadge = requireChild<ProgressBar>(R.id.progressBar_badge)
        val rankingRipple = requireChild<View>(R.id.rankingRipple)
        val recyclerChallenges = requireChild<RecyclerView>(R.id.recycler_challenges)
        requireChild<NestedScrollView>(R.id.scrollView)
        requireChild<Space>(R.id.space_ranking)
        val toolbar = requireChild<Toolbar>(R.id.toolbar)
        val tvBadgeDescription = requireChild<TextView>(R.id.tv_badgeDescription)
        val tvBadgeTitle = requireChild<TextView>(R.id.tv_badgeTitle)
        val tvCurrentValue = requireChild<TextView>(R.id.tv_currentValue)
        val tvLeaderboard = requireChild<TextView>(R.id.tv_leaderboard)
        val tvLeaderboardUnit = requireChild<TextView>(R.id.tv_leaderboardUnit)
        val tvMaxValue = requireChild<TextView>(R.id.tv_maxValue)
        val tvRanking = requireChild<TextView>(R.id.tv_ranking)
        requireChild<TextView>(R.id.tv_rankingLabel)

        // The root must be a CoordinatorLayout or this cast throws.
        val root = view as CoordinatorLayout
        // Arguments are positional, so their order must match the binding constructor exactly.
        binding = ViewPublicProfileBinding(
            root, appbar, badgeBackground, badgeLayout, dividerVertical, groupLeaderboard,
            ivLeaderboard, mainLayout, pbLoading, progressBadge, progressBarBadge, rankingRipple,
            recyclerChallenges, toolbar, tvBadgeDescription, tvBadgeTitle, tvCurrentValue,
            tvLeaderboard, tvLeaderboardUnit, tvMaxValue, tvRanking
        )
        return root
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen view each time the fragment resumes, not only on first display.
        AnswersUtils.logScreenView(this)
    }

    override fun onStart() {
        super.onStart()
        // Registered every start and unregistered every stop, so the receiver only reacts while
        // the fragment is visible.
        activity?.registerReceiver(networkStateReceiver, NetworkStateReceiver.INTENT_FILTER)
    }

    override fun onStop() {
        super.onStop()
        // Drops any pending retry action before unregistering, so a reload queued by an offline
        // error is not kept across a stop.
        networkStateReceiver.clearListeners()
        activity?.unregisterReceiver(networkStateReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A fresh receiver per view creation; onStart registers whichever instance is current.
        networkStateReceiver = NetworkStateReceiver()
        challengesSectionAdapter = ChallengeSectionAdapter(challengeClickListener)
        // The binding view used as the toolbar; share stays hidden until showDiscipline decides
        // from the badge level.
        val badgeToolbar = binding.feedErrorIcon as Toolbar
        badgeToolbar.inflateMenu(R.menu.menu_badge_details)
        badgeToolbar.menu.findItem(R.id.action_share).setVisible(false)
        badgeToolbar.setOnMenuItemClickListener(challengeClickListener)
        // The navigation icon goes up directly, while menu item clicks are handled by the shared
        // action listener.
        badgeToolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // Status bar insets pad the root, and navigation bar insets pad the challenge list so its
        // last rows clear the bar.
        binding.rootView.applyInsetter { type(statusBars = true) { padding() } }
        binding.editProfileButtonSpace.applyInsetter { type(navigationBars = true) { padding() } }
        (binding.editProfileButtonSpace as RecyclerView).adapter = challengesSectionAdapter

        // Tapping this view opens the ranking detail, but only in discipline mode.
        binding.ridesValue.setOnClickListener(DisciplineFragmentClickListener(this))

        // Both observers are bound to the view lifecycle, so they stop delivering once the view is
        // destroyed.
        viewModel.discipline.observe(viewLifecycleOwner, DisciplineFragmentObserver(this))
        viewModel.badgeResource.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Success -> {
                    // Success shows the badge alone and hides both indicator views.
                    showBadgeOnly(resource.data)
                    binding.badgesRecycler.isVisible = false
                    (binding.avatarLayout as View).isVisible = false
                }
                is Loading -> {
                    // While loading, any cached badge is drawn at once; the badgesRecycler view
                    // stays visible only when nothing is cached.
                    resource.data?.let { showBadgeOnly(it) }
                    binding.badgesRecycler.isVisible = resource.data == null
                    (binding.avatarLayout as View).isVisible = true
                }
                is Error -> {
                    // On error, cached data is still shown; with no data the screen is left,
                    // though the general error snackbar is shown in both cases.
                    val data = resource.data
                    if (data != null) {
                        showBadgeOnly(data)
                    } else {
                        findNavController().navigateUp()
                    }
                    showSnackbar(R.string.error_general)
                    binding.badgesRecycler.isVisible = false
                    (binding.avatarLayout as View).isVisible = false
                }
            }
        }
        // Starts loading on every view creation, including when the view is rebuilt after coming
        // back from the back stack.
        reload()
    }

    private fun reload() {
        with(args) {
            // Both ids are needed for discipline mode; otherwise only the badge identified by
            // userId and badgeId is loaded.
            if (leaderboardId != null && disciplineId != null) {
                // ids must be set before loadDiscipline, and reload stores the arguments here for
                // it.
                viewModel.ids = DisciplineViewModel.Ids(badgeId, userId, leaderboardId, disciplineId, priority)
                viewModel.loadDiscipline()
            } else {
                viewModel.loadBadge(userId, badgeId)
            }
        }
    }

    /**
     * The snackbar is anchored to binding.regionBox and shows the given string resource for the
     * long duration.
     */
    private fun showSnackbar(text: Int) {
        Snackbar.make(binding.regionBox, text, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Hides the header and the challenge list, since the RecyclerView holding challenges is
     * binding.editProfileButtonSpace.
     */
    fun showBadgeOnly(badge: Badge) {
        binding.headerActivity.isVisible = false
        binding.editProfileButtonSpace.isVisible = false
        showBadge(badge)
    }

    /**
     * A null name or description leaves the matching text empty, because let returns null; HTML
     * markup in them is rendered as styled text.
     */
    private fun showBadge(badge: Badge) {
        with(badge) {
            // Ratio clamped to 0..1, for example current 30 of 120 gives 0.25 and a bar of 25;
            // with next level 0 a positive value gives infinity clamped to 1, and 0 of 0 gives
            // NaN, which toInt turns into 0.
            val progress = (currentValue.toFloat() / nextLevelValue).coerceIn(0f, 1f)
            (binding.feedErrorIcon as Toolbar).title = name?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) }
            ((binding.feedErrorLayout as ItemUrlBinding).rootView as ImageView).load(logoURL)
            ((binding.feedErrorLayout as ItemUrlBinding).tvLink as ImageView).load(gearURL)
            binding.distanceValue.text = name?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) }
            binding.distanceUnit.text = description?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) }
            (binding.ridesUnit as ProgressBar).progress = (progress * 100).toInt()
            // Raw current and next-level values are shown unformatted next to the bar.
            binding.editProfileButton.text = currentValue.toString()
            binding.nickname.text = nextLevelValue.toString()
        }
    }

    /**
     * Restores the header and challenge list hidden by showBadgeOnly, then draws the badge,
     * leaderboard standing and challenges.
     */
    fun showDiscipline(data: GameRepository.DisciplineData) {
        with(data) {
            (binding.feedErrorIcon as Toolbar).menu.findItem(R.id.action_share).setVisible(badge.badgeLevel > 0)
            // Share becomes visible only for a badge level above 0; level 0 keeps it hidden.
            binding.headerActivity.isVisible = true
            binding.editProfileButtonSpace.isVisible = true
            showBadge(badge)
            // With no leaderboard user, the value, unit and position texts are all set to null and
            // appear empty.
            val user = leaderboard.user
            (binding.heroRibbon as ImageView).load(leaderboard.iconUrl)
            binding.feedErrorText.text = user?.value?.toString()
            binding.motto.text = user?.unit
            (binding.regionName as TextView).text = user?.formattedPosition
            // The adapter needs a context along with the challenges, so this must run while the
            // fragment is attached.
            challengesSectionAdapter.submitData(requireContext(), challenges)
        }
    }

    /**
     * One object serves as both the adapter's challenge listener and the toolbar menu listener.
     */
    class DisciplineFragmentActionListener(private val fragment: DisciplineFragment) : `ChallengeSectionAdapter$ChallengeClickListener`, Toolbar.OnMenuItemClickListener {

        /**
         * The destination receives its arguments under the keys challengeId and isIndividual.
         */
        override fun onChallengeClick(id: String, isIndividual: Boolean) {
            fragment.findNavController().navigate(
                R.id.actionChallengeDetail, bundleOf("challengeId" to id, "isIndividual" to isIndividual)
            )
        }

        /**
         * Share and info return true even when the view model has no badge, because the let block
         * is skipped and control reaches the final return; only unknown items return false.
         */
        override fun onMenuItemClick(item: MenuItem): Boolean {
            when (item.itemId) {
                android.R.id.home -> {
                    fragment.findNavController().navigateUp()
                    return true
                }
                R.id.action_share -> {
                    fragment.viewModel.badge?.let {
                        BadgeUtils.shareBadge(fragment.requireContext(), it)
                        return true
                    }
                }
                R.id.action_info -> {
                    fragment.viewModel.badge?.let {
                        MaterialAlertDialogBuilder(fragment.requireContext()).setMessage(it.description).show()
                        return true
                    }
                }
                else -> return false
            }
            return true
        }
    }

    /**
     * The ranking entry does nothing in badge-only mode, where leaderboardId is null; otherwise it
     * always opens the ranking as individual.
     */
    class DisciplineFragmentClickListener(private val fragment: DisciplineFragment) : View.OnClickListener {

        override fun onClick(v: View) {
            val args = fragment.args
            if (args.leaderboardId != null) {
                fragment.findNavController().navigate(
                    R.id.actionRankingDetail, bundleOf("leaderboardId" to args.leaderboardId, "isIndividual" to true)
                )
            }
        }
    }

    /**
     * Renders the discipline resource, mirroring the badge observer, but without leaving the
     * screen on error.
     */
    class DisciplineFragmentObserver(private val fragment: DisciplineFragment) : Observer<Resource<GameRepository.DisciplineData>> {

        override fun onChanged(result: Resource<GameRepository.DisciplineData>) {
            when (result) {
                is Success -> {
                    fragment.showDiscipline(result.data)
                    (fragment.binding.avatarLayout as View).isVisible = false
                }
                is Loading -> {
                    // During loading, cached data is drawn if present while the loading indicator
                    // stays visible.
                    result.data?.let { fragment.showDiscipline(it) }
                    (fragment.binding.avatarLayout as View).isVisible = true
                }
                is Error -> {
                    // Only NO_NETWORK gets the connection message and a possible retry; every
                    // other error code shows the general error.
                    when (result.errorCode) {
                        Resource.ErrorCode.NO_NETWORK -> {
                            fragment.showSnackbar(R.string.no_connection)
                            val connectivityManager = fragment.requireContext()
                                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            val capabilities = connectivityManager.activeNetwork
                                ?.let { connectivityManager.getNetworkCapabilities(it) }
                            // The device counts as online if the active network is validated or
                            // merely reports internet capability; no active network means offline.
                            val isOnline = capabilities != null &&
                                (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
                                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
                            // Retry once the network comes back
                            if (!isOnline) {
                                // The retry is set only when offline; if the device reports a
                                // connection, the snackbar is shown and nothing is retried.
                                fragment.networkStateReceiver.run {
                                    // Clearing first keeps repeated offline errors from stacking
                                    // several reload actions on the receiver.
                                    clearListeners()
                                    addOnAvailableAction { fragment.reload() }
                                }
                            }
                        }
                        else -> fragment.showSnackbar(R.string.error_general)
                    }
                    (fragment.binding.avatarLayout as View).isVisible = false
                }
            }
        }
    }
}
