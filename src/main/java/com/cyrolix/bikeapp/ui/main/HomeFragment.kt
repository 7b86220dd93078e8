/*
 * Hosts the home screen: a bottom navigation bar that drives a nested NavController, plus a
 * floating action button whose icon, enabled state, tooltip balloon and click handling follow the
 * current nested destination. The nested controller's listener writes each destination id into
 * currentTab. actionByTab turns that id into an Action, which changeActionButton, actionFabClick
 * and the collectors in the sibling files all switch on. onViewCreated must set up its
 * dependencies before any view model or repository member is used; it then applies the navigation
 * arguments once per fragment instance and starts the status collectors. ridingStatus,
 * rideBadgeJob and actionFabBalloon are shared with those collectors, and every binding access
 * needs a live view.
 */
package com.cyrolix.bikeapp.ui.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.ColorUtils
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.skydoves.balloon.Balloon
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.core.utils.launch
import com.cyrolix.bikeapp.FlavorApi
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.NestedHomeGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.SnackbarAnchorOwner
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository.PlanningTime
import com.cyrolix.bikeapp.databinding.FragmentHomeBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.location.CurrentTracking
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModel
import com.cyrolix.bikeapp.ui.main.home.NavigationStatusViewModel
import com.cyrolix.bikeapp.ui.ride.RideActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import timber.log.Timber
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

class HomeFragment : Fragment(R.layout.fragment_home), SnackbarAnchorOwner {

  /**
   * Set in onCreateView and cleared in onDestroyView; binding throws outside that window, so code
   * that can run after the view is gone has to check _binding instead.
   */
  var _binding: FragmentHomeBinding? = null
  val binding get() = _binding!!
  /** The action FAB snackbars anchor to; null while there is no view. */
  override val fab: View? get() = _binding?.actionFab
  private val args: HomeFragmentArgs by navArgs()
  /**
   * Assigned in onViewCreated; the view model delegates below read it only on first access, so
   * they must not be touched before that assignment.
   */
  private lateinit var factory: ViewModelFactory
  val navigationStatusViewModel: NavigationStatusViewModel by activityViewModels { factory }
  val plannerViewModel: PlannerViewModel by activityViewModels { factory }
  /**
   * Latest destination id of the nested NavController, written by the destination listener. It
   * starts at Tab.Default's 0, which actionByTab maps to SEARCH, and it outlives the view, so a
   * recreated view starts from the last destination.
   */
  val currentTab = MutableStateFlow<Int>(Tab.Default.navGraphFragmentId)
  /**
   * Makes the argument-driven tab selection in onViewCreated happen once per fragment instance, so
   * a recreated view does not navigate again.
   */
  private var tabSwitchPreformed = false
  /**
   * Kept so that a FAB click or onDestroyView can dismiss the balloon.
   */
  var actionFabBalloon: Balloon? = null
  /**
   * Last value from the navigation status flow, set by HomeFragmentRidingStatusCollector; non-null
   * means a ride is running, which selects the bike icon and makes the tracking FAB reopen the
   * ride.
   */
  var ridingStatus: CurrentTracking? = null
  /**
   * The badge blinking coroutine; the riding status collector cancels and replaces it so only one
   * blink loop runs.
   */
  var rideBadgeJob: Job? = null
  /**
   * Set in onViewCreated and read by trackingDiscovery from onResume, which comes later in the
   * lifecycle.
   */
  lateinit var featureDiscoveryRepository: FeatureDiscoveryRepository

  /**
   * The tab that carries the tracking discovery badge: Rides if the menu has it, else Achievement,
   * else null. Being lazy, it is read from the menu once per fragment instance and needs a view on
   * first access.
   */
  private val ridesTab: Tab? by lazy {
    val bottomNavigationView = binding.bottomNavigation as BottomNavigationView
    val menu = bottomNavigationView.menu
    if (menu.findItem(Tab.Rides.navGraphFragmentId) != null) Tab.Rides
    else if (menu.findItem(Tab.Achievement.navGraphFragmentId) != null) Tab.Achievement else null
  }
  /**
   * Same lookup as ridesTab but falls back to Map, so the ride badge always has a tab to sit on.
   */
  val recordTab: Tab by lazy {
    val bottomNavigationView = binding.bottomNavigation as BottomNavigationView
    val menu = bottomNavigationView.menu
    if (menu.findItem(Tab.Rides.navGraphFragmentId) != null) Tab.Rides
    else if (menu.findItem(Tab.Achievement.navGraphFragmentId) != null) Tab.Achievement else Tab.Map
  }

  /**
   * Builds the binding by hand; three of the views looked up are only checked for presence and are
   * not stored in the binding.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.fragment_home, container, false)
    // Binds the inflated layout, failing with the id of the first required view that is missing
    var id = R.id.action_fab
    val actionFab = ViewBindings.findChildViewById<FloatingActionButton>(view, id)
    if (actionFab != null) {
      // id is reassigned before each lookup, so when one fails the exception below reports exactly
      // that view.
      id = R.id.action_fab_animation
      val actionFabAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
      if (actionFabAnimation != null) {
        id = R.id.bottom_app_bar
        if (ViewBindings.findChildViewById<BottomAppBar>(view, id) != null) {
          id = R.id.bottom_navigation
          val bottomNavigation = ViewBindings.findChildViewById<BottomNavigationView>(view, id)
          if (bottomNavigation != null) {
            id = R.id.bottom_sheet
            if (ViewBindings.findChildViewById<NestedScrollView>(view, id) != null) {
              id = R.id.bottom_sheet_container
              if (ViewBindings.findChildViewById<FragmentContainerView>(view, id) != null) {
                // The root is cast to CoordinatorLayout, so a layout with another root type fails
                // here with a ClassCastException.
                val root = view as CoordinatorLayout
                _binding = FragmentHomeBinding(root, actionFab, actionFabAnimation, bottomNavigation, 0)
                return root
              }
            }
          }
        }
      }
    }
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
  }

  /**
   * Dismisses the balloon while the view still exists; after this, binding throws until the next
   * onCreateView.
   */
  override fun onDestroyView() {
    actionFabBalloon?.dismiss()
    actionFabBalloon = null
    super.onDestroyView()
    _binding = null
  }

  override fun onResume() {
    super.onResume()
    // Re-checks the tracking discovery badge each time the screen returns to the foreground.
    trackingDiscovery()
  }

  /**
   * Maps each tab to its destination or nested graph id in the nested navigation graph; Default's
   * 0 matches no destination and stands for no requested tab.
   */
  enum class Tab(val navGraphFragmentId: Int) {
    Map(R.id.exploreFragment),
    Rides(R.id.ridesFragment),
    Games(R.id.gamesFragment),
    Achievement(R.id.achievementsFragment),
    Guide(R.id.guideFragment),
    OldGuide(R.id.guideOldFragment),
    PlannerIntro(R.id.planner_nested_graph),
    Planner(R.id.plannerFragment),
    Default(0)
  }

  enum class Action {
    NONE, SEARCH, ROUTE_SEARCH, ROUTE_SEARCH_DISABLED, TRACKING
  }

  companion object {
    /**
     * Wait after switching the bottom tab before asking the new nested fragment to select an inner
     * tab.
     */
    val BOTTOM_NAVIGATION_SWITCH_DELAY = 400.toDuration(DurationUnit.MILLISECONDS)
    /**
     * One fade-in plus one fade-out of the ride badge spans half of this interval; see
     * ridingBadgeAnimate.
     */
    val BADGE_BLINKING_INTERVAL = 1.toDuration(DurationUnit.SECONDS)
    val BADGE_BLINKING_FRAME_INTERVAL = 50.toDuration(DurationUnit.MILLISECONDS)

    @JvmStatic
    fun actionByTab(tab: Int): Action = when (tab) {
      Tab.Default.navGraphFragmentId, Tab.Map.navGraphFragmentId -> Action.SEARCH
      Tab.Planner.navGraphFragmentId, R.id.plannerFragment, R.id.plannerSettingsFragment, R.id.plannerMapFragment ->
        Action.ROUTE_SEARCH
      Tab.PlannerIntro.navGraphFragmentId, R.id.aboutPlannerDialog, R.id.plansFragment, R.id.plannerIntroFragment,
      R.id.plansFragment2 -> Action.ROUTE_SEARCH_DISABLED
      Tab.Achievement.navGraphFragmentId, Tab.Games.navGraphFragmentId, Tab.Rides.navGraphFragmentId -> Action.TRACKING
      else -> Action.TRACKING
    }
  }

  /**
   * Sets only the FAB icon for the given destination id. The enabled state comes from
   * HomeFragmentPlannerStatusCollector, except on tracking tabs, where this method forces it on.
   */
  fun changeActionButton(currentTab: Int, animate: Boolean) {
    val action = actionByTab(currentTab)
    when(action) {
      Action.NONE -> {}
      Action.SEARCH -> {
        (binding.actionFab as FloatingActionButton).setImageResource(R.drawable.ic_search)
      }
      Action.ROUTE_SEARCH -> {
        (binding.actionFab as FloatingActionButton).setImageResource(R.drawable.ic_navigate_fab)
      }
      Action.ROUTE_SEARCH_DISABLED -> {
        (binding.actionFab as FloatingActionButton).setImageResource(R.drawable.ic_navigate_fab)
      }
      Action.TRACKING -> {
        val binding = binding.actionFab as FloatingActionButton
        binding.isEnabled = true
        // ridingStatus chooses between the start icon and the running-ride icon; the riding
        // collector updates the same icon whenever the status changes.
        if (ridingStatus == null) binding.setImageResource(R.drawable.ic_start_tracking)
        else binding.setImageResource(R.drawable.bike_24)
      }
    }
    // The disabled route button is not animated; every other action pops in from zero size about
    // its centre with an overshoot over 300 ms. The fill flags hold it at zero scale before the
    // start and at full scale after the end.
    if(animate && action != Action.ROUTE_SEARCH_DISABLED) {
      val view = binding.actionFab as FloatingActionButton
      val anim = ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
      anim.fillBefore = true
      anim.fillAfter = true
      anim.isFillEnabled = true
      anim.duration = 300
      anim.interpolator = OvershootInterpolator()
      view.startAnimation(anim)
    }
  }

  /**
   * The fragment currently shown inside the nested host, used to reach the tab-level listener
   * interfaces; null if this fragment is not added or the host is missing.
   */
  fun getNestedFragment(): Fragment? =
    if (isAdded) getNestedNavHostFragment()?.childFragmentManager?.primaryNavigationFragment else null

  /**
   * Looks the nested host up in this fragment's child manager; null if it is absent or not a
   * NavHostFragment.
   */
  fun getNestedNavHostFragment(): NavHostFragment? =
    childFragmentManager.findFragmentById(R.id.nested_nav_host_fragment) as? NavHostFragment

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Must come first: the view model delegates and trackingDiscovery read factory and
    // featureDiscoveryRepository.
    val app = requireBikeAppComponent()
    factory = app.viewModelFactory()
    featureDiscoveryRepository = app.featureDiscoveryRepository()
    val userPreferences = app.provideUserPreferencesProvider.get() as UserPreferences
    // Without the nested host nothing below runs: no listeners, no argument handling and no FAB
    // click handler.
    val nestedNavHostFragment = getNestedNavHostFragment() ?: return
    val bottomNavNavController = nestedNavHostFragment.navController

    // Setup view
    repeatOnViewStarted {
      bottomNavNavController.currentBackStackEntryFlow.collect {
        Timber.v("nested destination %s", it.destination)
      }
    }
    (binding.bottomNavigation as BottomNavigationView).setOnItemSelectedListener { item ->
      NavigationUI.onNavDestinationSelected(item, bottomNavNavController)
    }
    // Runs on every nested destination change; the NavController also calls it at once if a
    // destination is already current.
    val destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
      currentTab.value = destination.id
      changeActionButton(destination.id, true)

      // handle tracking initiation
      val navGraphFragmentId = destination.id
      // On arriving at ridesTab while the badge is due, the badge schedule is reset to 0 and the
      // logged flag is cleared, so the next showing logs again. A map click discovery is then
      // planned with a double delay, and the badge is removed.
      if(navGraphFragmentId == ridesTab?.navGraphFragmentId) {
        if (featureDiscoveryRepository.shouldShowTrackingBadge()) {
          val preferences = featureDiscoveryRepository.preferences
          preferences.preferences.edit().putLong("TRACKING_BADGE_SCHEDULE_MS", 0L).apply()
          preferences.preferences.edit().putBoolean("TRACKING_BADGE_LOGGED", false).apply()
          featureDiscoveryRepository.planMapClickDiscovery(PlanningTime.DOUBLE_DELAY)

          val bottomNavigationView = binding.bottomNavigation as BottomNavigationView
          bottomNavigationView.removeBadge(navGraphFragmentId)
        }
      }
    }
    bottomNavNavController.addOnDestinationChangedListener(destinationListener)
    // Unregisters when the view is destroyed, because the listener touches binding, which is null
    // after onDestroyView.
    viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
      if (event == Lifecycle.Event.ON_DESTROY) bottomNavNavController.removeOnDestinationChangedListener(destinationListener)
    })

    // handle navigation to tab
    if (!tabSwitchPreformed) {
      var selectedTab = args.tab
      var selectedInnerTab = args.innerTab
      val menu = (binding.bottomNavigation as BottomNavigationView).menu
      // Remaps the requested tab to one the menu actually has. Rides falls back to Achievement
      // with its RIDES inner tab, Guide and OldGuide prefer Guide, and Planner and PlannerIntro
      // prefer PlannerIntro; if no candidate is in the menu, the request stays as given. For
      // example, Rides with only Achievement in the menu becomes Achievement plus inner tab RIDES.
      selectedTab = when (selectedTab) {
        Tab.Rides -> {
          if (menu.findItem(Tab.Rides.navGraphFragmentId) != null) Tab.Rides
          else if (menu.findItem(Tab.Achievement.navGraphFragmentId) != null) {
            selectedInnerTab = NestedTabsListeners.InnerTab.RIDES
            Tab.Achievement
          } else selectedTab
        }
        Tab.Games -> {
          if (menu.findItem(Tab.Games.navGraphFragmentId) != null) Tab.Games
          else selectedTab
        }
        Tab.Guide, Tab.OldGuide -> {
          if (menu.findItem(Tab.Guide.navGraphFragmentId) != null) Tab.Guide
          else if (menu.findItem(Tab.OldGuide.navGraphFragmentId) != null) Tab.OldGuide else selectedTab
        }
        Tab.Planner, Tab.PlannerIntro -> {
          if (menu.findItem(Tab.PlannerIntro.navGraphFragmentId) != null) Tab.PlannerIntro
          else if (menu.findItem(Tab.Planner.navGraphFragmentId) != null)
            Tab.Planner
          else selectedTab
        }
        else -> {
          selectedTab
        }
      }
      // Only one branch runs, in this order: plan specification for a planner tab, report, place,
      // query, layers, then a plain tab. Setting selectedItemId fires the item selected listener,
      // which navigates the nested controller.
      if (args.planSpecification != null && (args.tab == Tab.Planner || args.tab == Tab.PlannerIntro)) {
        Timber.v("Replace PlanSpecification from args %s", args.planSpecification)
        plannerViewModel.replacePlanSpec(args.planSpecification!!, false)
        // Registered before the tab switch. On reaching the planner intro graph or fragment, it
        // waits for the next fragment attached in the nested host, then asks the shown fragment to
        // select its PLANNER inner tab. On reaching the planner itself, it only unregisters; any
        // other destination leaves it registered.
        bottomNavNavController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
          override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?
          ) {
            val id = destination.id
            if (id == Tab.PlannerIntro.navGraphFragmentId || id == R.id.plannerIntroFragment) {
              getNestedNavHostFragment()?.let { navHostFragment ->
                val childFragmentManager = navHostFragment.childFragmentManager
                childFragmentManager.addFragmentOnAttachListener(object : FragmentOnAttachListener {
                  override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
                    // Removed on the first attach, so the inner tab is selected once.
                    childFragmentManager.removeFragmentOnAttachListener(this)
                    (getNestedFragment() as? NestedTabsListeners.SelectTabListener)?.selectTab(NestedTabsListeners.InnerTab.PLANNER)
                  }
                })
              }
              controller.removeOnDestinationChangedListener(this)
            } else if (id == Tab.Planner.navGraphFragmentId) {
              controller.removeOnDestinationChangedListener(this)
            }
          }
        })
        (binding.bottomNavigation as BottomNavigationView).selectedItemId = selectedTab.navGraphFragmentId
      } else if (args.reportId != null) {
        (binding.bottomNavigation as BottomNavigationView).selectedItemId = Tab.Map.navGraphFragmentId
        // Each map branch selects the Map tab first, then navigates the explore action with one
        // argument so the explore screen receives it.
        bottomNavNavController.navigate(NestedHomeGraphDirections.actionExploreTab(reportId = args.reportId))
      } else if (args.selectedPlace != null) {
        (binding.bottomNavigation as BottomNavigationView).selectedItemId = Tab.Map.navGraphFragmentId
        bottomNavNavController.navigate(NestedHomeGraphDirections.actionExploreTab(selectedPlace = args.selectedPlace))
      } else if (args.query != null) {
        (binding.bottomNavigation as BottomNavigationView).selectedItemId = Tab.Map.navGraphFragmentId
        bottomNavNavController.navigate(NestedHomeGraphDirections.actionExploreTab(query = args.query))
      } else if (args.openLayers) {
        (binding.bottomNavigation as BottomNavigationView).selectedItemId = Tab.Map.navGraphFragmentId
        bottomNavNavController.navigate(NestedHomeGraphDirections.actionExploreTab(openLayers = args.openLayers))
      } else if (args.tab != Tab.Default) {
        Timber.d("select tab %s", args.tab)
        (binding.bottomNavigation as BottomNavigationView).selectedItemId = selectedTab.navGraphFragmentId
        Timber.d("select tab inner %s", selectedInnerTab)
        // The inner tab is selected after BOTTOM_NAVIGATION_SWITCH_DELAY, giving the tab switch
        // time to show its fragment; if the shown fragment is not a SelectTabListener by then,
        // nothing is selected. This uses the fragment's scope, not the view's.
        if (selectedInnerTab != NestedTabsListeners.InnerTab.DEFAULT)
          lifecycleScope.launch {
            delay(BOTTOM_NAVIGATION_SWITCH_DELAY)
            (getNestedFragment() as? NestedTabsListeners.SelectTabListener)?.selectTab(selectedInnerTab)
          }
      }
      // Set even when no argument matched, so the checks above run once per instance.
      tabSwitchPreformed = true
    }

    // Applies the icon for the last known destination without animation, so a recreated view shows
    // the right icon at once.
    changeActionButton(currentTab.value, false)
    (binding.actionFab as FloatingActionButton).setOnClickListener { actionFabClick() }
    (binding.actionFab as FloatingActionButton).visibility = View.VISIBLE

    // Each collector gets its own coroutine, because each collect call suspends for as long as its
    // flow runs.
    repeatOnViewStarted {
      launch { collectRidingStatus() }
      launch { collectPlannerStatus() }
      launch { collectFabBalloon() }
    }
  }

  /**
   * Fades the badge colour in frames: 1 s / 4 / 50 ms gives 5 frames and alphaStep 255 / 5 = 51.
   * Alpha goes 51, 102, 153, 204, 255 when fading in, and 204 down to 0 when fading out. Each
   * frame waits 50 ms before it sets the colour, so one call takes about 250 ms.
   */
  suspend fun ridingBadgeAnimate(badgeDrawable: BadgeDrawable, fadeIn: Boolean) {
    // One fade takes a quarter of the blinking interval
    val frames = (BADGE_BLINKING_INTERVAL / 4 / BADGE_BLINKING_FRAME_INTERVAL).toInt()
    val alphaStep = 255 / frames
    var frame = 0
    repeat(frames) {
      delay(BADGE_BLINKING_FRAME_INTERVAL)
      frame++
      val color = requireContext().getColor(R.color.tabSelected)
      val alpha = frame * alphaStep
      badgeDrawable.backgroundColor = ColorUtils.setAlphaComponent(color, if (fadeIn) alpha else 255 - alpha)
    }
  }

  /**
   * Shows the accent badge on ridesTab while the repository says the tracking badge is due and the
   * fragment is visible, so ridesTab must be non-null whenever the badge is due. The analytics
   * event is logged only once, until the rides tab destination listener clears
   * TRACKING_BADGE_LOGGED.
   */
  fun trackingDiscovery() {
    if (featureDiscoveryRepository.shouldShowTrackingBadge() && isVisible) {
      val badgeDrawable = (binding.bottomNavigation as BottomNavigationView).getOrCreateBadge(ridesTab!!.navGraphFragmentId)
      badgeDrawable.backgroundColor = requireContext().getColor(R.color.accentSecondary)
      badgeDrawable.isVisible = true
      val preferences = featureDiscoveryRepository.preferences
      if (!preferences.preferences.getBoolean("TRACKING_BADGE_LOGGED", false)) {
        preferences.preferences.edit().putBoolean("TRACKING_BADGE_LOGGED", true).apply()
        AnswersUtils.logEvent(GeneratedAnalyticsEvent("DiscoveryBadgeShow", mapOf("tab" to StringValue("tracking"))))
      }
    }
  }

  /** The search action: the place search over the home screen, as the map's own search opens it. */
  private fun showExploreActivity(context: Context) {
    findNavController().navigate(MainGraphDirections.openPlaceChooser())
  }

  /** A ride is running: back to its screen. */
  private fun showRiding(context: Context) {
    context.startActivity(RideActivity.buildResolvingIntent(context, false))
  }

  /** Starts a ride once fine location is granted (the activity's launcher asks for it). */
  private fun startRiding(activity: MainActivity) {
    activity.startTrackingLauncher.launch()
  }

  private fun actionFabClick() {
    // Runs in the view's scope, so a click is dropped if the view goes away; it dismisses any
    // balloon first, then acts on the current destination.
    viewLifecycleOwner.lifecycleScope.launch {
      actionFabBalloon?.dismiss()
      // currentTab is a StateFlow, so first() returns its current value without waiting.
      when (actionByTab(currentTab.first())) {
        Action.NONE -> {}
        Action.SEARCH -> {
          showExploreActivity(requireContext())
        }
        Action.ROUTE_SEARCH -> {
          // onRouteSearchFabClick is reported only when the contextual planner flag is on; the
          // route search itself happens either way.
          if(FlavorApi.featureFlags.contextualPlanner) {
            featureDiscoveryRepository.onRouteSearchFabClick()
          }
          // The planner on the tab searches its route; without it the intro dialog shows.
          (getNestedFragment() as? NestedTabsListeners.ActionSearchRouteListener)?.onSearchRouteClick()
            ?: PlannerIntroDialogFragment().show(parentFragmentManager, PlannerIntroDialogFragment.TAG)
        }
        // The disabled route button still opens the place search, as the search action does.
        Action.ROUTE_SEARCH_DISABLED -> {
          showExploreActivity(requireContext())
        }
        Action.TRACKING -> {
          // A running ride reopens its screen; otherwise a new ride starts through MainActivity's
          // launcher, which requires this fragment to be hosted by MainActivity.
          if (ridingStatus != null) showRiding(requireContext())
          else startRiding(requireActivity() as MainActivity)
        }
      }
    }
  }
}
