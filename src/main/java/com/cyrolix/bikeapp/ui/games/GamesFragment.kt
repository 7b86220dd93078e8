/*
 * Shows the Games tab for the signed-in user: badges, the top leaderboards, current challenges,
 * running competitions and a weekly streak strip. onAttach takes the view model factory and other
 * dependencies from the application component, and onCreate builds the list adapters with click
 * handlers that navigate through the activity's main nav controller. onViewCreated wires the views
 * and collects the games data together with the extra-leaderboards flag, passing each result to
 * applyData. reload asks the view model for fresh data for the current uid; it runs at view
 * creation and from an auth listener that is registered in onStart and removed in onStop. The
 * factory must be set before either view model is first read, and the adapters must exist before
 * the view is created.
 */
package com.cyrolix.bikeapp.ui.games

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.data.model.Badge
import com.cyrolix.bikeapp.core.data.model.Competition
import com.cyrolix.bikeapp.core.data.model.toChallenge
import com.cyrolix.bikeapp.core.data.model.TeamChallenge
import com.cyrolix.bikeapp.api.backend.CompetitionSignUpInfoWire
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.core.utils.NetworkStateReceiver
import com.cyrolix.bikeapp.core.utils.applyFragmentAnchor
import com.cyrolix.bikeapp.core.utils.setImageTintResource
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.data.repository.GameRepository
import com.cyrolix.bikeapp.databinding.FragmentGamesBinding
import com.cyrolix.bikeapp.databinding.ItemUrlBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.ucapp.UcFlavorConfig
import com.cyrolix.bikeapp.ui.games.badges.BadgeOverviewAdapter
import com.cyrolix.bikeapp.ui.games.challenges.ChallengeAdapter
import com.cyrolix.bikeapp.ui.games.challenges.`ChallengeSectionAdapter$ChallengeClickListener`
import com.cyrolix.bikeapp.ui.games.competitions.CompetitionAdapter
import com.cyrolix.bikeapp.ui.games.competitions.`CompetitionAdapter$CompetitionListener`
import com.cyrolix.bikeapp.ui.games.competitions.CompetitionsViewModel
import com.cyrolix.bikeapp.ui.games.ranking.LeaderboardsAdapter
import com.cyrolix.bikeapp.ui.games.ranking.`LeaderboardsAdapter$LeaderboardClickListener`
import com.cyrolix.bikeapp.ui.games.ranking.toStringRes
import com.cyrolix.bikeapp.ui.games.streak.StreakBlock
import com.cyrolix.bikeapp.ui.games.streak.`StreakBlock$Current`
import com.cyrolix.bikeapp.ui.games.streak.`StreakBlock$Empty`
import com.cyrolix.bikeapp.ui.games.streak.`StreakBlock$Filled`
import com.cyrolix.bikeapp.ui.games.streak.`StreakBlock$Streak`
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.user.AccountRequiredNavigator
import com.cyrolix.bikeapp.ui.user.HeroUtils
import com.cyrolix.bikeapp.ui.utils.loadAvatar
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlin.time.Clock

/**
 * Being an AnalyticsScreen, it exposes screenId, which is also sent as screen_id in the hero
 * leaderboard ad events below.
 */
class GamesFragment : Fragment(R.layout.fragment_games), AnalyticsScreen {
    /**
     * The binding is tied to the fragment's view, so it is usable only between view creation and
     * destruction; listeners and collectors that touch it run only while the view exists.
     */
    val binding: FragmentGamesBinding by viewBinding(FragmentGamesBinding::bind)
    override val screenId: String = "Games"

    /**
     * The factory lambda runs lazily on first access, so the view model must not be read before
     * onAttach has set factory; reading it earlier fails on the uninitialized lateinit.
     */
    val viewModel: GamesViewModel by viewModels { factory }
    /**
     * Used only by the competition adapter's sign-in and sign-out callbacks.
     */
    private val competitionViewModel: CompetitionsViewModel by viewModels { factory }
    /**
     * Only hideToolbar is read, in onViewCreated.
     */
    private val args: GamesFragmentArgs by navArgs()

    /**
     * This field and the next three are filled in onAttach from the application component, before
     * any other lifecycle callback uses them.
     */
    lateinit var factory: ViewModelFactory

    lateinit var authProvider: AuthProvider

    lateinit var accountRequiredNavigator: AccountRequiredNavigator

    /**
     * Supplies the current instant for the competition window filter in applyData.
     */
    lateinit var clock: Clock

    /**
     * Created in onCreate, registered with the activity in onStart and unregistered in onStop, so
     * it is attached only while the fragment is started.
     */
    lateinit var networkStateReceiver: NetworkStateReceiver

    /**
     * The adapters are created once per fragment instance in onCreate and are attached to the
     * recycler views again each time the view is created.
     */
    lateinit var challengeAdapter: ChallengeAdapter
    lateinit var competitionAdapter: CompetitionAdapter
    lateinit var badgeAdapter: BadgeOverviewAdapter
    lateinit var leaderboardsAdapter: LeaderboardsAdapter
    /**
     * Calls reload on every auth state change; it is added and removed with the start and stop of
     * the fragment.
     */
    lateinit var authListener: FirebaseAuth.AuthStateListener

    companion object {
        /**
         * Bundle keys for the ranking destinations, used both by leaderboard item clicks and by
         * the "show all" rankings link.
         */
        const val LEADERBOARD_DETAIL_LEADERBOARD_ID = "leaderboardId"
        const val LEADERBOARD_DETAIL_IS_INDIVIDUAL = "isIndividual"
    }

    /**
     * Resolves dependencies here because this is the earliest callback with an activity, and the
     * view models and adapters built later depend on them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = (requireActivity().application as BikeApp).component
        factory = component.viewModelFactory()
        // The provider is taken from the component's lazy provider and cast to AuthProvider;
        // addUser later casts it further to FirebaseAuthProvider.
        authProvider = component.provideAuthProvider.get() as AuthProvider
        accountRequiredNavigator = component.accountRequiredNavigator()
        clock = component.provideClock()

        enabledStatusBarAppearanceForDarkBackground()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new receiver per fragment instance; onStart registers it with
        // NetworkStateReceiver.INTENT_FILTER.
        networkStateReceiver = NetworkStateReceiver()

        // Item clicks open the challenge detail with the challenge id and whether it is an
        // individual or a team challenge.
        challengeAdapter = ChallengeAdapter(`ChallengeSectionAdapter$ChallengeClickListener` { challengeId, isIndividual ->
            findMainNavController().navigate(
                R.id.actionChallengeDetail,
                bundleOf(
                    "challengeId" to challengeId,
                    "isIndividual" to isIndividual
                )
            )
        })
        // Sign-in asks for a link in a dialog, sign-out needs only the competition id; both hand
        // the work to the competitions view model inside lifecycleScope.
        competitionAdapter = CompetitionAdapter(object : `CompetitionAdapter$CompetitionListener` {
            override fun signIn(competition: Competition) {
            // A fresh ItemUrlBinding is inflated for each dialog, so its text field starts empty
            // each time.
            val urlBinding = ItemUrlBinding.inflate(layoutInflater)
            MaterialAlertDialogBuilder(requireContext())
                .setView(urlBinding.root)
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    lifecycleScope.launch {
                        // The request carries the competition id and the text typed into the link
                        // field; the dialog is dismissed only after this call returns, because
                        // both run in the same coroutine.
                        competitionViewModel.checkSignUpCompetition(
                            CompetitionSignUpInfoWire(competition.id, (urlBinding.tvLink as TextInputEditText).text.toString())
                        )
                        dialog.dismiss()
                    }
                }
                .setOnDismissListener(GamesFragmentLambda2(this@GamesFragment, competition))
                .show()
            }

            // Launched in lifecycleScope, so the call is tied to the fragment's lifecycle rather
            // than to the view's.
            override fun signOut(competitionId: String) {
                lifecycleScope.launch { competitionViewModel.signOutCompetition(competitionId) }
            }
        })
        // A badge click opens the badge detail for the current user with the badge id and
        // priority; when no uid is available the click does nothing.
        badgeAdapter = BadgeOverviewAdapter { badge: Badge ->
            val userId = authProvider.uid
            if (userId != null) {
                findMainNavController().navigate(
                    R.id.actionBadgeDetail, bundleOf(
                        "userId" to userId,
                        "badgeId" to badge.badgeId,
                        "priority" to badge.priority,
                    )
                )
            }
        }
        // Hero-only leaderboards show an upsell banner instead of opening the detail. The banner
        // is dropped down from the clicked anchor view and a PlusAdView event is logged as soon as
        // it is shown; tapping it logs PlusAdClick and opens the paywall with the
        // PullLockedFeature placement. Other leaderboards open the ranking detail with their id
        // and the individual flag.
        leaderboardsAdapter = LeaderboardsAdapter(`LeaderboardsAdapter$LeaderboardClickListener` { id, isIndividual, isHeroOnly, anchor ->
            if (isHeroOnly) {
                HeroUtils.createPlusDropdownBanner(requireContext(), R.string.leaderboards_for_heroes) {
                    AnswersUtils.logEvent(
                        GeneratedAnalyticsEvent(
                            "PlusAdClick",
                            mapOf(
                                "content_id" to StringValue("hero_leaderboards"),
                                "screen_id" to StringValue(screenId)
                            )
                        )
                    )
                    findMainNavController().navigate(
                        MainGraphDirections.openPremiumPurchase(PaywallPlacement.PullLockedFeature)
                    )
                }.showAsDropDown(anchor)
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent(
                        "PlusAdView",
                        mapOf(
                            "content_id" to StringValue("hero_leaderboards"),
                            "screen_id" to StringValue(screenId)
                        )
                    )
                )
            } else {
                // Uses the same keys as the companion constants so the detail screen reads them
                // under known names.
                findMainNavController().navigate(
                    R.id.actionRankingDetail,
                    bundleOf(
                        LEADERBOARD_DETAIL_LEADERBOARD_ID to id,
                        LEADERBOARD_DETAIL_IS_INDIVIDUAL to isIndividual
                    )
                )
            }
        },)
        // Any sign-in, sign-out or user change reloads the tab for the new uid, or hides the
        // content when there is none.
        authListener = FirebaseAuth.AuthStateListener { reload() }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to the tab counts as a new screen view.
        AnswersUtils.logScreenView("GamesFragment", "TabGames")
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so the listener is registered at most once while the
        // fragment is started.
        FirebaseAuth.getInstance().addAuthStateListener(authListener)
        activity?.registerReceiver(
            networkStateReceiver,
            NetworkStateReceiver.INTENT_FILTER,
        )
    }

    override fun onStop() {
        super.onStop()
        FirebaseAuth.getInstance().removeAuthStateListener(authListener)
        // Listeners on the receiver are cleared before it is unregistered, so none stay attached
        // across a stop and start.
        networkStateReceiver.clearListeners()
        activity?.unregisterReceiver(networkStateReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvTitle.setText(R.string.games_tab)
        // When the navigation arguments ask for it, the app bar is hidden and the coordinator
        // background becomes transparent so the screen can sit inside another container.
        if (args.hideToolbar) {
            binding.appbar.isGone = true
            binding.coordinatorLayout.background = requireContext().getDrawable(R.drawable.transparent)
        }

        // The app bar takes the status bar height as a top margin and the main layout takes the
        // navigation bar as a margin, so content is not drawn under the system bars.
        binding.appbar.applyInsetter {
            type(statusBars = true) { margin() }
        }
        binding.mainLayout.applyInsetter {
            type(navigationBars = true) { margin() }
        }

        binding.groupCompetitions.isVisible = true
        binding.recyclerBadges.adapter = badgeAdapter
        binding.recyclerRankings.adapter = leaderboardsAdapter
        binding.recyclerChallenges.adapter = challengeAdapter
        binding.recyclerCompetitions.adapter = competitionAdapter

        binding.groupStreak.isVisible = true
        // The streak text stays empty until applyData formats it from loaded data.
        binding.tvStreak.text = null

        // A pull reloads with the second argument set to true, whereas reload passes false. The
        // spinner is turned off at once; new data then arrives through the collected flow. Without
        // a uid the pull only stops the spinner.
        binding.swipeRefresh.setOnRefreshListener {
            authProvider.uid?.let { viewModel.reloadData(it, true) }
            binding.swipeRefresh.isRefreshing = false
        }

        binding.tvRankingsShowAll.setOnClickListener {
            findMainNavController().navigate(
                R.id.actionRankings,
                bundleOf(LEADERBOARD_DETAIL_IS_INDIVIDUAL to true)
            )
        }

        // This link and the one below, shown when there are no challenges, lead to the same
        // all-challenges screen with no arguments.
        binding.tvChallengesShowAll.setOnClickListener {
            findMainNavController().navigate(
                R.id.actionAllChallenges,
                bundleOf()
            )
        }

        binding.noChallengesShowAll.setOnClickListener {
            findMainNavController().navigate(
                R.id.actionAllChallenges,
                bundleOf()
            )
        }

        binding.tvCompetitionsShowAll.setOnClickListener {
            findMainNavController().navigate(MainGraphDirections.actionAllCompetitions())
        }

        // This label and the challenges and competitions labels open static info dialogs; the
        // badges and rankings labels build their messages from current filter state.
        binding.tvStreakLabel.setOnClickListener {
            MaterialAlertDialogBuilder(it.context)
                .setTitle(R.string.streak)
                .setMessage(R.string.streak_info)
                .setPositiveButton(R.string.ok, null)
                .show()
        }

        binding.tvBadgesLabel.setOnClickListener {
            // Lists the user's currently used modes of transport by display name, joined with the
            // default ", " separator, e.g. ROAD_BIKE and WALK give the road_bike and walk_mode
            // strings as "a, b". The when is an exhaustive expression with no else, so adding a
            // ModeOfTransport constant stops this from compiling until it gets a string here.
            val message = getString(
                R.string.badges_filtered_result,
                viewModel.usedModesOfTransport.value.joinToString(transform = { mode: ModeOfTransport ->
                    getString(
                        when (mode) {
                            ModeOfTransport.ROAD_BIKE -> R.string.road_bike
                            ModeOfTransport.CITY_BIKE -> R.string.city_bike
                            ModeOfTransport.MOUNTAIN_BIKE -> R.string.mountain_bike
                            ModeOfTransport.HYBRID_BIKE -> R.string.hybrid_bike
                            ModeOfTransport.FOLDING_BIKE -> R.string.folding_bike
                            ModeOfTransport.CARGO_BIKE -> R.string.cargo_bike
                            ModeOfTransport.FIXIE_BIKE -> R.string.fixie_bike
                            ModeOfTransport.OTHER -> R.string.other_bike
                            ModeOfTransport.GRAVEL_BIKE -> R.string.gravel_bike
                            ModeOfTransport.RECUMBENT_BIKE -> R.string.recumbent_bike
                            ModeOfTransport.ELECTRIC_CITY_BIKE -> R.string.e_city_bike
                            ModeOfTransport.ELECTRIC_ROAD_BIKE -> R.string.e_road_bike
                            ModeOfTransport.ELECTRIC_BIKE -> R.string.e_mountain_bike
                            ModeOfTransport.ELECTRIC_FOLDING_BIKE -> R.string.e_folding_bike
                            ModeOfTransport.ELECTRIC_CARGO_BIKE -> R.string.e_cargo_bike
                            ModeOfTransport.ELECTRIC_FIXIE_BIKE -> R.string.e_fixie_bike
                            ModeOfTransport.ELECTRIC_HYBRID_BIKE -> R.string.e_hybrid_bike
                            ModeOfTransport.ELECTRIC_GRAVEL_BIKE -> R.string.e_gravel_bike
                            ModeOfTransport.ELECTRIC_RECUMBENT_BIKE -> R.string.e_recumbent_bike
                            ModeOfTransport.SCOOTER -> R.string.scooter
                            ModeOfTransport.BIG_WHEEL_SCOOTER -> R.string.big_wheel_scooter
                            ModeOfTransport.ELECTRIC_SCOOTER -> R.string.e_scooter
                            ModeOfTransport.UNKNOWN -> R.string.any_bike
                            ModeOfTransport.WALK -> R.string.walk_mode
                            ModeOfTransport.RUN -> R.string.run_mode
                        }
                    )
                })
            )
            MaterialAlertDialogBuilder(it.context)
                .setTitle(R.string.badges)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show()
        }
        binding.tvRankingsLabel.setOnClickListener {
            // The period and people parts of the current leaderboard filter are turned into string
            // resources and placed into leaderboard_filtered_result as people first, then period.
            val period = getString(viewModel.getLeaderboardFilter().period.toStringRes())
            val people = getString(viewModel.getLeaderboardFilter().people.toStringRes())
            MaterialAlertDialogBuilder(it.context)
                .setTitle(R.string.leaderboards)
                .setMessage(
                    getString(
                        R.string.leaderboard_filtered_result,
                        people,
                        period,
                    )
                )
                .setPositiveButton(R.string.ok, null)
                .show()
        }
        binding.tvChallengesLabel.setOnClickListener {
            MaterialAlertDialogBuilder(it.context)
                .setTitle(R.string.challenges)
                .setMessage(R.string.challenges_info)
                .setPositiveButton(R.string.ok, null)
                .show()
        }

        binding.tvCompetitionsLabel.setOnClickListener {
            MaterialAlertDialogBuilder(it.context)
                .setTitle(R.string.menu_competitions)
                .setMessage(R.string.competitions_info)
                .setPositiveButton(R.string.ok, null)
                .show()
        }

        binding.ivAvatar.setOnClickListener { findMainNavController().navigate(MainGraphDirections.actionProfile()) }
        binding.addUser.setOnClickListener {
            val context = requireContext()
            // Anonymous users get a dialog whose login button hands off to
            // accountRequiredNavigator and whose other button just closes; only non-anonymous
            // users reach the user search, which is opened as a new MainActivity start with that
            // destination.
            if (!(authProvider as FirebaseAuthProvider).isNonAnonymous) {
                MaterialAlertDialogBuilder(context)
                    .setMessage(R.string.friends_login_needed)
                    .setPositiveButton(
                        R.string.menu_umo_login
                    ) { _, _ -> accountRequiredNavigator.open(this) }
                    .setNegativeButton(R.string.not_now, null)
                    .show()
                return@setOnClickListener
            }
            context.startActivity(
                MainActivity.buildOpenMainDirections(
                    context,
                    MainGraphDirections.openUserSearch(),
                    false
                )
            )
        }

        repeatOnViewStarted {
            // combine emits only after both flows have emitted once, then again whenever either
            // changes, so every data result is paired with the latest extra-leaderboards flag,
            // which is passed to applyData as the animate flag.
            combine(viewModel.dataResource, viewModel.hasExtraLeaderboards, ::Pair).collect { (result, animate) ->
                if (result is Success) {
                    applyData(result.data, animate)
                } else if (result is Error) {
                    // On error, any data still carried by the result is shown before the snackbar,
                    // so a failed refresh can keep earlier content; NO_NETWORK gets its own
                    // message and every other code gets the generic load error.
                    result.data?.let { applyData(it, animate) }
                    setSnackbar(
                        when (result.errorCode) {
                            Resource.ErrorCode.NO_NETWORK -> R.string.error_no_network
                            else -> R.string.games_load_error
                        }
                    )
                } else if (result is Loading) {
                    // Content is hidden during loading only when no badges are shown yet, i.e. on
                    // a first load; applyData makes it visible again.
                    if (badgeAdapter.itemCount == 0) {
                        binding.swipeRefresh.visibility = View.GONE
                    }
                }
                // The progress bar shows only while loading with an empty badge list, so later
                // reloads keep the old content on screen without a spinner.
                binding.pbLoading.isVisible =
                    result is Loading && badgeAdapter.currentList.isEmpty()
            }
        }
        // Loads once on view creation; the auth listener added in onStart may trigger further
        // reloads.
        reload()
    }

    fun reload() {
        // With a uid, the data is reloaded with the second argument false, the avatar is loaded
        // and the content is shown; without one the content stays hidden and no request is made.
        val uid = authProvider.uid
        if (uid != null) {
            viewModel.reloadData(uid, false)
            binding.ivAvatar.loadAvatar(uid)
            binding.swipeRefresh.isVisible = true
        } else {
            binding.swipeRefresh.isGone = true
        }

        // The level label is shown only when the flavor config enables it, but its text is set
        // either way.
        binding.tvUserLevel.isVisible = UcFlavorConfig.USER_LEVEL
        // The stored level is clamped to 0..99 before display, e.g. a stored 150 shows "99", a
        // stored -3 shows "0" and a missing value shows "0".
        binding.tvUserLevel.text = viewModel.userPreferences.preferences
            .getInt("com.cyrolix.bikeapp.USER_LEVEL", 0)
            .coerceIn(0, 99)
            .toString()
    }

    /**
     * Renders one games data snapshot into every section; it is called for each success and for
     * errors that still carry data, so each section replaces its previous content instead of
     * appending to it.
     */
    suspend fun applyData(data: GameRepository.GamesData, animate: Boolean) {
        // The content hidden while the first load ran shows again with its data.
        binding.swipeRefresh.isVisible = true
        badgeAdapter.submitList(data.badges)

        val now = clock.now()
        // Keeps competitions with both start and end set where now lies in the closed range
        // start..end, e.g. one that started yesterday and ends tomorrow stays, while one missing
        // its end or ended an hour ago is dropped; at most the first three in data order remain.
        val competitions = data.competitions.filter { competition ->
            val start = competition.competitionStart
            val end = competition.competitionEnd
            start != null && start <= now && end != null && end >= now
        }.take(3)
        competitionAdapter.submitList(competitions)
        // Exactly one of the list and its empty view is visible.
        val hasCompetitions = competitions.isNotEmpty()
        binding.recyclerCompetitions.isVisible = hasCompetitions
        binding.competitionsEmptyView.isVisible = !hasCompetitions

        val streak = data.streak
        // Builds the streak strip only when there are recent weeks; otherwise the whole streak
        // group is hidden.
        if (streak.recentWeeks.isNotEmpty()) {
            binding.groupStreak.isVisible = true
            val streakView = binding.streakView
            streakView.list = streak.recentWeeks
            // Old rows are removed first, so repeated calls rebuild the strip instead of stacking
            // copies.
            streakView.removeAllViews()
            // The strip is two rows: blocks on top and one label per week below, each week taking
            // one unit of layout weight in both rows so blocks line up with their labels.
            val blocksLayout = LinearLayout(streakView.context).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                setBackgroundResource(R.drawable.box_rounded)
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.transparentViewBackground)
            }
            val labelsLayout = LinearLayout(streakView.context).apply {
                orientation = LinearLayout.HORIZONTAL
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                setPaddingDp(0, 8, 0, 0)
                layoutParams = params
                dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_streak_label)
                dividerPadding = resources.getDimensionPixelSize(R.dimen.streak_label_divider_padding)
                // Dividers appear only between labels, not before the first or after the last.
                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            }
            streakView.addView(blocksLayout)
            streakView.addView(labelsLayout)

            // Index 0 is the current week, as the labels below show, so the list runs from the
            // newest week to older ones.
            val completedWeeks = streak.recentWeeks.map { it.completed }
            val blocks = mutableListOf<StreakBlock>()

            // the leading completed run is the streak, a leading missed week is the current one
            fun createBlock(completed: Boolean, length: Int): StreakBlock = when {
                // all on an empty list is true, so a completed run at the very start is a Streak,
                // and a completed run right after a leading Current block is a Streak too.
                blocks.all { it is `StreakBlock$Current` } && completed -> `StreakBlock$Streak`(length)
                blocks.isEmpty() && !completed -> `StreakBlock$Current`(length)
                completed -> `StreakBlock$Filled`(length)
                else -> `StreakBlock$Empty`(length)
            }

            // An empty week list never reaches here because of the check above, but this guard
            // still skips building blocks for it.
            val firstCompleted = completedWeeks.firstOrNull()
            if (firstCompleted != null) {
                var completed: Boolean = firstCompleted
                var length = 0
                for (weekCompleted in completedWeeks) {
                    // completed weeks are grouped, missed weeks each get their own block
                    if (weekCompleted == completed && (length != 1 || completed)) {
                        length++
                        continue
                    }
                    blocks.add(createBlock(completed, length))
                    completed = weekCompleted
                    length = 1
                }
                // Adds the last run, which the loop never adds itself because it adds a run only
                // when the next week breaks it.
                if (length > 0) {
                    blocks.add(createBlock(completed, length))
                }
            }

            for (block in blocks) {
                val blockView = ImageView(streakView.context)
                // Width 0 with the run length as weight makes a block span as many label columns
                // as weeks it covers, e.g. Streak(2) is twice as wide as Empty(1).
                blockView.layoutParams = LinearLayout.LayoutParams(
                    0,
                    blockView.resources.getDimensionPixelSize(R.dimen.streak_block_height),
                    block.length.toFloat()
                )
                // Streak gets a rounded box with the streak icon, Current a tinted clock, Empty
                // the no-streak icon, and Filled only a rounded box.
                when (block) {
                    is `StreakBlock$Streak` -> {
                        blockView.setBackgroundResource(R.drawable.box_rounded)
                        blockView.setImageResource(R.drawable.ic_streak)
                        blockView.setPaddingDp(8, 8, 8, 8)
                    }
                    is `StreakBlock$Current` -> {
                        blockView.setImageResource(R.drawable.clock_24)
                        blockView.setImageTintResource(R.color.darkerIcons)
                        blockView.setPaddingDp(9, 9, 9, 9)
                    }
                    is `StreakBlock$Empty` -> {
                        blockView.setImageResource(R.drawable.ic_no_streak)
                        blockView.setPaddingDp(9, 9, 9, 9)
                    }
                    is `StreakBlock$Filled` -> {
                        blockView.setBackgroundResource(R.drawable.box_rounded)
                    }
                }
                blocksLayout.addView(blockView)
            }

            streak.recentWeeks.forEachIndexed { index, record ->
                val label = TextView(streakView.context)
                label.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                label.setTextColor(label.context.getColor(R.color.secondaryTextInverse))
                label.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    label.resources.getDimension(R.dimen.streak_label_text_size)
                )
                label.gravity = Gravity.CENTER_HORIZONTAL
                // The first label reads as this week; the others show the week number from the
                // record.
                label.text = if (index == 0) {
                    label.context.getString(R.string.streak_this_week)
                } else {
                    label.context.getString(R.string.streak_week, record.weekNumber)
                }
                labelsLayout.addView(label)
            }

            // The week count is formatted with the plural rule for weeksInRow, placed into
            // streak_message, and the first place where that formatted text appears is made bold,
            // e.g. with 3 weeks only the "3 weeks" part is bold.
            binding.tvStreak.text =
                resources.getQuantityString(
                    R.plurals.streak_period,
                    streak.weeksInRow,
                    streak.weeksInRow,
                ).let { formatted ->
                    SpannableStringBuilder(getString(R.string.streak_message, formatted))
                        .apply {
                            val start = indexOf(formatted)
                            val end = start + formatted.length
                            setSpan(
                                StyleSpan(Typeface.BOLD),
                                start,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                }
        } else {
            binding.groupStreak.isVisible = false
        }

        // Team members see a mix of individual and team items; other users see individual items
        // only.
        val currentChallenges = if (viewModel.teamRepository.isInTeam()) {
            val rankings = data.individualLeaderboards + data.teamLeaderboards
            // Leaderboards are ordered by priority from high to low with a missing priority
            // counted as 0, and two are kept, e.g. priorities 5, null and 8 give the ones with 8
            // and 5.
            val topLeaderboard =
                rankings.sortedByDescending { it.priority ?: 0 }
                    .take(2)
            leaderboardsAdapter.submitList(topLeaderboard, animate)

            val challenges = data.individualChallenges + data.teamChallenges.map { it.toChallenge() }
            // Active challenges are preferred; when none is active, every challenge that has not
            // yet ended is used instead.
            val ongoingChallenges = challenges.filter { it.isActive() }.ifEmpty {
                challenges.filter { challenge -> challenge.end > Clock.System.now() }
            }
                .toMutableList()
            val teamChallengeIndex =
                ongoingChallenges
                    .indexOfFirst { it is TeamChallenge }
            // a team challenge goes first
            if (teamChallengeIndex > 0) {
                // The right side reads the old first item, also then writes the team challenge to
                // index 0, and the assignment puts the old first item where the team challenge
                // was.
                ongoingChallenges[teamChallengeIndex] = ongoingChallenges[0]
                    .also { ongoingChallenges[0] = ongoingChallenges[teamChallengeIndex] }
            }
            // At most five challenges are shown, after the team challenge has been moved to the
            // front.
            ongoingChallenges.take(5)
        } else {
            // Without a team, the individual leaderboards where the user has the best position
            // come first, entries without a position go last, and two are kept.
            val topLeaderboard = data.individualLeaderboards
                .sortedWith(compareBy(nullsLast()) { it.user?.position })
                .take(2)
            leaderboardsAdapter.submitList(topLeaderboard, animate)

            // Uses the same active-first rule with the not-yet-ended fallback and the limit of
            // five as the team branch.
            data.individualChallenges
                .filter { it.isActive() }
                .ifEmpty {
                    data.individualChallenges.filter { challenge -> challenge.end > Clock.System.now() }
                }
                .take(5)
        }
        challengeAdapter.submitList(currentChallenges)
        val hasCurrentChallenges = currentChallenges.isNotEmpty()
        // Exactly one of the challenge list and its empty state is visible.
        binding.noCurrentChallenges.isVisible = !hasCurrentChallenges
        binding.currentChallenges.isVisible = hasCurrentChallenges
    }

    /**
     * Takes a string resource id and shows it as a long snackbar on the main layout, with its
     * anchor set by applyFragmentAnchor.
     */
    fun setSnackbar(text: Int) {
        val view = binding.mainLayout
        val snackbar = Snackbar.make(
            view,
            view.resources.getText(text),
            Snackbar.LENGTH_LONG,
        )
        snackbar.applyFragmentAnchor(this)
        snackbar.show()
    }

    /**
     * Looks up the activity's main nav host by id rather than this fragment's own controller, so
     * all navigation here goes through the main graph; it needs the fragment to be attached to an
     * activity.
     */
    fun findMainNavController() =
        Navigation.findNavController(requireActivity(), R.id.main_nav_host_fragment)
}
