/*
 * Runs the route planner screen. The rider edits an ordered list of route points, with the origin
 * first, and switches between a direct route and a round trip. The fragment starts the route
 * search, then follows the planner view model's routing state: it shows a progress overlay, opens
 * the route choice in RideActivity, or shows an error. PlannerViewModel is shared with the
 * activity, while PlannerChatViewModel belongs to this fragment and receives the rider's location
 * and unit system for the assistant chat. Dependencies are set in onAttach, before onCreate
 * reaches either view model through factory, and the view collectors run only while the view is
 * started. The file also holds composables for a lettered point marker, the progress screen and a
 * waypoint row, plus a conversion from a marker event to assistant coordinates.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.produceState
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.android.material.snackbar.Snackbar
import com.skydoves.balloon.Balloon
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.core.utils.registerForFineLocationResult
import com.cyrolix.bikeapp.core.utils.safeNavigate
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.data.remote.Survey
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository
import com.cyrolix.bikeapp.databinding.FragmentRoutePlannerBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.location.findPreciseOriginLocation
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.routing.presentation.baiker.MapboxRoutePreviewRenderer
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatViewModel
import com.cyrolix.bikeapp.ui.main.NestedTabsListeners.ActionSearchRouteListener
import com.cyrolix.bikeapp.ui.main.NestedTabsListeners.InnerTab
import com.cyrolix.bikeapp.ui.main.NestedTabsListeners.PlannerTapTargetListener
import com.cyrolix.bikeapp.ui.main.NestedTabsListeners.SelectTabListener
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.base.navigation.MarkerEvent
import tech.bralafen.navigation.routing.presets.PlannerDistanceUnit
import timber.log.Timber
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.cyrolix.bikeapp.baiker.BaikerChatRoute
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatFullscreenDialog
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.main.explore.ExploreFragmentLifecycleObserver
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.openPremiumPurchase
import com.cyrolix.bikeapp.ui.ride.RouteChoiceMode
import android.content.Intent
import com.cyrolix.bikeapp.core.utils.ParcelableInt
import androidx.navigation.NavHostController
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.ui.ride.RideActivity
import io.ktor.events.Events
import kotlin.time.Clock
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.collections.immutable.toPersistentList
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp
import com.cyrolix.bikeapp.ads.UcInterstitial
import com.cyrolix.bikeapp.baiker.BaikerLatLon
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.LocalSurfaceBackground
import com.cyrolix.bikeapp.core.SurfaceColumn

/**
 * A hosting home screen can drive the planner through the search, tap-target and tab-selection
 * listeners. When args.isTab is true the planner runs as a home tab; otherwise it is a standalone
 * screen with its own up and search buttons.
 */
class PlannerFragment :
  Fragment(R.layout.fragment_route_planner),
  AnalyticsScreen,
  ActionSearchRouteListener,
  PlannerTapTargetListener,
  SelectTabListener {
  override val screenId = "Planning"

  /**
   * Assigned in onAttach. onViewCreated dereferences it with !!, so it must be set before the view
   * is created.
   */
  private var uiDataStore: UiDataStore? = null
  private lateinit var itemTouchHelper: ItemTouchHelper
  private lateinit var routePointAdapter: RoutePointAdapter
  private lateinit var roundTripOriginAdapter: RoutePointAdapter
  private lateinit var roundTripWaypointAdapter: RoutePointAdapter
  /**
   * Assigned in onAttach. Both view model delegates read it lazily, so touching either view model
   * before onAttach throws UninitializedPropertyAccessException.
   */
  lateinit var factory: ViewModelFactory
  private lateinit var distanceFormatter: DistanceFormatter
  private lateinit var routePreviewRenderer: MapboxRoutePreviewRenderer
  /**
   * Dismissed when the fragment stops, on any destination input or round-trip change, and when the
   * assistant opens. It is released in onDestroyView.
   */
  private var assistantDiscoveryBalloon: Balloon? = null
  private var featureDiscoveryRepository: FeatureDiscoveryRepository? = null
  private var chatUsageLimitOverride: Boolean = false

  private lateinit var locationClient: FusedLocationProviderClient
  private lateinit var settingsClient: SettingsClient

  /**
   * Stays null until the first distance unit arrives from uiDataStore. While it is null,
   * openAssistant returns without starting a chat.
   */
  private var baikerUnitSystem: PlannerDistanceUnit? = null

  /**
   * Result launchers are created as property initializers because the Activity Result API only
   * accepts registration before the fragment is created. The "fill" pair answers a request from
   * the rider's position (PlannerFragmentActivityResultCallback 0, 1); the "baiker" pair feeds the assistant (2, 3).
   */
  private val fillLocationSettingsLauncher =
    registerForActivityResult(StartIntentSenderForResult()) { PlannerFragmentActivityResultCallback(this, 0).onActivityResult(it) }
  private val fillLocationPermissionLauncher =
    registerForFineLocationResult { PlannerFragmentActivityResultCallback(this, 1).onActivityResult(it) }

  private val baikerLocationSettingsLauncher =
    registerForActivityResult(StartIntentSenderForResult()) { PlannerFragmentActivityResultCallback(this, 2).onActivityResult(it) }
  private val baikerLocationPermissionLauncher =
    registerForFineLocationResult { PlannerFragmentActivityResultCallback(this, 3).onActivityResult(it) }

  /**
   * The binding is valid only while the fragment's view exists, which is why onSearchRouteClick
   * checks view before touching it.
   */
  val binding by viewBinding(FragmentRoutePlannerBinding::bind)

  /**
   * Scoped to the activity, so the route points, round-trip flag and routing state outlive this
   * fragment and are seen by the activity's other fragments. The chat view model below lives only
   * as long as this fragment.
   */
  val plannerViewModel: PlannerViewModel by activityViewModels { factory }
  val plannerChatViewModel: PlannerChatViewModel by viewModels { factory }

  val args by navArgs<PlannerFragmentArgs>()

  /**
   * Settles the chat's pending location request. The lookup's exceptions are not caught and reach
   * the caller, but finishLocationAcquisition runs in finally in every case, including
   * cancellation, so the chat always leaves its acquiring state. A null result only shows a
   * snackbar, and only while the view exists, because requireView throws without one.
   */
  suspend fun acquireBaikerLocation() {
    try {
      val location = locationClient.findPreciseOriginLocation()
      if (location != null) {
        // Only a fix with a known accuracy below 60 m is handed to the chat; the planner's user
        // location is still updated.
        if (location.hasAccuracy() && location.accuracy < 60f) {
          plannerChatViewModel.updateUserLocation(BaikerLatLon(location.latitude, location.longitude))
        }
        // For example, a fix with an accuracy of 80 m, or with no accuracy at all, skips the chat
        // but still becomes the planner's user location here.
        plannerViewModel._userLocation.value = PointTarget(location.latitude, location.longitude)
      } else if (view != null) {
        Snackbar.make(requireView(), R.string.baiker_location_unavailable, Snackbar.LENGTH_LONG).show()
      }
    } finally {
      plannerChatViewModel.finishLocationAcquisition()
    }
  }

  /**
   * All injected dependencies are pulled from the application component here, ahead of onCreate
   * and onViewCreated, which depend on them. The casts to the concrete types throw
   * ClassCastException if the component supplies another type.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Requires the application to be BikeApp; any other application class makes this cast throw.
    val bikeApp = requireActivity().application as BikeApp
    val component = bikeApp.component
    component.provideLocationPreferencesProvider.get()
    factory = component.viewModelFactory()
    distanceFormatter = component.provideDistanceFormatterProvider.get() as DistanceFormatter
    uiDataStore = component.uiDataStoreProvider.get() as UiDataStore
    featureDiscoveryRepository = component.featureDiscoveryRepository()
    routePreviewRenderer = component.mapboxRoutePreviewRendererProvider.get() as MapboxRoutePreviewRenderer
    enabledStatusBarAppearanceForDarkBackground()
    // The location clients are built from the context, which this cast requires to be the hosting
    // Activity.
    val activity = context as Activity
    locationClient = LocationServices.getFusedLocationProviderClient(activity)
    settingsClient = LocationServices.getSettingsClient(activity)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The plan spec from the arguments is applied only on the first creation
    val planSpecToOpen: PlanSpecification? =
      if (savedInstanceState == null) {
        args.planSpec
      } else {
        null
      }

    if (planSpecToOpen != null) {
      // The spec is applied before any search so that the search runs on it. The round trip is
      // read from the targets only when no round-trip flag was passed.
      plannerViewModel.replacePlanSpec(planSpecToOpen, loadRoundTripFromTargets = args.isRoundTrip == null)
      // This path hands planSpecToOpen straight to routeSearchOnClick. It skips the substitution
      // of current-location slots that onSearchRouteClick performs.
      if (args.startPlan) {
        plannerViewModel.routeSearchOnClick(planSpecToOpen)
      }
    } else if (args.startPlan) {
      // With no spec to apply, startPlan searches what the planner holds.
      onSearchRouteClick()
    } else if (savedInstanceState == null) {
      // Runs only on a fresh start with neither a spec nor startPlan, so a restored screen keeps
      // whatever origin the view model already holds.
      plannerViewModel.setOriginToUserLocationIfEmpty()
    }

    // Runs on every creation, after the spec is applied, including after a recreation. An explicit
    // flag in the arguments therefore sets the mode even when replacePlanSpec was told not to read
    // it from the targets.
    args.isRoundTrip?.let { plannerViewModel.setIsRoundTrip(it.value) }

    // The place chooser's result (by slot id) is heard while this screen is started.
    lifecycle.addObserver(ExploreFragmentLifecycleObserver(this, 1))
    // Dismissing on stop keeps the balloon from staying up after the planner leaves the screen.
    lifecycle.addObserver(
      object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
          assistantDiscoveryBalloon?.dismiss()
        }
      },
    )
  }

  /**
   * Wires the view to both view models. The repeatOnViewStarted blocks collect flows into the
   * views, click and check listeners push input into plannerViewModel, and three ComposeViews draw
   * the status bar background, the settings button, and the combined progress overlay and chat.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Hide the assistant discovery balloon on waypoints planning interaction
    plannerViewModel.destinationRoutePointInput.observe(viewLifecycleOwner) {
      assistantDiscoveryBalloon?.dismiss()
    }
    repeatOnViewStarted { plannerViewModel.isRoundTrip.collectLatest { assistantDiscoveryBalloon?.dismiss() } }

    // Each row opens the place chooser for its slot; the chooser's result comes back by slot id.
    routePointAdapter = RoutePointAdapter(Events(), false)
    roundTripOriginAdapter = RoutePointAdapter(Events(), false)
    roundTripWaypointAdapter = RoutePointAdapter(Events(), true)

    itemTouchHelper =
      ItemTouchHelper(
        object : ItemTouchHelper.SimpleCallback(0, 0) {
          override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder,
          ): Boolean = false

          override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        },
      )

    binding.recyclerWaypoints.adapter = routePointAdapter
    // Only the direct-route list gets this decoration. getDimension returns pixels as a float, and
    // toInt truncates any fraction.
    binding.recyclerWaypoints.addItemDecoration(
      PlannerWaypointDecorator(
        requireContext(),
        resources.getDimension(R.dimen.waypoint_margin_start).toInt(),
        resources.getDimension(R.dimen.waypoint_margin_end).toInt(),
      ),
    )
    binding.recyclerRoundTripOrigin.adapter = roundTripOriginAdapter
    binding.recyclerSeparateWaypoints.adapter = roundTripWaypointAdapter
    repeatOnViewStarted {
      // Each emission refills all three adapters whatever mode is shown, so a mode switch needs no
      // resubmit. For example, points A, B, C go to the route list as A, B, C, to the origin list
      // as A, and to the waypoint list as B, C; an empty list empties all three.
      plannerViewModel.routePointsInput.collectLatest { points ->
        val places = points.map { it.toRoutePointPlace() }
        routePointAdapter.submitData(places)
        // Round trips show the origin and the waypoints in lists of their own.
        roundTripOriginAdapter.submitData(places.take(1))
        roundTripWaypointAdapter.submitData(places.drop(1))
      }
    }
    repeatOnViewStarted {
      plannerViewModel.isRoundTrip.collect { isRoundTrip ->
        // Round trips show the origin and the waypoints in lists of their own.
        binding.layoutWaypoints.isVisible = isRoundTrip
        binding.recyclerWaypoints.isVisible = !isRoundTrip
        binding.recyclerRoundTripOrigin.isVisible = isRoundTrip
        binding.tvDestinationError.isVisible = false
        // ItemTouchHelper detaches from its previous RecyclerView before attaching to the new one,
        // so only the list visible in the current mode is attached.
        itemTouchHelper.attachToRecyclerView(
          if (isRoundTrip) binding.recyclerSeparateWaypoints else binding.recyclerWaypoints,
        )
        binding.ivAddWaypoint.isGone = isRoundTrip
        binding.ivExchangeDestinations.isGone = isRoundTrip
        binding.ivMapSelection.isGone = isRoundTrip
        binding.tvOriginLabel.setText(
          if (isRoundTrip) R.string.origin_round_trip_label else R.string.origin_destination_label,
        )
        // If the button was not already checked, its checked listener below fires and calls
        // setIsRoundTrip again with the value just collected.
        if (isRoundTrip) binding.buttonRoundTrip.isChecked = true else binding.buttonRoute.isChecked = true
      }
    }
    repeatOnViewStarted {
      plannerViewModel.roundTripHintVisible.collect { binding.groupRoundTripHint.isVisible = it }
    }

    binding.ivAddWaypoint.setOnClickListener { plannerViewModel.addNewWaypointSlot(null) }
    binding.ivWaypointsAdd.setOnClickListener { plannerViewModel.addNewWaypointSlot(null) }
    binding.ivExchangeDestinations.setOnClickListener {
      // routePointsInput is a MutableStateFlow. update re-runs its lambda if another writer
      // changes the value in between, so the reversal is never applied to a stale list.
      val routePointsInput = plannerViewModel.routePointsInput
      if (plannerViewModel.isRoundTrip.value) {
        // The origin stays first, only the remaining points are reversed
        routePointsInput.update { points ->
          val list = ArrayList(points.reversed())
          val origin = list.removeLastOrNull()
          if (origin != null) {
            list.add(0, origin)
          }
          list.toPersistentList()
        }
      } else {
        // For a direct route A, B, C becomes C, B, A, so the origin and the destination trade
        // places.
        routePointsInput.update { points -> points.reversed().toPersistentList() }
      }
    }
    binding.ivMapSelection.setOnClickListener { (findNavController() as NavHostController).safeNavigate(R.id.action_plannerMapFragment) }
    binding.ivWaypointsMap.setOnClickListener { (findNavController() as NavHostController).safeNavigate(R.id.action_plannerMapFragment) }
    binding.buttonUp.setOnClickListener { parentFragmentManager.popBackStack() }
    // Up pops the parent fragment manager's back stack, so it is shown only when the planner is
    // not a home tab.
    binding.buttonUp.isVisible = !args.isTab

    // On the Home screen (a tab), the FAB searches; the screen's own button is for standalone use.
    binding.spaceSearchButton.isGone = args.isTab
    binding.spaceButtonInset.isVisible = args.isTab
    binding.searchButton.isVisible = !args.isTab
    binding.searchButton.setText(R.string.searching_route)
    binding.searchButton.setOnClickListener { onSearchRouteClick() }
    repeatOnViewStarted {
      plannerViewModel.searchButtonEnabled.collectLatest { binding.searchButton.isEnabled = it }
    }
    // layoutTransition is null unless the layout declares one.
    binding.contentLayout.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
    // With DisposeOnViewTreeLifecycleDestroyed, the composition is disposed together with the
    // fragment's view rather than when the ComposeView is detached.
    binding.statusBarBackground.setViewCompositionStrategy(
      ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
    )
    binding.statusBarBackground.setContent {
      Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface))
    }
    // Pads the content horizontally by the navigation bar insets, which matters when the bar sits
    // at the side of the screen.
    binding.contentLayout.applyInsetter {
      type(navigationBars = true) { padding(horizontal = true) }
    }

    binding.buttonRoute.setText(R.string.destination)
    binding.buttonRoundTrip.setText(R.string.origin_round_trip_label)
    // Unchecked events are ignored, so only the button that becomes checked changes the mode.
    binding.buttonRoute.addOnCheckedChangeListener { _, checked ->
      if (checked) plannerViewModel.setIsRoundTrip(false)
    }
    binding.buttonRoundTrip.addOnCheckedChangeListener { _, checked ->
      if (checked) plannerViewModel.setIsRoundTrip(true)
    }

    // The assistant opens the chat sheet over the planner.
    repeatOnViewStarted {
      // isInvisible keeps the button's space in the layout, so the row does not shift when the
      // button is toggled.
      plannerViewModel.isAssistantButtonVisible.collect { binding.buttonAssistant.isInvisible = !it }
    }
    repeatOnViewStarted {
      // Ordinal 0 maps to metric and every other ordinal to imperial, so the order of the unit
      // enum decides this mapping. filterNotNull means nothing changes here until a unit is
      // stored.
      uiDataStore!!.distanceUnit.filterNotNull().collect { units ->
        // The assistant is enabled once the unit system it answers in is known.
        baikerUnitSystem = if (units.ordinal == 0) PlannerDistanceUnit.Metric else PlannerDistanceUnit.Imperial
        binding.buttonAssistant.isEnabled = true
      }
    }
    binding.buttonAssistant.setOnClickListener { openAssistant() }
    // Plus (or the unlocked feature) lifts the chat's free-session limit.
    repeatOnViewStarted {
      plannerViewModel.hasNaturalLanguageRouting.collect { chatUsageLimitOverride = it; plannerChatViewModel.setUsageLimitOverride(it) }
    }
    // The chat's "use my location" asks for the precise location (after the permission when needed).
    repeatOnViewStarted {
      // map followed by distinctUntilChanged reacts only when the acquiring flag changes, not on
      // every chat state update, and a change to false is ignored. With the permission granted,
      // the lookup runs inside this collector. Otherwise the permission launcher starts, and its
      // result goes to PlannerFragmentActivityResultCallback with 3.
      plannerChatViewModel.state.map { it.isLocationAcquisitionActive }.distinctUntilChanged().collect { acquiring ->
        if (!acquiring) return@collect
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
          // collect handles values one at a time, so a flag change during the lookup is seen only
          // after it ends. If the coroutine is cancelled mid-lookup, the finally block in
          // acquireBaikerLocation still ends the acquisition.
          acquireBaikerLocation()
        } else {
          baikerLocationPermissionLauncher.launch(Unit)
        }
      }
    }

    // The route preferences open from the planner; isTab is passed on to the settings screen.
    binding.activityLayout.setViewCompositionStrategy(
      ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
    )
    binding.activityLayout.setContent {
      androidx.compose.material3.TextButton(onClick = { PlannerFragmentMiscAction(this, 4).invoke() }) {
        Text(androidx.compose.ui.res.stringResource(R.string.planner_settings))
      }
    }

    // A request waiting for the rider's position is retried when a location comes.
    repeatOnViewStarted {
      plannerViewModel.userLocation.filterNotNull().collect { PlannerFragmentMiscAction(this@PlannerFragment, 6).invoke() }
    }
    // The plan result: a found plan opens the route choice; an error is shown on the screen.
    repeatOnViewStarted {
      plannerViewModel.routingState.collectLatest { state ->
        binding.composeProgressOverlay.isVisible =
          state is RoutePlanningProgress.ConcretePlanSpecificationPlanningRequest ||
            state is RoutePlanningProgress.FillLocationCoordinateRequest ||
            state is RoutePlanningProgress.AdGatedRoutePlanSuccess
        when (state) {
          is RoutePlanningProgress.AdGatedRoutePlanSuccess -> {
            // The result waits for the interstitial's end time.
            delay((state.end - Clock.System.now()).inWholeMilliseconds.coerceAtLeast(0))
            // The lambda receives the ad-gated state and returns a plain success carrying the same
            // response id and plan, which the next branch then handles.
            plannerViewModel.updateRoutingState(RoutePlanningProgress.AdGatedRoutePlanSuccess::class) {
              RoutePlanningProgress.RoutePlanSuccess(it.responseId, it.planSpecification)
            }
          }
          // The request from the rider's position asks for the location permission first.
          is RoutePlanningProgress.FillLocationPermissionRequest -> fillLocationPermissionLauncher.launch(Unit)
          is RoutePlanningProgress.RoutePlanSuccess -> {
            // The state goes back to None before navigating, so collecting the state again after
            // the view restarts does not reopen the route choice.
            plannerViewModel._routingState.value = RoutePlanningProgress.None
            openRouteChoice(state.responseId)
          }
          is RoutePlanningProgress.RoutePlanError -> {
            // The state is cleared, but the error text set below stays visible until the next mode
            // change or successful search hides it.
            plannerViewModel._routingState.value = RoutePlanningProgress.None
            binding.tvDestinationError.text = state.errorMessage
            binding.tvDestinationError.isVisible = true
          }
          else -> {}
        }
      }
    }
    // The overlay and the chat share one composition, which is disposed with the fragment's view.
    binding.composeProgressOverlay.setViewCompositionStrategy(
      ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
    )
    binding.composeProgressOverlay.setContent {
      // The planning progress: its text while the route or the origin is searched; an ad-gated
      // result keeps it up (no text) with the Plus interstitial until the ad's end.
      val state by plannerViewModel.routingState.collectAsState()
      val progress = when (state) {
        is RoutePlanningProgress.ConcretePlanSpecificationPlanningRequest -> androidx.compose.ui.res.stringResource(R.string.searching_route)
        is RoutePlanningProgress.FillLocationCoordinateRequest -> androidx.compose.ui.res.stringResource(R.string.searching_origin)
        is RoutePlanningProgress.AdGatedRoutePlanSuccess -> ""
        else -> null
      }
      // The state stays null until the view model's interstitial finishes its await, so the
      // progress content first renders without it.
      val interstitial = produceState<UcInterstitial?>(null) { value = plannerViewModel.interstitial.await() }
      if (progress != null) {
        // Keyed on the interstitial, the effect runs again once it arrives. It exists only while
        // progress is non-null, so it restarts each time the overlay reappears.
        LaunchedEffect(interstitial.value) { PlannerAdViewLogger(this@PlannerFragment, interstitial, 1)() }
        FlavorTheme {
          // The insets padding keeps the progress content clear of the system bars and any display
          // cutout.
          PlannerProgressContent(
            progress,
            interstitial.value,
            Modifier.windowInsetsPadding(WindowInsets.systemBars.union(WindowInsets.displayCutout)),
            onContinue = { openPremiumPurchase(this@PlannerFragment, PaywallPlacement.PullLockedFeature) },
          )
        }
      }
      // The assistant chat, full screen over the planner while it is open.
      val chatState = plannerChatViewModel.state.collectAsState()
      val chat by chatState
      // Keyed on isOpen and usageLimitReached, so it runs again when either changes and ignores
      // other chat state updates.
      LaunchedEffect(chat.isOpen, chat.usageLimitReached) { PlannerAdViewLogger(this@PlannerFragment, chatState, 0)() }
      if (chat.isOpen) {
        FlavorTheme {
          // Passing openAssistant as onNewChat means a new chat again needs a known unit system
          // and waits for the first user location.
          PlannerChatFullscreenDialog(
            viewModel = plannerChatViewModel,
            renderer = routePreviewRenderer,
            onUpgradeClick = { openPremiumPurchase(this, PaywallPlacement.PullLockedFeature) },
            onClose = plannerChatViewModel::closeAndRequestSurvey,
            onNewChat = ::openAssistant,
            onFeedbackClick = null,
            onMinimize = null,
            onShowRoute = ::openChatRouteChoice,
          )
        }
      }
    }
  }

  /** Opens the route choice (RideActivity, VIEW=1) with the plans of the response. */
  fun openRouteChoice(responseId: String) {
    val intent = Intent(requireContext(), RideActivity::class.java)
    intent.putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.VIEW", 1)
    intent.putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.RESPONSE_ID", responseId)
    // The route choice starts as a new activity on top, so the planner stays beneath it for back
    // navigation.
    startActivity(intent)
  }

  /** Opens the route choice on the routes the chat offered, the chosen one highlighted. */
  fun openChatRouteChoice(routes: List<BaikerChatRoute>, route: BaikerChatRoute) {
    AnswersUtils.logEvent(GeneratedAnalyticsEvent("BaikerRouteChoiceOpen"))
    // Duplicate response and route pairs are dropped, and first-seen order is kept. Example:
    // routes r1/a, r1/a, r2/b give r1/a, r2/b. A chosen route missing from the list falls back to
    // the first id, and an empty list gives a null selection.
    val planIds = routes.map { PlanId(it.responseId, it.routeId) }.distinct()
    val selected = PlanId(route.responseId, route.routeId).takeIf { it in planIds } ?: planIds.firstOrNull()
    val intent = Intent(requireContext(), RideActivity::class.java)
    intent.putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.VIEW", 1)
    intent.putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.CHAT_ROUTE_CHOICE", RouteChoiceMode.Chat(planIds, selected))
    startActivity(intent)
  }

  /** Opens the place chooser for the route point input with this id. */
  fun openPlaceChooser(inputId: Int) {
    val inputs = plannerViewModel.routePointsInput.value
    // Each input is passed to toTypedRouteTarget together with its index. An id that matches no
    // input leaves initialLocation and pinType null, but the slot id is still sent.
    val target = inputs.withIndex().firstOrNull { it.value.id == inputId }?.let { plannerViewModel.toTypedRouteTarget(it) }
    val targets = inputs.withIndex().map { plannerViewModel.toTypedRouteTarget(it) }
    // Navigation goes through the fullscreen navigation controller rather than this fragment's
    // own, so the chooser opens above the planner's container.
    findFullscreenNavController().navigate(
      MainGraphDirections.openPlaceChooser(
        initialLocation = target?.routeTarget,
        pinType = target?.type,
        plannerSlotId = ParcelableInt(inputId),
        typedRouteTargets = targets.toTypedArray(),
      ),
    )
  }

  /** Starts a chat with the assistant, with the user's location when it is known. */
  fun openAssistant() {
    // Nothing happens until a distance unit has arrived.
    val unitSystem = baikerUnitSystem ?: return
    assistantDiscoveryBalloon?.dismiss()
    // Runs in the fragment's lifecycleScope, not the view's, so a pending start is cancelled only
    // when the fragment is destroyed. It takes the first value userLocation emits, and a null
    // location starts the chat without coordinates.
    lifecycleScope.launch {
      val location = plannerViewModel.userLocation.first()
      plannerChatViewModel.startConversation(location?.let { BaikerLatLon(it.lat, it.lon) }, unitSystem)
    }
  }

  override fun onResume() {
    super.onResume()
    AnswersUtils.logScreenView(this)

    // A pending survey is offered on every resume unless the chat is open. showBaikerSurvey checks
    // the open state again itself.
    val survey = plannerChatViewModel.survey.value
    if (!plannerChatViewModel.state.value.isOpen) {
      showBaikerSurvey(survey)
    }
  }

  /**
   * Searches the plan the inputs hold, with the current location standing in for the "current
   * location" slots; an unresolved plan shows the destination error instead.
   */
  override fun onSearchRouteClick() {
    // Runs in lifecycleScope, so onCreate can call it before any view exists. Example: a spec with
    // a current-location slot and a location of 10.0, 20.0 is rebuilt with those coordinates. With
    // no location the spec is checked as it stands, and an unresolved slot shows the error and
    // starts no search.
    lifecycleScope.launch {
      val spec = plannerViewModel.planSpec.first()
      val location = plannerViewModel.userLocation.first()
      val resolved = location?.let { PlannerViewModel.reifyPlanSpecificationByCurrentLocation(spec, it) } ?: spec
      // A search started from onCreate (startPlan) may finish this before the view exists.
      val destinationError = view?.let { binding.tvDestinationError }
      if (PlannerViewModel.isResolved(resolved)) {
        destinationError?.isVisible = false
        plannerViewModel.routeSearchOnClick(resolved)
      } else {
        destinationError?.setText(R.string.destination)
        destinationError?.isVisible = true
      }
    }
  }

  override fun onDestroyView() {
    // Dismissed and dropped before super, so no balloon is carried across a view recreation.
    assistantDiscoveryBalloon?.dismiss()
    assistantDiscoveryBalloon = null
    super.onDestroyView()
  }

  override fun onDestroy() {
    super.onDestroy()
    Timber.v("cancelRoutingRequest")
    // The routing state lives in the activity-scoped view model. Resetting it keeps a pending
    // success or error from being handled by the next planner instance.
    plannerViewModel._routingState.value = RoutePlanningProgress.None
  }

  /**
   * Clearing _survey once the dialog is shown, or found already showing, makes each survey appear
   * once. If safeNavigateFrom returns false the survey stays pending, and onResume tries again.
   * destinationId is the destination the navigation must start from: the home screen when the
   * planner is a tab, otherwise the planner itself.
   */
  fun showBaikerSurvey(survey: Survey?) {
    if (survey != null && !plannerChatViewModel.state.value.isOpen) {
      val parentNavController = findFullscreenNavController()
      // The survey dialog is already shown
      if (parentNavController.currentDestination?.id == R.id.survey_dialog_main) {
        plannerChatViewModel._survey.value = null
        return
      }
      val destinationId = if (args.isTab) R.id.homeFragment else R.id.plannerFragment
      val direction = MainGraphDirections.showSurveyDialog(survey)
      if (parentNavController.safeNavigateFrom(destinationId, direction)) {
        plannerChatViewModel._survey.value = null
      }
    }
  }

  /** The planner tabs of the home screen: a direct route or a round trip. */
  fun switchTab(isRoundTrip: Boolean) {
    plannerViewModel.setIsRoundTrip(isRoundTrip)
  }

  /**
   * Returns true for the tabs the planner handles, including PLANNER, which needs no action. Every
   * other tab returns false so the caller can handle it. PLANS_SAVED passes isTab on to the saved
   * plans screen.
   */
  override fun selectTab(tab: InnerTab): Boolean {
    return when (tab) {
      InnerTab.PLAN_DIRECT -> {
        switchTab(false)
        true
      }

      InnerTab.PLAN_TOUR -> {
        switchTab(true)
        true
      }

      InnerTab.PLANNER -> true

      InnerTab.PLANS_SAVED -> {
        val navController = findNavController() as NavHostController
        val bundle = Bundle()
        bundle.putBoolean("isTab", args.isTab)
        navController.safeNavigate(R.id.action_plans, bundle)
        true
      }

      else -> {
        false
      }
    }
  }
}


/**
 * Draws a tinted marker drawable with a one-character label. The image is composited offscreen, so
 * BlendMode.Clear in drawText erases only the marker's own pixels, turning a transparent label
 * into a see-through cutout. Any other text color is painted on top with SrcOver. The TextMeasurer
 * keeps up to 8 measured layouts cached.
 */
@Composable
fun CharPointMarker(
    character: String,
    modifier: Modifier,
    tintColor: Color = LocalBikeAppColors.current.icon,
    textColor: Color = Color.Transparent,
) {
    val fontFamilyResolver = LocalFontFamilyResolver.current
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    // Measures text with a fixed font scale so the marker label ignores the system font size
    val textMeasurer =
        remember(fontFamilyResolver, density, layoutDirection) {
            TextMeasurer(fontFamilyResolver, Density(density.density, 1f), layoutDirection, 8)
        }
    val textStyle =
        LocalBikeAppTextStyles.current.sectionTitle.copy(
            fontSize = 19.sp,
        )
    Image(
        painter = painterResource(id = R.drawable.point_marker),
        contentDescription = character,
        modifier =
            modifier
                .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                .drawWithCache {
                    // drawWithCache measures again only when the draw size or the state it reads
                    // changes, not on every frame.
                    val textResult = textMeasurer.measure(character, textStyle)
                    val tp = textResult.size

                    onDrawWithContent {
                        drawContent()
                        // The label is centered horizontally, and its vertical center sits at 0.6
                        // of center.y, which is 30% of the height. Example: for a 40 px tall
                        // marker center.y is 20, so a 16 px tall label has its top at 0.6 × 20 − 8
                        // = 4.
                        drawText(
                            textMeasurer = textMeasurer,
                            text = character,
                            style = textStyle.copy(color = textColor),
                            topLeft = Offset(center.x - tp.width / 2f, y = 0.6f * center.y - tp.height / 2f),
                            blendMode = if (textColor == Color.Transparent) BlendMode.Clear else BlendMode.SrcOver,
                        )
                    }
                },
        colorFilter = ColorFilter.tint(tintColor, blendMode = BlendMode.SrcIn),
        contentScale = ContentScale.Fit,
    )
}

/**
 * Fills the screen with the primary color behind progressContent. The planner passes an empty
 * result string for the ad-gated state, and it is handed through unchanged.
 */
@Composable
fun PlannerProgressContent(
    result: String,
    interstitial: UcInterstitial?,
    modifier: Modifier,
    onContinue: () -> Unit,
) {
    SurfaceColumn(modifier.fillMaxSize(), color = LocalBikeAppColors.current.primary) {
        progressContent(
            interstitial,
            result = result,
            onContinue = onContinue,
        )
    }
}

/**
 * Rounds only the outer corners of a run of rows, so stacked waypoints look like one card. FIRST
 * keeps the top corners, LAST the bottom ones, MIDDLE none, and ALONE all four. clip comes before
 * clickable, so the click ripple follows the clipped shape.
 */
@Composable
fun WaypointItemWithRow(
    imageUrl: String,
    title: String?,
    subtitle: String,
    onClick: () -> Unit,
    onRemove: (() -> Unit)?,
    rowStyle: RoutePointAdapter.Position,
    modifier: Modifier = Modifier,
) {
    val defaultRadius = LocalBikeAppShapes.current.medium
    val shape =
        when (rowStyle) {
            RoutePointAdapter.Position.ALONE -> defaultRadius
            RoutePointAdapter.Position.FIRST -> defaultRadius.copy(bottomEnd = CornerSize(0.dp), bottomStart = CornerSize(0.dp))
            RoutePointAdapter.Position.MIDDLE -> RectangleShape
            RoutePointAdapter.Position.LAST -> defaultRadius.copy(topStart = CornerSize(0.dp), topEnd = CornerSize(0.dp))
        }

    Box(
        modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .clip(shape)
            .clickable { onClick() },
        contentAlignment = Alignment.TopStart,
    ) {
        // The row content reads the surface color through LocalSurfaceBackground.
        CompositionLocalProvider(LocalSurfaceBackground provides LocalBikeAppColors.current.surface) {
            waypointContent(
                imageUrl,
                title,
                subtitle,
                onRemove = onRemove,
            )
        }
    }
}

// Only positions with a known accuracy below 60 are converted
fun MarkerEvent?.toBaikerLatLon(): BaikerLatLon? =
    this
        ?.takeIf { (it.accuracy ?: Double.MAX_VALUE) < 60.0 }
        ?.let { BaikerLatLon(it.lat, it.lon) }
