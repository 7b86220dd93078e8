/*
 * Hosts the screen where the user compares, edits, saves and starts candidate bike routes, for any
 * of the six RouteChoiceMode variants passed as navigation arguments. Dependencies are pulled from
 * the app component in onAttach, and onCreate turns the mode into a plan input and highlight for
 * RouteChoiceViewModel. onCreateView builds the view binding by hand, and onViewCreated wires the
 * map adapter, coloring toggles, Compose content and state collectors. Lifecycle callbacks, window
 * focus and edit or editor state all feed updatePresentationAvailability, which drives the view
 * model's presentation timing and the coloring discovery balloon. Navigation runs through
 * permission and location-settings launchers and ends in RideActivity.startNavigation.
 */
package com.cyrolix.bikeapp.ui.ride

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.room.coroutines.FlowUtil
import androidx.viewbinding.ViewBindings
import co.touchlab.kermit.Logger
import coil3.network.internal.requireBikeAppComponent
import coil3.util.IntPair
import coil3.util.collectPlusActivatedEvents
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.internal.zzc
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import com.skydoves.balloon.Balloon
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.core.utils.ViewUtils
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository
import com.cyrolix.bikeapp.databinding.FragmentPlannedRideBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.manager.promotion.BillingPromotionManager
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.IntValue
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ops.analytics.generated.RouteChoiceActionModeId
import com.cyrolix.bikeapp.ops.analytics.generated.RouteChoiceColoringSelectedContentId
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.preferences.LocationPreferences
import com.cyrolix.bikeapp.rideintent.firstrideprompt.FirstRidePromptOutcome
import com.cyrolix.bikeapp.routing.domain.inverseLocationIterator
import com.cyrolix.bikeapp.ucapp.UcFeatureFlags
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase
import com.cyrolix.bikeapp.ui.map.feature.AirPollutionLayer
import com.cyrolix.bikeapp.ui.map.feature.UnifiedHeatmapLayer
import com.cyrolix.bikeapp.ui.plus.UcappPremiumRepository
import com.cyrolix.bikeapp.ui.user.HeroUtils
import com.cyrolix.bikeapp.utils.RepositoryUtils
import com.cyrolix.bikeapp.views.CheckableButtonGroup
import com.cyrolix.bikeapp.views.CheckableImageButton
import io.ktor.http.cio.MultipartEvent
import kotlin.math.max
import kotlin.math.min
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.LocalDate
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.ui.mapadapter.ColoringMode
import tech.bralafen.navigation.ui.mapadapter.BralafenRouteChoiceAdapter
import tech.bralafen.navigation.ui.mapadapter.PlanCameraBounds
import timber.log.Timber

class RouteChoiceFragment : Fragment(), AnalyticsScreen {

  override val screenId = "RouteChoice"
  private val logger = Logger.withTag("RouteChoiceFragment")
  val args: RouteChoiceFragmentArgs by navArgs()
  /**
   * The factory is read lazily on first access, so the view model must not be touched before
   * onAttach has assigned factory.
   */
  val routeChoiceViewModel: RouteChoiceViewModel by viewModels { factory }

  /**
   * Holds the up-button behaviour; cleared in onDestroyView so the lambda does not outlive the
   * view it navigates from.
   */
  private var upAction: (() -> Unit)? = null
  /**
   * Must be called only while the view exists, because it reads binding. The click listener calls
   * through upAction, so it is a no-op after onDestroyView clears it.
   */
  fun setUpTo(parameters: PlanSpecification) {
    upAction = {
      ViewUtils.safeNavigate(
        findNavController(),
        RouteChoiceFragmentDirections.actionRouteChoiceToPlanning(parameters),
      )
    }

    binding.buttonAction.setOnClickListener { upAction?.invoke() }
    val mode = args.mode
    // RouteEditOnly and DetourSelection show a close icon, and every other mode shows a back
    // arrow, although the action is the same navigation to planning in all cases.
    binding.buttonAction.setImageResource(
      if (mode !is RouteChoiceMode.RouteEditOnly && mode !is RouteChoiceMode.DetourSelection) {
        R.drawable.arrow_left
      } else {
        R.drawable.close_material_24
      }
    )
  }

  lateinit var durationFormatter: DurationFormatter
  lateinit var distanceFormatter: DistanceFormatter

  private lateinit var locationPreferences: LocationPreferences

  lateinit var featureDiscoveryRepository: FeatureDiscoveryRepository

  private lateinit var shareRoutePlan: ShareRoutePlanUseCase

  private lateinit var billingPromotionManager: BillingPromotionManager

  private lateinit var premiumRepository: UcappPremiumRepository

  private lateinit var getMapStyle: GetMapStyleUseCase
  private lateinit var factory: ViewModelFactory
  private lateinit var cycleNowWork: CycleNowWork

  private var timeToInteractiveStartMillis: Long? = null
  private var postIntroRouteReadySnackbarShown = false
  private var isPlanLoaded = false
  private var planToStart: PlanId? = null
  private var coloringDiscoveryBalloon: Balloon? = null
  private var coloringDiscoveryPresentationId: Long? = null
  private var presentationResumed = false
  private var presentationWindowFocused = false
  private var presentationDetailsOpen = false
  private var clearingColoringDiscovery = false
  private var discoverySurfaceStarted = false
  /**
   * Window focus is one of the conditions for the presentation surface being unblocked. The
   * listener is added in onViewCreated and removed in onDestroyView.
   */
  private val presentationFocusListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
    presentationWindowFocused = hasFocus
    updatePresentationAvailability()
  }
  private var routeChoiceMapAdapter: BralafenRouteChoiceAdapter? = null
  private lateinit var settingsClient: SettingsClient
  private lateinit var supportedTags: ImmutableSet<*>
  private lateinit var planViewToggles: CheckableButtonGroup
  /**
   * Bottom inset in pixels from the system bars, written by the parametersLayout insets listener.
   */
  private val bottomInsetByPager = MutableStateFlow(0f)
  /**
   * Height in pixels of the bottom panel; both tvDateLabel and tvDescription write here, so the
   * last one laid out wins.
   */
  private val bottomInsetByPanel = MutableStateFlow(0f)

  // Plan whose planned ride editor is being opened; guards against opening it twice.
  private val plannedRideEditorOpeningPlanId = MutableStateFlow<PlanId?>(null)
  /**
   * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
   * window.
   */
  private var _binding: FragmentPlannedRideBinding? = null
  private val binding
    get() = _binding!!

  private val topInset = MutableStateFlow(0f)
  /**
   * Compose state holding the plan whose detail is shown; openDetails fills it.
   */
  private val displayDetail = mutableStateOf<PlanDetailInput?>(null)

  /**
   * Maps the navigation mode one-to-one to its analytics identifier; the when is exhaustive, so a
   * new mode forces an update here.
   */
  fun analyticsMode(): RouteChoiceActionModeId =
    when (args.mode) {
      is RouteChoiceMode.Default -> RouteChoiceActionModeId.Default
      is RouteChoiceMode.Chat -> RouteChoiceActionModeId.Chat
      is RouteChoiceMode.DetourSelection -> RouteChoiceActionModeId.DetourSelection
      is RouteChoiceMode.MapMatched -> RouteChoiceActionModeId.MapMatched
      is RouteChoiceMode.PlannedRidePreview -> RouteChoiceActionModeId.PlannedRidePreview
      is RouteChoiceMode.RouteEditOnly -> RouteChoiceActionModeId.RouteEditOnly
    }

  fun answerFirstRide(outcome: FirstRidePromptOutcome, date: LocalDate?) {
    // Does nothing when no sheet is currently presented.
    val sheetState = routeChoiceViewModel.presentations.sheet.value ?: return
    // The prompt id is captured before answering so the log line names the prompt even if the
    // sheet state changes during the callback.
    val promptId = sheetState.promptId
    routeChoiceViewModel.presentations.answerFirstRidePrompt(outcome, date) {
      Timber.d("First ride prompt %s answered: %s", promptId, outcome)
    }
  }

  fun approveEdit() {
    logger.v { "Route edit approved" }
    routeChoiceViewModel.approveEditedChanges()
    // In edit-only mode, approving also commits the highlighted plan for navigation; in other
    // modes the user stays on the choice screen.
    if (args.mode is RouteChoiceMode.RouteEditOnly) {
      val highlightedPlanId = routeChoiceViewModel.highlightedRoutePlanId.value
      if (highlightedPlanId != null) {
        routeChoiceViewModel.onRouteSelectedForNavigation(highlightedPlanId)
      }
    }
  }

  fun cancelEdit() {
    // Edit-only mode has no choice screen to fall back to, so cancelling pops back to the
    // navigation destination instead of restoring a selection.
    if (args.mode is RouteChoiceMode.RouteEditOnly) {
      findNavController().popBackStack(R.id.navigationFragment, false)
      return
    }
    val viewModel = routeChoiceViewModel
    val editingPlansHistory = viewModel.editingPlansHistory
    // The editing history's zza, zzb and zzc members are used as they stand, with zzb read as the
    // undo deque and zza as the current selection flow.
    val undoStack = editingPlansHistory.zzb as ArrayDeque<*>
    @Suppress("UNCHECKED_CAST")
    val currentSelection = editingPlansHistory.zza as MutableStateFlow<Any?>
    // Restore the selection from before the first edit
    val initialSelection =
      (undoStack.firstOrNull() ?: currentSelection.value) as RouteChoiceViewModel.RoutePlanSelectedSet?
    val initialPlanId = initialSelection?.planId
    if (initialPlanId != null) {
      viewModel.onRouteHighlighted(initialPlanId)
    }
    // The history is emptied only after the view model cancels the edit, so the cancel still sees
    // the in-progress state.
    viewModel.cancelOngoingEditChanges()
    (editingPlansHistory.zzc as ArrayDeque<*>).clear()
    undoStack.clear()
    currentSelection.value = null
    // The style panel comes back exposed unless the screen is in maximized mode.
    viewModel.setStylePanelExposed(!viewModel._isMaximizedMode.value)
  }

  fun cancelEditModeOrAlert() {
    // Unsaved edits trigger a dialog where the user can keep (approve) or discard (cancel) them;
    // otherwise the edit is cancelled directly.
    if (routeChoiceViewModel.isEditBack.value) {
      MaterialAlertDialogBuilder(requireContext())
        .setTitle(R.string.edit_mode_exit)
        .setMessage(R.string.edit_mode_exit_message)
        .setPositiveButton(R.string.edit_mode_exit_keep_changes) { _, _ -> approveEdit() }
        .setNegativeButton(R.string.discard) { _, _ -> cancelEdit() }
        .show()
      return
    }
    cancelEdit()
  }

  fun clearColoringDiscovery() {
    // The flag is raised during dismiss so the balloon's dismiss listener can tell this
    // programmatic removal apart from a user dismissal and does not advance the discovery
    // coordinator.
    clearingColoringDiscovery = true
    coloringDiscoveryBalloon?.dismiss()
    coloringDiscoveryBalloon = null
    coloringDiscoveryPresentationId = null
    clearingColoringDiscovery = false
  }

  /**
   * Returns NotApplied for a null or empty list, and PlanUnion for every mode except
   * DetourSelection. A detour with a single plan also falls back to PlanUnion.
   */
  fun getPlanCameraBounds(plans: List<RoutePlan>?): PlanCameraBounds {
    if (plans.isNullOrEmpty()) {
      return PlanCameraBounds.NotApplied
    }
    when (args.mode) {
      is RouteChoiceMode.Default,
      is RouteChoiceMode.Chat,
      is RouteChoiceMode.MapMatched,
      is RouteChoiceMode.PlannedRidePreview,
      is RouteChoiceMode.RouteEditOnly -> return PlanCameraBounds.PlanUnion
      is RouteChoiceMode.DetourSelection -> Unit
    }
    val firstPlan = plans.first()
    if (plans.size == 1) {
      return PlanCameraBounds.PlanUnion
    }
    // Walk all plans from their ends to find the last location they still share.
    val iterators = plans.map { it.inverseLocationIterator() }
    var lastShared: LatLonLocation? = null
    // Each round takes one location from every iterator. The round continues while all of them
    // agree with the first one seen, and the loop ends in a return when any iterator runs out or
    // disagrees.
    while (true) {
      var common: LatLonLocation? = null
      for (iterator in iterators) {
        if (iterator.hasNext()) {
          val location = iterator.next()
          // The first iterator that still has a location sets the value the others must match in
          // this round.
          if (common == null) {
            common = location
            continue
          }
          if (common.lat == location.lat && common.lon == location.lon) {
            continue
          }
        }
        // If no round ever matched fully, there is no shared tail and the union of all plans is
        // used. Otherwise the last fully matching location is where the plans divergence point is
        // taken.
        val divergence = lastShared ?: return PlanCameraBounds.PlanUnion
        // Bound the parts of all plans that lie before the shared tail.
        var minLat = divergence.lat
        var maxLat = divergence.lat
        var minLon = divergence.lon
        var maxLon = divergence.lon
        // Scanning a plan stops at the first point equal to the divergence location, so only the
        // part before the shared tail widens the box. For example, plans ending …A,Y,Z and …B,Y,Z
        // diverge at Y, and the box covers both plans up to Y.
        planLoop@ for (plan in plans) {
          for (leg in plan.legs) {
            for (step in leg.steps) {
              val start = step.start
              if (start.lat == divergence.lat && start.lon == divergence.lon) {
                continue@planLoop
              }
              minLat = min(minLat, start.lat)
              maxLat = max(maxLat, start.lat)
              minLon = min(minLon, start.lon)
              maxLon = max(maxLon, start.lon)
              for (via in step.via) {
                if (via.lat == divergence.lat && via.lon == divergence.lon) {
                  continue@planLoop
                }
                minLat = min(minLat, via.lat)
                maxLat = max(maxLat, via.lat)
                minLon = min(minLon, via.lon)
                maxLon = max(maxLon, via.lon)
              }
              val end = step.end
              if (end.lat == divergence.lat && end.lon == divergence.lon) {
                continue@planLoop
              }
              minLat = min(minLat, end.lat)
              maxLat = max(maxLat, end.lat)
              minLon = min(minLon, end.lon)
              maxLon = max(maxLon, end.lon)
            }
          }
        }
        // The two corners are the south-west (min) and north-east (max) points. The bearing
        // argument is computed from the first plan's start toward the divergence point.
        return PlanCameraBounds.CustomBox(
          listOf(SimpleLocation(minLat, minLon), SimpleLocation(maxLat, maxLon)),
          computeBearing(firstPlan.start, divergence),
        )
      }
      // Reached only after every iterator matched in this round, so lastShared always holds the
      // deepest location common to all plans.
      lastShared = common
    }
  }

  /**
   * The first tap on a plan only highlights it; the action runs only when the plan tapped is
   * already the highlighted one.
   */
  fun launchActionOrHighlightPlan(id: PlanId, action: () -> Unit) {
    val viewModel = routeChoiceViewModel
    if (id == viewModel.highlightedRoutePlanId.value) {
      action()
      return
    }
    viewModel.onRouteHighlighted(id)
  }

  override fun onAttach(context: Context) {
    // Everything the fragment uses later is resolved here, before onCreate first touches the view
    // model through factory.
    super.onAttach(context)
    val component = requireBikeAppComponent()
    getMapStyle = component.getMapStyleUseCase()
    locationPreferences = component.provideLocationPreferencesProvider.get()
    factory = component.viewModelFactory()
    distanceFormatter = component.provideDistanceFormatterProvider.get()
    durationFormatter = component.provideDurationFormatterProvider.get()
    featureDiscoveryRepository = component.featureDiscoveryRepository()
    cycleNowWork = component.cycleNowWorkProvider.get()
    shareRoutePlan = ShareRoutePlanUseCase(
      component.planRepositoryProvider.get(),
      component.provideStringProvider.get(),
    )
    billingPromotionManager = component.billingPromotionManagerProvider.get()
    premiumRepository = component.ucappPremiumRepositoryProvider.get()
    // Changes the status bar appearance as soon as the fragment attaches, before any view exists.
    enabledStatusBarAppearanceForDarkBackground()
    settingsClient = LocationServices.getSettingsClient(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // An analytics event is logged every time the fragment is created, including recreation after
    // a configuration change.
    AnswersUtils.logEvent(GeneratedAnalyticsEvent("RouteSearchFinish"))

    // The creation time is recorded in milliseconds since the epoch.
    timeToInteractiveStartMillis = System.currentTimeMillis()

    val responseId: String?
    val planId: String?
    val planSpec: PlanSpecification?

    val mode = args.mode
    // This reduces each mode to an optional response id, plan id and plan specification. A plan id
    // is kept only when RideActivity.isIdValid accepts it, and only Default carries a
    // specification.
    when (mode) {
      is RouteChoiceMode.Default -> {
        responseId = mode.responseId
        planId = mode.planId?.takeIf { RideActivity.isIdValid(it) }
        planSpec = mode.planSpec
      }

      is RouteChoiceMode.PlannedRidePreview -> {
        responseId = mode.responseId
        planId = mode.planId?.takeIf { RideActivity.isIdValid(it) }
        planSpec = null
      }

      is RouteChoiceMode.RouteEditOnly -> {
        responseId = mode.responseId
        planId = mode.planId?.takeIf { RideActivity.isIdValid(it) }
        planSpec = null
      }

      is RouteChoiceMode.MapMatched -> {
        responseId = mode.responseId
        planId = null
        planSpec = null
      }

      is RouteChoiceMode.DetourSelection -> {
        responseId = mode.responseId
        planId = null
        planSpec = null
      }

      is RouteChoiceMode.Chat -> {
        responseId = null
        planId = null
        planSpec = null
      }
    }

    when (mode) {
      is RouteChoiceMode.Chat -> {
        // Chat mode shows an exact list of plans rather than a routing response.
        routeChoiceViewModel.planInput.value =
          RouteChoiceViewModel.PlanInput.ExactPlans(mode.planIds)
        val highlightedPlanId = mode.highlightedPlanId
        // The requested highlight is used only if it is among the chat plans; otherwise the first
        // plan is highlighted, and an empty list highlights nothing.
        val initialPlan =
          highlightedPlanId?.takeIf { mode.planIds.contains(it) } ?: mode.planIds.firstOrNull()
        if (initialPlan != null) {
          routeChoiceViewModel.onRouteHighlighted(initialPlan)
        }
      }
      else -> {
        // Do not pass plan id to the view model if it is a normal route choice.
        // Response id and specification parameters are already enough.
        // If it is the planned ride preview we need to pass the plan id
        val approvedPlanId = if (planId != null && mode is RouteChoiceMode.PlannedRidePreview) {
          planId
        } else {
          null
        }
        // Without a response id the input is null, so MapMatched and DetourSelection depend on
        // responseId being present to load anything.
        routeChoiceViewModel.planInput.value =
          if (responseId != null) {
            RouteChoiceViewModel.PlanInput.Response(responseId, approvedPlanId)
          } else {
            null
          }

        // Highlight the requested plan
        if (responseId != null && planId != null) {
          // The highlight needs both ids because a PlanId pairs the response with the plan inside
          // it.
          routeChoiceViewModel.onRouteHighlighted(PlanId(responseId, planId))
        }
      }
    }

    // The specification is written for every mode, so non-Default modes explicitly clear it to
    // null.
    routeChoiceViewModel._planSpec.value = planSpec
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // The binding is assembled manually from individual lookups instead of through the binding's
    // inflate helper.
    val rootView = inflater.inflate(R.layout.fragment_route_choice, container, false)

    // Fails fast with the view's resource name when the layout lacks an expected child.
    fun <T : View> requireChild(id: Int): T =
      ViewBindings.findChildViewById<T>(rootView, id)
        ?: throw NullPointerException(
          "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )

    val barSwitcherBackground = requireChild<View>(R.id.bar_switcher_background)
    // Some lookups discard their result and only assert that the view exists in the layout.
    requireChild<Barrier>(R.id.barrier_plan)
    val bgEditRequest = requireChild<View>(R.id.bg_editRequest)
    val buttonMore = requireChild<ImageView>(R.id.button_more)
    val buttonUp = requireChild<ImageView>(R.id.button_up)
    val composeOverlay = requireChild<ComposeView>(R.id.compose_overlay)
    val coordinatorLayout = rootView as CoordinatorLayout
    val groupEditProgress = requireChild<Group>(R.id.group_editProgress)
    val ibMaximizableMode = requireChild<ImageView>(R.id.ib_maximizableMode)
    val ivSelectedStyle = requireChild<ImageView>(R.id.iv_selectedStyle)
    val ivSelectedStyleChevron = requireChild<ImageView>(R.id.iv_selectedStyleChevron)
    val ivSwitchMatch = requireChild<CheckableImageButton>(R.id.iv_switchMatch)
    val ivSwitchPeek = requireChild<CheckableImageButton>(R.id.iv_switchPeek)
    val ivSwitchPollution = requireChild<CheckableImageButton>(R.id.iv_switchPollution)
    val ivSwitchSteepness = requireChild<CheckableImageButton>(R.id.iv_switchSteepness)
    val ivSwitchSurface = requireChild<CheckableImageButton>(R.id.iv_switchSurface)
    val ivSwitchTraffic = requireChild<CheckableImageButton>(R.id.iv_switchTraffic)
    val legendCompose = requireChild<ComposeView>(R.id.legend_compose)
    val mainLayout = requireChild<ConstraintLayout>(R.id.mainLayout)
    val mapButtons = requireChild<ComposeView>(R.id.map_buttons)
    val mapProgressWheel = requireChild<ProgressBar>(R.id.map_progress_wheel)
    val mapView = requireChild<MapView>(R.id.mapView)
    val pagerRouteChoice = requireChild<ComposeView>(R.id.pager_routeChoice)
    requireChild<CircularProgressIndicator>(R.id.pb_editRequest)
    val planInfoComposeView = requireChild<ComposeView>(R.id.plan_info_compose_view)
    val spacePreview = requireChild<Space>(R.id.space_preview)
    val switcherButtons = requireChild<LinearLayout>(R.id.switcher_buttons)
    val switcherButtonsHalfGuideline = requireChild<View>(R.id.switcher_buttons_half_guideline)
    val toggleSelectedStyle = requireChild<ConstraintLayout>(R.id.toggle_selectedStyle)
    val topToolbar = requireChild<ConstraintLayout>(R.id.top_toolbar)
    requireChild<TextView>(R.id.tv_editRequest)

    // The coordinator layout is passed twice, once as the binding root and once as a named child
    // field.
    _binding = FragmentPlannedRideBinding(
      coordinatorLayout,
      barSwitcherBackground,
      bgEditRequest,
      buttonMore,
      buttonUp,
      composeOverlay,
      coordinatorLayout,
      groupEditProgress,
      ibMaximizableMode,
      ivSelectedStyle,
      ivSelectedStyleChevron,
      ivSwitchMatch,
      ivSwitchPeek,
      ivSwitchPollution,
      ivSwitchSteepness,
      ivSwitchSurface,
      ivSwitchTraffic,
      legendCompose,
      mainLayout,
      mapButtons,
      mapProgressWheel,
      mapView,
      pagerRouteChoice,
      planInfoComposeView,
      spacePreview,
      switcherButtons,
      switcherButtonsHalfGuideline,
      toggleSelectedStyle,
      topToolbar,
    )
    return coordinatorLayout
  }

  override fun onDestroyView() {
    logger.v { "Route choice view destroyed" }
    // The balloon is dismissed before the view goes away, with its dismiss listener suppressed.
    clearColoringDiscovery()
    requireActivity()
      .window
      .decorView
      .viewTreeObserver
      .removeOnWindowFocusChangeListener(presentationFocusListener)
    // The visit ends only when the fragment itself is being removed, not when just its view is
    // recreated.
    if (isRemoving) {
      routeChoiceViewModel.presentations.endVisit()
    }
    upAction = null
    routeChoiceMapAdapter = null
    super.onDestroyView()
    // The binding is nulled after super so that teardown running inside super can still reach it.
    _binding = null
  }

  fun onGpxExport(isPremium: Boolean, planId: PlanId, exportOption: Boolean) {
    // Premium users go straight to the GPX download screen; other users get an upsell banner and a
    // logged ad-view event instead.
    if (isPremium) {
      findNavController().navigate(
        RouteChoiceFragmentDirections.showGpxDownloadFragment(planId, exportOption)
      )
      return
    }
    val banner = HeroUtils.createPlusDropdownBanner(
      requireContext(),
      R.string.bralafen_plus_banner_gpx_export,
    ) {
      billingPromotionManager.showPlusPromotion(requireActivity())
    }
    // The banner opens below the privacy view and launches the plus promotion when tapped.
    banner.showAsDropDown(binding.ivPrivacy)
    AnswersUtils.logEvent(
      GeneratedAnalyticsEvent(
        "PlusAdView",
        mapOf(
          "content_id" to StringValue("route_export"),
          "screen_id" to StringValue(screenId),
        ),
      )
    )
  }

  override fun onResume() {
    super.onResume()
    presentationResumed = true
    // The focus listener only reports changes, so the current focus is read directly on resume.
    presentationWindowFocused = view?.hasWindowFocus() == true
    // Resuming clears the editor-opening guard set by savePlan, so the user can open the editor
    // again after returning.
    plannedRideEditorOpeningPlanId.value = null
    updatePresentationAvailability()

    AnswersUtils.logScreenView(this)
  }

  override fun onPause() {
    super.onPause()
    // Pausing makes the surface not visible, which stops the presentation clock and clears the
    // discovery balloon.
    presentationResumed = false
    updatePresentationAvailability()
  }

  /**
   * Activity result launchers must be registered before the fragment starts, which is why they are
   * field initializers.
   */
  private val startNavLauncher =
    registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
      // The permission result is not inspected. Location settings are always checked next, and any
      // failure that cannot be resolved still lets navigation start.
      settingsClient
        .checkLocationSettings(LocationSettingsRequest.Builder().build())
        .addOnSuccessListener { onNavigationRequest() }
        .addOnFailureListener { error ->
          if (error is ResolvableApiException) {
            // A resolvable failure shows the system dialog for changing location settings; its
            // result is handled by settingsResolveLauncher.
            settingsResolveLauncher.launch(
              IntentSenderRequest.Builder(error.resolution).build()
            )
          } else {
            onNavigationRequest()
          }
        }
    }

  private val settingsResolveLauncher =
    registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
      if (result.resultCode == Activity.RESULT_OK) {
        onNavigationRequest()
      }
    }

  /**
   * Both back-press callbacks are created disabled, so back presses pass through them until they
   * are enabled.
   */
  private val editModeBackPressCallback =
    object : OnBackPressedCallback(false) {
      override fun handleOnBackPressed() {
        cancelEditModeOrAlert()
      }
    }

  private val editOnlyModeBackPressCallback =
    object : OnBackPressedCallback(false) {
      override fun handleOnBackPressed() {
        cancelEdit()
      }
    }

  fun onNavigationRequest() {
    // The context must be a RideActivity for navigation to start; if it is not, planToStart is
    // left as it was.
    val activity = context as? RideActivity ?: return
    val planId = planToStart
    // The pending plan is consumed before the null check, so a second launcher callback cannot
    // start the same plan again.
    planToStart = null
    if (planId == null) return

    activity.startNavigation(
      planId,
      args.mode is RouteChoiceMode.Default || args.mode is RouteChoiceMode.Chat,
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    collectPlusActivatedEvents(premiumRepository)
    val mode = args.mode as? RouteChoiceMode.Default
    // The snackbar appears only on first creation (no saved state) and only when Default mode asks
    // for it.
    if (mode != null &&
      savedInstanceState == null &&
      mode.showPostIntroRouteReadySnackbar
    ) {
      Snackbar.make(
        binding.parametersLayout,
        binding.parametersLayout.resources.getText(
          R.string.post_intro_route_ready_snackbar
        ),
        Snackbar.LENGTH_LONG,
      ).show()
      // This flag must be set before discoveryCoordinator.initialize below, which receives it.
      postIntroRouteReadySnackbarShown = true
    }

    // Registered with the view lifecycle owner so the callbacks are removed automatically when the
    // view is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner,
      editModeBackPressCallback,
    )
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner,
      editOnlyModeBackPressCallback,
    )

    supportedTags = IntPair.getSupportedTagsForFlavor().toImmutableSet()

    val adapterConfig = zzc(binding.mapView)
    adapterConfig.zze = null
    adapterConfig.zzc = MultipartEvent.Epilogue.toSimpleLocation(locationPreferences.lastLocation)
    adapterConfig.zzd = supportedTags
    // Offers every coloring except DEFAULT, and includes POLLUTION only when the air-pollution
    // feature flag is on.
    adapterConfig.zzf =
      ColoringMode.entries
        .filter { coloring ->
          coloring != ColoringMode.POLLUTION || UcFeatureFlags.airPollution
        }
        .filter { it != ColoringMode.DEFAULT }
        .toSet()
    adapterConfig.zzi = ColoringMode.IS_MATCH
    adapterConfig.zzg = args.mode is RouteChoiceMode.RouteEditOnly
    // The adapter is built once per view, from the configuration filled in above.
    routeChoiceMapAdapter = BralafenRouteChoiceAdapter(adapterConfig)

    // The discovery coordinator learns whether this is the default flow and whether the intro
    // snackbar already took the user's attention.
    routeChoiceViewModel.discoveryCoordinator.initialize(
      args.mode is RouteChoiceMode.Default,
      postIntroRouteReadySnackbarShown,
    )

    routeChoiceViewModel.initializePresentations(args.mode is RouteChoiceMode.Default)

    // Focus changes from the whole window, not just this view, update presentation availability.
    requireActivity()
      .window
      .decorView
      .viewTreeObserver
      .addOnWindowFocusChangeListener(presentationFocusListener)

    // The pollution toggle joins the group only when the feature flag is on, so the group's
    // members match the colorings offered to the adapter.
    val planViewToggleButtons =
      if (UcFeatureFlags.airPollution) {
        arrayOf(
          binding.parameterElevationGain,
          binding.parameterMatch,
          binding.swipeRefresh,
          binding.recyclerMembers,
          binding.pbLoading,
          binding.pbMapLoading,
        )
      } else {
        arrayOf(
          binding.parameterElevationGain,
          binding.parameterMatch,
          binding.swipeRefresh,
          binding.recyclerMembers,
          binding.pbLoading,
        )
      }
    val toggleGroup = CheckableButtonGroup(*planViewToggleButtons)
    // All toggles start disabled and the first one starts checked.
    for (button in toggleGroup.members) {
      button.isEnabled = false
    }
    toggleGroup.check(binding.parameterElevationGain)
    planViewToggles = toggleGroup

    // Each toggle routes through selectColoringMode, so analytics and discovery tracking happen
    // for every choice.
    binding.parameterMatch.setOnClickListener { selectColoringMode(ColoringMode.PEEK) }
    binding.parameterElevationGain.setOnClickListener { selectColoringMode(ColoringMode.IS_MATCH) }
    binding.swipeRefresh.setOnClickListener { selectColoringMode(ColoringMode.TRAFFIC) }
    binding.recyclerMembers.setOnClickListener { selectColoringMode(ColoringMode.SURFACE) }
    binding.pbLoading.setOnClickListener { selectColoringMode(ColoringMode.STEEPNESS) }
    // The pollution toggle's visibility is read once here, from the view model's current value.
    binding.pbMapLoading.isVisible = routeChoiceViewModel.airPollutionColoringEnabled.value
    binding.pbMapLoading.setOnClickListener { selectColoringMode(ColoringMode.POLLUTION) }

    binding.tvName.setOnClickListener { routeChoiceViewModel.setStylePanelExposed(true) }
    binding.groupExpectedSpeed.setOnClickListener {
      // Each tap flips maximized mode.
      routeChoiceViewModel._isMaximizedMode.value = !routeChoiceViewModel._isMaximizedMode.value
    }

    when (val mode = args.mode) {
      is RouteChoiceMode.PlannedRidePreview -> {
        binding.tvDateLabel.isGone = true
        binding.tvDescription.isVisible = true
        // compareAndSet replaces only PanelMode.None, so a panel mode the view model already
        // holds, for example after view recreation, is kept.
        routeChoiceViewModel._panelMode.compareAndSet(
          RouteChoiceViewModel.PanelMode.None,
          if (!mode.isJoined) {
            // Riders who have not joined get the join panel, and joined riders get the navigate
            // panel.
            RouteChoiceViewModel.PanelMode.PlannedRideJoin(
              localId = mode.localId
            )
          } else {
            RouteChoiceViewModel.PanelMode.PlannedRideNavigate(
              localId = mode.localId
            )
          },
        )
      }

      is RouteChoiceMode.MapMatched -> {
        binding.tvDateLabel.isGone = true
        binding.tvDescription.isVisible = true
        routeChoiceViewModel._panelMode.compareAndSet(
          RouteChoiceViewModel.PanelMode.None,
          RouteChoiceViewModel.PanelMode.MapMatched,
        )
      }

      is RouteChoiceMode.RouteEditOnly -> {
        // The highlight set in onCreate chooses the plan to edit; it may be null if no valid plan
        // id was passed.
        val approvedPlanId = routeChoiceViewModel.highlightedRoutePlanId.value
        routeChoiceViewModel.prepareRouteEdit(approvedPlanId)
      }

      is RouteChoiceMode.Default,
      is RouteChoiceMode.Chat -> {
        binding.tvDateLabel.isVisible = true
        binding.tvDescription.isGone = true
      }

      is RouteChoiceMode.DetourSelection -> {
        binding.tvDateLabel.isGone = true
        binding.tvDescription.isVisible = true
      }

    }

    // Fix to left-bottom
    binding.mapView.logo.position = Gravity.START or Gravity.BOTTOM
    binding.mapView.attribution.position = Gravity.START or Gravity.BOTTOM

    // Pitch and all inertial motion are turned off, so the map stops as soon as a gesture ends.
    binding.mapView.gestures.updateSettings {
      pitchEnabled = false
      rotateDecelerationEnabled = false
      pinchToZoomDecelerationEnabled = false
      scrollDecelerationEnabled = false
    }

    binding.mapView.scalebar.enabled = false

    // Both overlay layers are added to the map once per view.
    UnifiedHeatmapLayer.addHeatmaps(binding.mapView)
    AirPollutionLayer.addAirPollution(binding.mapView)

    binding.tvDateLabel.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
      bottomInsetByPanel.value = v.height.toFloat()
    }

    binding.tvDescription.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
      bottomInsetByPanel.value = v.height.toFloat()
    }

    binding.toolbar.setViewCompositionStrategy(
      ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
    )
    binding.toolbar.setContent {
      MovableContent.CompactText(TablerIcons.Outline.Info) {
        AtlasHeadlineMedium(
          text = stringResource(R.string.export_description),
          modifier = Modifier.padding(start = 16.dp),
          textAlign = TextAlign.Start,
          maxLines = 1,
          color = AtlasColors.blackFg,
        )
      }
    }
    with(binding.tvDate) {
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        AtlasTheme {
          val selectedDate by
            routeChoiceViewModel.rideDate.collectAsStateWithLifecycle(initialValue = null)
          PlusScreenBottomSheet.DateSelector(
            planDate = selectedDate,
            modifier = Modifier.fillMaxWidth(),
            onDateChanged = { chosenDate, isDateBeingChosen ->
              routeChoiceViewModel.setRideDate(chosenDate)
              routeChoiceViewModel.setIsDateBeingChosen(isDateBeingChosen)
            },
          )
        }
      }
    }

    // The collectors run only while the view is started and restart on each start.
    Navigation.repeatOnViewStarted(this) {
      routeChoiceViewModel.activeRoutePlans.collect { selectedSet ->
        isPlanLoaded = !selectedSet?.plans.isNullOrEmpty()
        for (button in planViewToggles.members) {
          button.isEnabled = isPlanLoaded
        }
        updatePresentationAvailability()
      }
    }

    Navigation.repeatOnViewStarted(this) {
      routeChoiceViewModel.editModeActive.collect { active ->
        editModeBackPressCallback.isEnabled = active && args.mode !is RouteChoiceMode.RouteEditOnly
        editOnlyModeBackPressCallback.isEnabled = active && args.mode is RouteChoiceMode.RouteEditOnly
      }
    }

    Navigation.repeatOnViewStarted(this) {
      snapshotFlow { displayDetail.value }.collect { detail ->
        presentationDetailsOpen = detail != null
        updatePresentationAvailability()
      }
    }

    Navigation.repeatOnViewStarted(this) {
      routeChoiceViewModel.discoveryState.collect { state ->
        if (discoverySurfaceStarted) {
          renderColoringDiscovery(state.activePresentation)
        }
      }
    }

    ViewCompat.setOnApplyWindowInsetsListener(
      binding.tvPrivacy,
    ) { v, insets ->
      v.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
      insets
    }

    ViewCompat.setOnApplyWindowInsetsListener(
      binding.parametersLayout,
    ) { _, insets ->
      // Set up bottom inset for properly positioning MapView controls
      bottomInsetByPager.value =
        insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom.toFloat()
      // Consuming the insets stops them from reaching the children of parametersLayout.
      WindowInsetsCompat.CONSUMED
    }

    binding.tvDateLabel.setViewCompositionStrategy(
      ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
    )

    binding.tvDescription.setViewCompositionStrategy(
      ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
    )

    with(binding.buttonInvite) {
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        AtlasTheme {
          // The invite button's click handler does nothing.
          AtlasButtonSecondary(
            modifier =
              Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            onClick = {},
            heightInDpOverride = 56.dp,
          ) {
            AtlasTitleMedium(
              text = stringResource(R.string.route_choice_invite_button),
              textAlign = TextAlign.Center,
              color = AtlasColors.blackFg,
            )
          }
        }
      }
    }

    binding.tvDateLabel.setContent {
      AtlasTheme {
        val planSpecification by
          routeChoiceViewModel.planSpecification.collectAsStateWithLifecycle(null)

        // The callout is shown only once a plan specification is available, and edits from it are
        // applied back to the view model.
        planSpecification?.let { spec ->
          FeatureDiscoveryEntryCallout(
            modifier =
              Modifier
                .widthIn(max = 290.dp)
                .testTag(FEATURE_DISCOVERY_ENTRY_CALLOUT_TEST_TAG),
            spec = spec,
            onEdit = { next ->
              routeChoiceViewModel.applyPlanChanges(next)
            },
          )
        }
      }
    }
  }

  fun openDetails(planId: PlanId) {
    // Opening details counts as using the Details hint even when no hint was being shown.
    routeChoiceViewModel.discoveryCoordinator.onFeatureUsed(RouteChoiceDiscoveryHint.Details)
    val mode = args.mode
    // Planned-ride previews do not log the detail-shown event.
    if (mode !is RouteChoiceMode.PlannedRidePreview) {
      AnswersUtils.logEvent(GeneratedAnalyticsEvent("RouteDetailShow"))
    }
    // Only PlannedRidePreview passes its localId along with the plan id.
    displayDetail.value =
      when (mode) {
        is RouteChoiceMode.Default,
        is RouteChoiceMode.Chat -> PlanDetailInput(planId)
        is RouteChoiceMode.MapMatched -> PlanDetailInput(planId)
        is RouteChoiceMode.RouteEditOnly -> PlanDetailInput(planId)
        is RouteChoiceMode.PlannedRidePreview -> PlanDetailInput(planId, mode.localId)
        is RouteChoiceMode.DetourSelection -> PlanDetailInput(planId)
      }
  }

  fun renderColoringDiscovery(presentation: RouteChoiceDiscoveryPresentation?) {
    // Any active presentation that is not the coloring hint, or none, removes the balloon.
    if (presentation?.hint != RouteChoiceDiscoveryHint.Coloring) {
      clearColoringDiscovery()
      return
    }
    val presentationId = presentation.id
    // The same presentation id is never shown twice, so repeated state emissions do not flicker
    // the balloon.
    if (coloringDiscoveryPresentationId == presentationId) {
      return
    }
    clearColoringDiscovery()
    // The balloon anchors to the first shown view from the two candidates.
    val anchor =
      binding.plannedRideContent.takeIf { it.isShown }
        ?: binding.tvName.takeIf { it.isShown }
    if (anchor == null) {
      // If neither anchor is shown, this presentation is skipped by advancing past it.
      routeChoiceViewModel.discoveryCoordinator.advance(presentationId)
      return
    }
    coloringDiscoveryPresentationId = presentationId
    val balloon = RepositoryUtils.showToolTipBottom(
      this,
      anchor,
      R.string.progressive_route_choice_coloring_hint,
    )
    // Only a dismissal the user makes advances the coordinator; dismissals from
    // clearColoringDiscovery are ignored through the clearingColoringDiscovery flag.
    balloon.setOnBalloonDismissListener {
      if (!clearingColoringDiscovery) {
        coloringDiscoveryBalloon = null
        coloringDiscoveryPresentationId = null
        routeChoiceViewModel.discoveryCoordinator.advance(presentation.id)
      }
    }
    coloringDiscoveryBalloon = balloon
    // The coordinator is told the hint was shown only after the balloon exists and its listener is
    // set.
    routeChoiceViewModel.discoveryCoordinator.onPresentationShown(presentationId)
  }

  fun savePlan(planId: PlanId) {
    // Only one editor can open at a time. A second tap while the guard is set, for any plan,
    // returns immediately.
    if (!plannedRideEditorOpeningPlanId.compareAndSet(null, planId)) {
      return
    }
    AnswersUtils.logEvent(
      GeneratedAnalyticsEvent(
        "RouteChoiceAction",
        mapOf(
          "action_id" to StringValue("save_plan"),
          "mode_id" to StringValue(analyticsMode().propertyValue),
          "plan_id" to IntValue(FlowUtil.planIdToAnalytics(planId.planId)),
        ),
      )
    )
    routeChoiceViewModel.discoveryCoordinator.onFeatureUsed(RouteChoiceDiscoveryHint.Save)
    Timber.v("setPlannedRideSaveListener")
    // The listener removes itself the first time the editor sends a save result.
    setFragmentResultListener("PLANNED_RIDE_SAVE_EVENT") { _, _ ->
      Timber.v("clearPlannedRideSaveListener")
      clearFragmentResultListener("PLANNED_RIDE_SAVE_EVENT")
    }
    // If navigation fails, the listener and the guard are both reset; on success the guard stays
    // set until onResume.
    if (!ViewUtils.safeNavigate(
        findNavController(),
        RouteChoiceFragmentDirections.openPlannedRideEdit(planId),
      )
    ) {
      Timber.v("clearPlannedRideSaveListener")
      clearFragmentResultListener("PLANNED_RIDE_SAVE_EVENT")
      plannedRideEditorOpeningPlanId.value = null
    }
  }

  fun selectColoringMode(mode: ColoringMode) {
    val viewModel = routeChoiceViewModel
    val contentId =
      when (mode.ordinal) {
        0, 1, 6 -> RouteChoiceColoringSelectedContentId.IsMatch
        2 -> RouteChoiceColoringSelectedContentId.Peek
        3 -> RouteChoiceColoringSelectedContentId.Traffic
        4 -> RouteChoiceColoringSelectedContentId.Surface
        5 -> RouteChoiceColoringSelectedContentId.Steepness
        7 -> RouteChoiceColoringSelectedContentId.AirPollution
        else -> throw NoWhenBranchMatchedException()
      }
    AnswersUtils.logEvent(
      GeneratedAnalyticsEvent(
        "RouteChoiceColoringSelected",
        mapOf("content_id" to StringValue(contentId.propertyValue)),
      )
    )
    // The view model holds the mode that is actually applied; the analytics event above is logged
    // first.
    viewModel.coloringMode.value = mode
    // Choosing IS_MATCH or DEFAULT does not count as using the coloring feature.
    if (mode != ColoringMode.IS_MATCH && mode != ColoringMode.DEFAULT) {
      viewModel.discoveryCoordinator.onFeatureUsed(RouteChoiceDiscoveryHint.Coloring)
    }
  }

  fun updatePresentationAvailability() {
    // Focus changes and lifecycle callbacks can arrive with no view, and the rendering below needs
    // binding.
    if (_binding == null) {
      return
    }
    val visible =
      presentationResumed &&
        !routeChoiceViewModel.activeRoutePlans.value?.plans.isNullOrEmpty()
    val blocked =
      !(presentationWindowFocused &&
        !presentationDetailsOpen &&
        !routeChoiceViewModel.editModeActive.value &&
        plannedRideEditorOpeningPlanId.value == null &&
        findNavController().currentDestination?.id == R.id.routeChoiceFragment)

    val coordinator = routeChoiceViewModel.presentations.coordinator
    // The presentation clock is updated only on a real change to the visible or blocked state, so
    // repeated calls do not restart it.
    if (coordinator.visible != visible || coordinator.blocked != blocked) {
      // Accumulate the time the presentation surface has been available so far
      val resumedAt = coordinator.resumedAt
      if (resumedAt != null) {
        // The time since the last resume is added to elapsed. For example, resumedAt 1000 with now
        // 4000 adds 3000 to elapsed.
        coordinator.elapsed = coordinator.elapsed + (coordinator.now() - resumedAt)
      }
      coordinator.resumedAt = null
      coordinator.visible = visible
      coordinator.blocked = blocked
      // The clock restarts only when the surface is visible, unblocked and the visit has not
      // ended.
      coordinator.resumedAt =
        if (visible && !blocked && !coordinator.ended) coordinator.now() else null
      coordinator.logger.d {
        "Availability visible=" + coordinator.visible + " blocked=" + coordinator.blocked
      }
      coordinator.evaluate()
    }

    val surfaceStarted = visible && !blocked
    discoverySurfaceStarted = surfaceStarted
    val discoveryCoordinator = routeChoiceViewModel.discoveryCoordinator
    if (surfaceStarted) {
      // The coordinator's surface is started only once per available period, and never after
      // discovery has finished. On start, the current presentation is re-reported as shown and any
      // pending one is scheduled.
      if (!discoveryCoordinator.finished && !discoveryCoordinator.surfaceStarted) {
        discoveryCoordinator.surfaceStarted = true
        val activePresentation = discoveryCoordinator._state.value.activePresentation
        if (activePresentation != null) {
          discoveryCoordinator.onPresentationShown(activePresentation.id)
        }
        discoveryCoordinator.schedulePendingPresentation()
      }
      // The balloon is rendered on every call while available; renderColoringDiscovery ignores a
      // presentation it is already showing.
      renderColoringDiscovery(routeChoiceViewModel.discoveryState.value.activePresentation)
      return
    }
    // When unavailable, pending discovery timers are cancelled and the balloon is removed, so
    // nothing appears over another screen or a paused fragment.
    discoveryCoordinator.surfaceStarted = false
    discoveryCoordinator.delayJob?.cancel()
    discoveryCoordinator.presentationJob?.cancel()
    clearColoringDiscovery()
  }

  companion object
}
