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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.view.isGone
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
 * Planner screen, shown either as a Home tab or as its own destination; args.isTab selects the
 * layout, the back target for surveys and what the Plans tab receives.
 */
class PlannerFragment :
  Fragment(R.layout.fragment_route_planner),
  AnalyticsScreen,
  ActionSearchRouteListener,
  PlannerTapTargetListener,
  SelectTabListener {
  override val screenId = "Planning"

  private var uiDataStore: UiDataStore? = null
  private lateinit var itemTouchHelper: ItemTouchHelper
  private lateinit var routePointAdapter: RoutePointAdapter
  private lateinit var roundTripOriginAdapter: RoutePointAdapter
  private lateinit var roundTripWaypointAdapter: RoutePointAdapter
  private lateinit var factory: ViewModelFactory
  private lateinit var distanceFormatter: DistanceFormatter
  private lateinit var routePreviewRenderer: MapboxRoutePreviewRenderer
  private var assistantDiscoveryBalloon: Balloon? = null
  private var featureDiscoveryRepository: FeatureDiscoveryRepository? = null
  private var chatUsageLimitOverride: Boolean = false

  private lateinit var locationClient: FusedLocationProviderClient
  private lateinit var settingsClient: SettingsClient

  private var baikerUnitSystem: PlannerDistanceUnit? = null

  /**
   * Result launchers are created as property initializers because the Activity Result API only
   * accepts registration before the fragment is created. The "fill" pair fills an empty origin;
   * the "baiker" pair below feeds the assistant.
   */
  private val fillLocationSettingsLauncher =
    registerForActivityResult(StartIntentSenderForResult()) { result ->
      if (result.resultCode == Activity.RESULT_OK) plannerViewModel.setOriginToUserLocationIfEmpty()
    }
  private val fillLocationPermissionLauncher =
    registerForFineLocationResult { isGranted ->
      if (isGranted == true) plannerViewModel.setOriginToUserLocationIfEmpty()
    }

  private val baikerLocationSettingsLauncher =
    registerForActivityResult(StartIntentSenderForResult()) { result ->
      if (result.resultCode == Activity.RESULT_OK) lifecycleScope.launch { acquireBaikerLocation() }
    }
  private val baikerLocationPermissionLauncher =
    registerForFineLocationResult { isGranted ->
      if (isGranted == true) lifecycleScope.launch { acquireBaikerLocation() }
    }

  val binding by viewBinding(FragmentRoutePlannerBinding::bind)

  /**
   * Activity-scoped, so plan state outlives this fragment; the chat view model below is scoped to
   * this fragment only.
   */
  val plannerViewModel: PlannerViewModel by activityViewModels { factory }
  val plannerChatViewModel: PlannerChatViewModel by viewModels { factory }

  val args by navArgs<PlannerFragmentArgs>()

  /**
   * finishLocationAcquisition runs in finally, so the chat always leaves its acquiring state, even
   * when the lookup throws or the coroutine is cancelled.
   */
  suspend fun acquireBaikerLocation() {
    try {
      val location: MarkerEvent? = findPreciseOriginLocation(locationClient)
      if (location != null) {
        // If toBaikerLatLon gives null, the chat keeps its old location but the planner's user
        // location is still updated.
        location.toBaikerLatLon()?.let { plannerChatViewModel.updateUserLocation(it) }
        plannerViewModel._userLocation.value = location
      } else if (view != null) {
        Snackbar.make(requireView(), R.string.baiker_location_unavailable, Snackbar.LENGTH_LONG).show()
      }
    } finally {
      plannerChatViewModel.finishLocationAcquisition()
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    val bikeApp = requireActivity().application as BikeApp
    val component = bikeApp.component
    component.provideLocationPreferencesProvider.get()
    // factory must be set here, before either view model delegate is first read in onCreate.
    factory = component.viewModelFactory()
    distanceFormatter = component.provideDistanceFormatterProvider.get()
    uiDataStore = component.uiDataStoreProvider.get()
    featureDiscoveryRepository = component.featureDiscoveryRepository()
    routePreviewRenderer = component.mapboxRoutePreviewRendererProvider.get()
    enabledStatusBarAppearanceForDarkBackground()
    // A fragment's context is its host Activity, which the location clients are bound to.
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
      // The spec is applied before any search so that the search runs on it. The origin is only
      // auto-filled when no round-trip flag was passed.
      plannerViewModel.replacePlanSpec(planSpecToOpen, fillOrigin = args.isRoundTrip == null)
      if (args.startPlan) {
        plannerViewModel.routeSearchOnClick(planSpecToOpen)
      }
    } else if (args.startPlan) {
      // With no spec to apply, startPlan still starts a search, passing null.
      plannerViewModel.routeSearchOnClick(null)
    } else if (savedInstanceState == null) {
      plannerViewModel.setOriginToUserLocationIfEmpty()
    }

    // Runs after replacePlanSpec, so an explicit round-trip flag wins over whatever the spec set.
    // It also runs again on recreation.
    args.isRoundTrip?.let { plannerViewModel.setIsRoundTrip(it.value) }

    lifecycle.addObserver(
      object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
          assistantDiscoveryBalloon?.dismiss()
        }
      },
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Hide the assistant discovery balloon on waypoints planning interaction
    plannerViewModel.destinationRoutePointInput.observe(viewLifecycleOwner) {
      assistantDiscoveryBalloon?.dismiss()
    }
    repeatOnViewStarted { plannerViewModel.origin.collectLatest { assistantDiscoveryBalloon?.dismiss() } }
    repeatOnViewStarted { plannerViewModel.isRoundTrip.collectLatest { assistantDiscoveryBalloon?.dismiss() } }
    // The waypoints block and the isRoundTrip collector further down set the same three views.
    // Each reads the other flow's current value, so the result matches whichever flow changed
    // last.
    repeatOnViewStarted {
      plannerViewModel.waypoints.collectLatest { waypoints ->
        val isRoundTrip = plannerViewModel.isRoundTrip.value
        val hasWaypoints = waypoints.isNotEmpty()
        binding.waypointsCompose.isVisible = !isRoundTrip && hasWaypoints
        binding.recyclerWaypoints.isVisible = !isRoundTrip && hasWaypoints
        binding.groupWaypointsAdd.isVisible = !isRoundTrip && !hasWaypoints
        assistantDiscoveryBalloon?.dismiss()
      }
    }
    repeatOnViewStarted {
      plannerViewModel.waypoints.collectLatest { routePointAdapter.setRoutePoints(it.toMutableList()) }
    }

    // Existing rows open the input at their index; the add buttons pass -1 instead.
    val events: (Int) -> Unit = { index -> findNavController().openWaypointsInput(index) }
    routePointAdapter = RoutePointAdapter(events, false)
    roundTripOriginAdapter = RoutePointAdapter(events, false)
    roundTripWaypointAdapter = RoutePointAdapter(events, true)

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
    binding.recyclerWaypoints.addItemDecoration(
      PlannerWaypointDecorator(
        requireContext(),
        resources.getDimension(R.dimen.waypoint_margin_start).toInt(),
        resources.getDimension(R.dimen.waypoint_margin_end).toInt(),
      ),
    )
    binding.recyclerRoundTripOrigin.adapter = roundTripOriginAdapter
    repeatOnViewStarted { plannerViewModel.startPoint.collectLatest(roundTripOriginAdapter::setRoutePoint) }

    binding.ivAddWaypoint.setOnClickListener { findNavController().openWaypointsInput(-1) }
    binding.ivExchangeDestinations.setOnClickListener { plannerViewModel.switchOriginDestination(0, null) }
    binding.ivMapSelection.setOnClickListener {
      findPlannerNavController()?.openMapSelection(
        MapSelectionOpenSource.WAYPOINTS_PLANNER,
        force = false,
      )
    }
    binding.buttonUp.setOnClickListener { parentFragmentManager.popBackStack() }

    // On the Home screen (a tab), keep the search button clear of the bottom bar.
    binding.spaceSearchButton.isGone = args.isTab
    binding.spaceButtonInset.isVisible = args.isTab
    binding.searchButton.isVisible = !args.isTab
    binding.searchButton.setOnClickListener { onSearchRouteClick() }
    if (args.isTab) {
      // This cast throws if the search button's parent is not a FrameLayout.
      val searchButtonLayoutParams = binding.searchButton.layoutParams as FrameLayout.LayoutParams
      searchButtonLayoutParams.bottomMargin =
        resources.getDimensionPixelSize(R.dimen.bottom_bar_height_dodge)
      binding.searchButton.layoutParams = searchButtonLayoutParams
    }
    // layoutTransition is null unless the layout declares one. CHANGING animates the resizing
    // caused by the visibility toggles below.
    binding.contentLayout.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
    // The composition is disposed with the fragment's view tree, not the window, so it does not
    // outlive onDestroyView.
    binding.statusBarBackground.setViewCompositionStrategy(
      ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
    )
    binding.statusBarBackground.setContent {
      Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface))
    }
    binding.contentLayout.applyInsetter {
      type(navigationBars = true) { padding(horizontal = true) }
    }
    binding.searchButton.applyInsetter {
      type(navigationBars = true) { margin(bottom = true) }
    }

    // Stays disabled until the chat state collector below first emits.
    binding.buttonAssistant.isEnabled = false
    binding.buttonAssistant.setOnClickListener {
      val state = plannerChatViewModel.state.value
      // The second value decides whether the discovery balloon is dismissed or the usage limit is
      // checked.
      val (mode, metric) = plannerViewModel.requestBaikerAssistantOrEnableCopilot()
      if (metric) {
        assistantDiscoveryBalloon?.dismiss()
      } else {
        // DRIVE, INTERMODAL and INTERMODAL_WITH_CAR are excluded here, in the state collector and
        // in the mode collector; keep the three sets in sync.
        if (state.mode !in setOf(ModeOfTransport.DRIVE, ModeOfTransport.INTERMODAL_WITH_CAR, ModeOfTransport.INTERMODAL) &&
          state.used >= state.usageLimit
        ) {
          binding.buttonAssistant.isEnabled = false
          // chatUsageLimitOverride is a plain field read inside map. Changing it does not re-run
          // the mapping by itself; it only counts at the next state emission.
          chatUsageLimitOverride = true
        }
      }
      if (mode == BaikerMode.CHAT) {
        findNavController().openBaikerAssistant()
      }
    }

    repeatOnViewStarted {
      plannerChatViewModel.state
        .map { s ->
          s.mode !in setOf(ModeOfTransport.DRIVE, ModeOfTransport.INTERMODAL, ModeOfTransport.INTERMODAL_WITH_CAR) &&
            (s.used < s.usageLimit || chatUsageLimitOverride)
        }
        .distinctUntilChanged()
        .collectLatest { binding.buttonAssistant.isEnabled = it }
    }
    repeatOnViewStarted {
      plannerViewModel.mode.collectLatest { mode ->
        if (mode in setOf(ModeOfTransport.DRIVE, ModeOfTransport.INTERMODAL, ModeOfTransport.INTERMODAL_WITH_CAR)) {
          binding.buttonAssistant.isEnabled = false
        }
      }
    }

    repeatOnViewStarted {
      plannerViewModel.shouldShowRouteSearchType.collectLatest {
        binding.buttonRoundTrip.isVisible = it
      }
    }
    repeatOnViewStarted {
      // progress is a (route, mode) pair. With mode set, the bar shows its progress;
      // setProgressCompat returns Unit, so the hide branch is skipped. With only route set, the
      // bar hides. With both null, nothing changes.
      plannerViewModel.progress.collectLatest { (route, mode) ->
        binding.composeProgressOverlay.isVisible = mode == null

        mode
          ?.let { binding.progressIndicator.setProgressCompat(it.progress, true) }
          ?: route?.let { binding.progressIndicator.hide() }
      }
    }
    binding.composeProgressOverlay.setViewCompositionStrategy(
      ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
    )
    binding.composeProgressOverlay.setContent {
      AnimatedVisibility(
        visible = plannerViewModel.progress.collectAsState().value.first != null,
        enter = fadeIn(),
        exit = fadeOut(),
      ) {
        BralafenTheme {
          Box(
            Modifier
              .fillMaxSize()
              .background(bralafenColors.surfaceScrim)
              .clickable(
                indication = null,
                interactionSource = remember {
                  MutableInteractionSource()
                },
              ) {},
          ) {
            val (route, _) = plannerViewModel.progress.collectAsState().value
            Column(
              modifier = Modifier.align(Alignment.Center),
              horizontalAlignment = Alignment.CenterHorizontally,
            ) {
              Text(
                remember(route) {
                  if (route?.origin?.isPinnedOnMap == true) {
                    "Looking for the best route to the pinned location"
                  } else {
                    "Looking for the best route to your location"
                  }
                },
                style = MaterialTheme.typography.titleSmall,
              )
              BralafenTheme { CircularProgressIndicator(progress = 0f, modifier = Modifier.size(48.dp)) }
              Spacer(modifier = Modifier.height(8.dp))
              Text(
                "This may take a moment",
                style = MaterialTheme.typography.bodySmall,
                color = bralafenColors.textAndIconContentSupportLow,
              )
            }
          }
        }
      }
    }

    binding.activityLayout.setViewCompositionStrategy(
      ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
    )
    binding.activityLayout.setContent {
      AnimatedVisibility(
        visible = !plannerViewModel.shouldShowAllRoads.collectAsState().value.second,
        enter = fadeIn(),
        exit = fadeOut(),
      ) {
        ModeSelector(
          segments = Segments(
            plannerViewModel.shouldShowRouteSearchType.collectAsState().value,
            plannerViewModel.mode.collectAsState().value,
            plannerViewModel.isRoundTrip.collectAsState().value,
          ),
          onModeSelected = { mode ->
            plannerViewModel.changeMode(mode, shouldResetPlanSpec = true)
          },
        )
      }
    }
    binding.distanceLayout.setViewCompositionStrategy(
      ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
    )
    binding.distanceLayout.setContent {
      AnimatedVisibility(
        visible = !plannerViewModel.shouldShowAllRoads.collectAsState().value.second,
        enter = fadeIn(),
        exit = fadeOut(),
      ) {
        DistanceSelector(
          routeType = plannerViewModel.routeType.collectAsState().value,
          formatter = distanceFormatter,
          onValueChange = {
            plannerViewModel.changeDistance(it)
          },
        )
      }
    }
    // Both listeners act only on checked == true, so the button being unchecked in the pair sends
    // nothing.
    binding.buttonRoute.addOnCheckedChangeListener { _, checked ->
      if (checked) plannerViewModel.setIsRoundTrip(false)
    }
    binding.buttonRoundTrip.addOnCheckedChangeListener { _, checked ->
      if (checked) plannerViewModel.setIsRoundTrip(true)
    }
    repeatOnViewStarted {
      plannerViewModel.isRoundTrip.collectLatest { isRoundTrip ->
        if (isRoundTrip) {
          // Setting isChecked here fires the listeners above, which call setIsRoundTrip with the
          // value just received.
          binding.buttonRoundTrip.isChecked = true
        } else {
          binding.buttonRoute.isChecked = true
        }
        // Round trips show their own waypoint list, fed from roundTripWaypoints, instead of the
        // ordinary waypoint rows.
        binding.groupWaypoints.isVisible = isRoundTrip
        val hasWaypoints = plannerViewModel.waypoints.value.isNotEmpty()
        binding.waypointsCompose.isVisible = !isRoundTrip && hasWaypoints
        binding.recyclerWaypoints.isVisible = !isRoundTrip && hasWaypoints
        binding.groupWaypointsAdd.isVisible = !isRoundTrip && !hasWaypoints
      }
    }
    binding.waypointsCompose.setViewCompositionStrategy(
      ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
    )
    binding.waypointsCompose.setContent {
      BralafenTheme {
        val waypoints by plannerViewModel.waypoints.collectAsState()
        Column(modifier = Modifier.padding(bottom = 48.dp)) {
          waypoints.forEachIndexed { i, waypoint ->
            Label(
              text = waypoint.content(alternativeText = "WP $i"),
              type = WaypointType.Waypoint,
              modifier = Modifier
                .clickable(
                  indication = null,
                  interactionSource = remember { MutableInteractionSource() },
                ) { findNavController().openWaypointsInput(i) },
            )
          }
        }
      }
    }

    binding.ivWaypointsAdd.setOnClickListener {
      findNavController().openWaypointsInput(-1)
    }
    binding.ivWaypointsMap.setOnClickListener {
      findPlannerNavController()?.openMapSelection(MapSelectionOpenSource.WAYPOINTS_PLANNER, force = false)
    }

    binding.recyclerSeparateWaypoints.adapter = roundTripWaypointAdapter
    binding.recyclerSeparateWaypoints.addItemDecoration(
      PlannerWaypointDecorator(
        requireContext(),
        resources.getDimension(R.dimen.waypoint_margin_start).toInt(),
        resources.getDimension(R.dimen.waypoint_margin_end).toInt(),
      ),
    )

    repeatOnViewStarted {
      plannerViewModel.roundTripWaypoints.collectLatest {
        roundTripWaypointAdapter.setRoutePoints(it.toMutableList())
      }
    }
  }

  override fun onResume() {
    super.onResume()
    AnswersUtils.logScreenView(this)

    val survey = plannerChatViewModel.survey.value
    // showBaikerSurvey checks isOpen again, so a survey is never shown while the chat is open.
    if (!plannerChatViewModel.state.value.isOpen) {
      showBaikerSurvey(survey)
    }
  }

  override fun onSearchRouteClick() {
    plannerViewModel.routeSearchOnClick(null)
  }

  /**
   * The balloon is dropped along with the view, so it does not keep the destroyed view alive.
   */
  override fun onDestroyView() {
    assistantDiscoveryBalloon?.dismiss()
    assistantDiscoveryBalloon = null
    super.onDestroyView()
  }

  override fun onDestroy() {
    super.onDestroy()
    Timber.v("cancelRoutingRequest")
    // The view model is activity-scoped, so without this reset a recreated planner would see the
    // last progress state.
    plannerViewModel._routingState.value = RoutePlanningProgress.None
  }

  fun showBaikerSurvey(survey: Survey?) {
    if (survey != null && !plannerChatViewModel.state.value.isOpen) {
      val parentNavController = findFullscreenNavController()
      // The survey dialog is already shown
      if (parentNavController.currentDestination?.id == R.id.survey_dialog_main) {
        plannerChatViewModel._survey.value = null
        return
      }
      // Navigation is checked against the destination that hosts this fragment, which differs
      // between tab and standalone use.
      val destinationId = if (args.isTab) R.id.homeFragment else R.id.plannerFragment
      val direction = MainGraphDirections.showSurveyDialog(survey)
      // The survey is only cleared once navigation succeeds, so a failed attempt is retried on the
      // next onResume.
      if (parentNavController.safeNavigateFrom(destinationId, direction)) {
        plannerChatViewModel._survey.value = null
      }
    }
  }

  /**
   * Returns true when this fragment handled the tab. The Plans screen receives the same isTab flag
   * under the "isTab" key.
   */
  override fun selectTab(tab: InnerTab): Boolean {
    return when (tab) {
      InnerTab.ROUTES -> {
        switchTab(false)
        true
      }

      InnerTab.PLANNER -> {
        switchTab(true)
        true
      }

      InnerTab.PLANS -> {
        val navController = findNavController()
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
            // The measurer is remembered and rebuilt only when the font resolver, density or
            // layout direction changes. The final 8 is its layout cache size.
            TextMeasurer(fontFamilyResolver, Density(density.density, 1f), layoutDirection, 8)
        }
    // Because the measurer's font scale is 1, 19.sp draws as 19dp, for example 57px at density 3.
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
                    // Measuring inside drawWithCache reruns only when the size or the state it
                    // reads changes, not on every frame.
                    val textResult = textMeasurer.measure(character, textStyle)
                    val tp = textResult.size

                    onDrawWithContent {
                        // The pin image is drawn first so the label sits on top of it.
                        drawContent()
                        // The label is centred horizontally. Its vertical centre sits at 0.6 of
                        // center.y, which is 30% of the height. For a marker 40px tall, that is y
                        // = 12.
                        drawText(
                            textMeasurer = textMeasurer,
                            text = character,
                            style = textStyle.copy(color = textColor),
                            topLeft = Offset(center.x - tp.width / 2f, y = 0.6f * center.y - tp.height / 2f),
                        )
                    }
                },
        colorFilter = ColorFilter.tint(tintColor, blendMode = BlendMode.SrcIn),
        contentScale = ContentScale.Fit,
    )
}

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
    // Corner rounding follows the row's place in the list. Middle rows get square corners on all
    // sides.
    val shape =
        when (rowStyle) {
            RoutePointAdapter.Position.Top -> defaultRadius
            RoutePointAdapter.Position.Bottom -> defaultRadius.copy(bottomEnd = CornerSize(0.dp), bottomStart = CornerSize(0.dp))
            RoutePointAdapter.Position.Middle -> RectangleShape
            RoutePointAdapter.Position.Single -> defaultRadius.copy(topStart = CornerSize(0.dp), topEnd = CornerSize(0.dp))
        }

    // The clip comes before clickable, so the press indication stays inside the rounded shape.
    Box(
        modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .clip(shape)
            .clickable { onClick() },
        contentAlignment = Alignment.TopStart,
    ) {
        // The waypoint content reads LocalSurfaceBackground and gets the surface colour here,
        // whatever the outer background is.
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
