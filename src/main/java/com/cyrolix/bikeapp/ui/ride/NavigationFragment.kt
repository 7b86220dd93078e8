/*
 * Hosts the ride screen: a Compose map, a Compose instruction overlay and an in-ride settings
 * panel in one view binding, driven by the activity-scoped navigation view model's state.
 * Dependencies come from the application component in onAttach, the finish result listener and
 * back handler are set in onCreate, and the view observers start in onViewCreated, each running
 * only while the view is started. onStart and onStop pair up the keep-screen-on flag, and onStart
 * also offers the power-saving panel and any pending stop dialog. Back presses, the overlay's
 * finish action and a pending stop request all go through openFinishRideDialog, whose confirmation
 * returns to the listener set in onCreate.
 */
package com.cyrolix.bikeapp.ui.ride

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.insets.GradientProtection
import androidx.core.view.insets.ProtectionLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.marginLeft
import androidx.core.view.marginRight
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import com.google.android.gms.location.LocationServices
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.ui.ride.inride.InRideButton
import com.cyrolix.bikeapp.core.utils.isLocationPowerSaveMode
import com.cyrolix.bikeapp.databinding.FragmentNavigationBinding
import com.cyrolix.bikeapp.databinding.PowerSavingInfoBinding
import com.cyrolix.bikeapp.databinding.WeakGpsBinding
import com.cyrolix.bikeapp.location.RideServices
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.preferences.LocationPreferences
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.ui.history.RideFinishDialog
import com.cyrolix.bikeapp.ui.history.`RideFinishDialog$Companion`
import com.cyrolix.bikeapp.ui.history.`RideFinishDialog$FinishReason`
import com.cyrolix.bikeapp.ui.main.MapLayerViewModel
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase
import com.cyrolix.bikeapp.ui.places.SelectedPlaceViewModel
import com.cyrolix.bikeapp.ui.ride.dimming.BatterySaverViewModel
import com.cyrolix.bikeapp.ui.ride.progress.NavigationFeedbackViewModel
import com.cyrolix.bikeapp.ui.ride.progress.NavigationViewModel
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.Side
import kotlin.math.min
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import tech.bralafen.navigation.base.Manoeuvre
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter
import timber.log.Timber

class NavigationFragment : Fragment(), AnalyticsScreen {
    override val screenId: String = "Navigation"
    /**
     * Activity-scoped, so other fragments of the same activity share this navigation, selected
     * place, battery saver and map layer state; each is built by factory, which is only set in
     * onAttach, so none may be read before attach.
     */
    internal val navigationViewModel: NavigationViewModel by activityViewModels { factory }
    internal val selectedPlaceViewModel: SelectedPlaceViewModel by activityViewModels { factory }
    internal val batterySaverViewModel: BatterySaverViewModel by activityViewModels { factory }
    private val mapLayerViewModel: MapLayerViewModel by activityViewModels { factory }
    /**
     * Scoped to this fragment, unlike the others, so its feedback state ends when this fragment is
     * finally destroyed.
     */
    internal val feedbackViewModel: NavigationFeedbackViewModel by viewModels { factory }

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment is created; the result code of the text-to-speech data check goes
     * straight to the view model.
     */
    internal val ttsCheckLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            navigationViewModel.onTtsCheckResult(result.resultCode)
        }

    /**
     * Set in onAttach from the application component; reading any of these lateinit fields before
     * then throws.
     */
    lateinit var factory: ViewModelFactory

    lateinit var getMapStyle: GetMapStyleUseCase

    lateinit var userPreferences: UserPreferences

    lateinit var locationPreferences: LocationPreferences

    lateinit var durationFormatter: DurationFormatter

    lateinit var distanceFormatter: DistanceFormatter

    lateinit var clock: Clock

    /**
     * The feedback confirmation dialog, kept so onDestroy can dismiss it.
     */
    internal var activeAlert: AlertDialog? = null
    /**
     * Started in onStart and cancelled and cleared in onStop, so at most one runs at a time.
     */
    private var keepScreenOnJob: Job? = null
    /**
     * Non-null only between onCreateView and onDestroyView; CameraPaddingUpdater and the click
     * listener read it directly.
     */
    internal var _binding: FragmentNavigationBinding? = null

    /**
     * Bottom margin of the settings panel, 0 at first; the collector in onViewCreated applies each
     * new value.
     */
    private val sheetPeekHeight = MutableStateFlow(0)
    private val instructionDodgeX = MutableStateFlow(0)
    private val instructionDodgeY = MutableStateFlow(0)
    internal val instructionDodgeHeight = MutableStateFlow(0)
    /**
     * Copy of the view model's debug polygon that the map composable reads as Compose state.
     */
    private val debugPolygon = MutableStateFlow<Any?>(null)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast assumes the application is BikeApp and throws otherwise.
        val component = (requireActivity().application as BikeApp).component
        getMapStyle = component.getMapStyleUseCase()
        // Provider results are cast to concrete types; any other type fails here with a
        // ClassCastException.
        locationPreferences = component.provideLocationPreferencesProvider.get() as LocationPreferences
        factory = component.viewModelFactory()
        distanceFormatter = component.provideDistanceFormatter()
        durationFormatter = component.provideDurationFormatterProvider.get() as DurationFormatter
        component.provideAuthProvider.get()
        userPreferences = component.provideUserPreferences()
        clock = component.provideClock()

        // The cast requires the attaching context to be an Activity.
        val activity = context as Activity
        LocationServices.getFusedLocationProviderClient(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs only on an explicit confirm; a bundle without CONFIRM_KEY counts as not confirmed
        // and leaves the ride running. Tracking, navigation and progress are all cleared before
        // the back stack is popped (back to the route choice of a navigation).
        setFragmentResultListener(FinishDialogId) { _, bundle ->
            if (bundle.getBoolean(RideFinishDialog.CONFIRM_KEY, false)) {
                navigationViewModel.stopRideTracking()
                navigationViewModel.stopNavigation()
                navigationViewModel.resetProgress()
                // With nothing under the ride screen (a ride from the home FAB) the ride screen closes.
                if (!findNavController().popBackStack()) activity?.finish()
            }
        }
        // Tied to this fragment's lifecycle, so back presses are intercepted only while it is at
        // least started; back never pops the screen directly but opens the finish dialog, passing
        // whether navigation runs as the tracking flag.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            onBackPressed = {
                openFinishRideDialog(isNavigationFinished = false, navigationViewModel.isNavigating.value)
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentNavigationBinding.inflate(inflater, container, false)
        // Lets the system choose the orientation on this screen, so both the landscape and
        // portrait layouts handled below can occur.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding a destroyed view tree, since the
        // fragment can outlive its view on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.mapView as ComposeView).setContent {
            val polygon by debugPolygon.collectAsState()
            NavigationMap(
                navigationViewModel = navigationViewModel,
                mapLayerViewModel = mapLayerViewModel,
                getMapStyle = getMapStyle,
                debugPolygon = polygon,
                onClickPlace = { place -> selectedPlaceViewModel.setSelectedPlace(place) },
            )
        }

        // Runs only while the view is started, so the copy stops updating while the screen is in
        // the background.
        repeatOnViewStarted {
            navigationViewModel.debugPolygon.collect {
                debugPolygon.value = it
            }
        }

        // Pad the content by system bars, display cutout and system overlays on all sides
        Insetter.builder()
            .padding(
                WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.displayCutout() or
                    WindowInsetsCompat.Type.systemOverlays(),
                Side.ALL,
            )
            .applyToView(binding.contentLayout)

        (binding.protectionLayout as ProtectionLayout).setProtections(listOf(GradientProtection(WindowInsetsCompat.Side.TOP)))

        repeatOnViewStarted {
            // Each navigation state rebinds the battery saver. Preview counts as navigating;
            // transport mode needs a current instruction and a track sequence position other than
            // 0, e.g. position 0 with an instruction gives false. Orientation is read again on
            // each emission.
            navigationViewModel.state.collect { state ->
                batterySaverViewModel.bind(
                    isNavigation = true,
                    isBatterySaverEnabled = state.isBatterySaverEnabled,
                    isNavigating = state.isNavigating || state.isNavigationPreview,
                    isOrientationPortrait = !isOrientationLandscape(),
                    isInTransportMode = state.navigationInstruction != null && state.navigationProgress.trackPosition.sequencePosition != 0,
                )
            }
        }

        // The button is hidden while tracking (see followButtons).
        binding.followButton.setOnClickListener { navigationViewModel.focusOnTracking() }
        // The screen's observers (follow button, tracking events, feedback), each in its own child.
        repeatOnViewStarted { NavigationFragmentSuspendAction(this@NavigationFragment, null, 2).invoke(this) }
        repeatOnViewStarted {
            sheetPeekHeight.collect {
                // Start and end margins both take the smaller of the root's side margins, e.g.
                // left 16 and right 8 give 8 on both sides; the bottom margin follows the sheet's
                // peek height.
                val min = min(view.marginRight, view.marginLeft)
                binding.settingsCompose.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.marginStart = min
                    this.marginEnd = min
                    this.bottomMargin = it
                }
            }
        }

        // LiveData observers tied to the view lifecycle that forward place selection and panel
        // state to the navigation view model.
        selectedPlaceViewModel.selectedPlace.observe(viewLifecycleOwner) {
            navigationViewModel.onPlaceSelected(it)
        }
        selectedPlaceViewModel.panelState.observe(viewLifecycleOwner) {
            navigationViewModel.onPanelStateChanged(it)
        }

        binding.fabTtf.setOnClickListener {
            // The check's result arrives in ttsCheckLauncher.
            ttsCheckLauncher.launch(Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA))
        }
        repeatOnViewStarted {
            // Keeps the button's activated state in step with whether voice guidance should be
            // active.
            navigationViewModel.shouldVoiceActiveFlow.collectLatest {
                binding.fabTtf.isActivated = it
            }
        }

        (binding.navigationComposeOverlay as ComposeView).setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        (binding.navigationComposeOverlay as ComposeView).setContent {
            // The whole state is collected, so the overlay recomposes on every emission.
            val state by navigationViewModel.state.collectAsState()
            // The finish action passes isNavigationFinished = true with the current navigating
            // flag, which openFinishRideDialog maps to a reason; the done toggle writes straight
            // to the view model.
            NavigationOverlay(
                navigationProgress = state.navigationProgress,
                isNavigating = state.isNavigating || state.isNavigationPreview,
                isNavigationFinished = state.isNavigationFinished,
                isOffRoute = state.isOffRoute,
                currentInstruction = state.navigationInstruction,
                nextInstruction = state.nextNavigationInstruction,
                laneGuidance = state.laneGuidance,
                durationFormatter = durationFormatter,
                distanceFormatter = distanceFormatter,
                isNightMode = state.isNightMode,
                laneGuidanceBottomPadding = 0.dp,
                onFinishNavigation = {
                    openFinishRideDialog(isNavigationFinished = true, state.isNavigating)
                },
                onDoneClick = { isDone ->
                    navigationViewModel.isNavigationFinished = isDone
                },
            )
        }

        (binding.settingsCompose as ComposeView).setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        (binding.settingsCompose as ComposeView).setContent {
            val state by navigationViewModel.state.collectAsState()
            // The alternative route banner appears only while there are alternatives to show.
            if (state.alternativeRoutesToShow.isNotEmpty()) {
                RouteProgressBanner(
                    state.alternativeRoutesToShow,
                    modifier = Modifier.padding(bottom = 16.dp),
                    onUseRoute = navigationViewModel::useAlternativeRoute,
                )
            }
            // The in-ride settings: the navigation settings while navigating, else the tracking settings.
            TextButton(onClick = {
                (findNavController() as NavHostController).safeNavigateFrom(
                    R.id.navigationFragment,
                    ActionOnlyNavDirections(if (state.isNavigating) R.id.openNavigationSettings else R.id.openTrackingSettings),
                )
            }) { Text(stringResource(R.string.ride_settings_button)) }
            // While navigating, the in-ride row's Detour button opens the detour form.
            if (state.isNavigating) {
                // Top padding of 48.dp spaces it below the settings button.
                InRideButton(stringResource(R.string.navigation_detour_action), R.drawable.road_closure, {
                    (findNavController() as NavHostController).safeNavigateFrom(R.id.navigationFragment, ActionOnlyNavDirections(R.id.detourFragment))
                }, Modifier.padding(top = 48.dp))
            }
        }

        // The bearing debug marker is turned on only by this boolean preference, default false,
        // and never turned off here.
        if (userPreferences.preferences.getBoolean("com.cyrolix.bikeapp.CIUXOQCX", false)) {
            binding.debugMarkerBearing.isVisible = true
        }
        RideServices.recoverSessions(navigationViewModel.getApplication())

        // The battery saver: a close manoeuvre wakes the screen, its sleep opens the dimmed instructions.
        val onStart = NavigationFragmentOnStart(this)
        repeatOnViewStarted { onStart.collectInstruction() }
        repeatOnViewStarted { onStart.collectSleepEventCombined() }
    }

    override fun onStart() {
        super.onStart()
        Timber.Forest.v("onStart")
        // Everything below needs the activity; without one onStart only logs.
        val activity = getActivity()
        if (activity != null) {
            keepScreenOnJob = lifecycleScope.launch {
                // The flag is added only on a true emission; it is cleared in onStop, not when
                // navigation ends.
                navigationViewModel.isNavigating.collect { isNavigating ->
                    if (isNavigating) {
                        activity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }
                }
            }
            // Checked on every start: the panel is offered only while the view model's dismissed
            // flag is false and location power save mode is on.
            if (!navigationViewModel.isPowerSavingModeDialogDismissed) {
                if (isLocationPowerSaveMode(activity)) {
                    AnswersUtils.logEvent(GeneratedAnalyticsEvent("PowerSavingIsActiveShown", emptyMap()))
                    (binding.powerSavingPanel as PowerSavingInfoBinding).powerSavingText.text =
                        getString(R.string.power_save_mode_hint)
                    (binding.powerSavingPanel as PowerSavingInfoBinding).powerSavingIcon.setImageResource(R.drawable.battery_alert_24)
                    (binding.powerSavingPanel as PowerSavingInfoBinding).root.isVisible = true
                    (binding.powerSavingPanel as PowerSavingInfoBinding).powerSavingHide.setOnClickListener {
                        // Hiding goes through the view model first, then hides the panel here.
                        navigationViewModel.hidePowerSavingMode()
                        (binding.powerSavingPanel as PowerSavingInfoBinding).root.isVisible = false
                    }
                }
            }
            // A one-shot request: the dialog opens with the navigating flag as tracking and the
            // request is cleared at once, so the next start does not reopen it.
            if (navigationViewModel.isStopDialogToShow) {
                Timber.Forest.d("TRACKSTOP: stop dialog is true")
                val value = navigationViewModel.isNavigating.value
                Timber.Forest.d(
                    "NavigationFinish: Navigation fragment stop dialog, isNavigationRunning: %s",
                    value.toString(),
                )
                openFinishRideDialog(isNavigationFinished = false, value)
                navigationViewModel.isStopDialogToShow = false
            }
        }
    }

    override fun onStop() {
        super.onStop()
        Timber.Forest.v("onStop")
        // Cancelling the job and clearing the flag together let the screen sleep again whenever
        // this fragment is not started.
        keepScreenOnJob?.cancel()
        keepScreenOnJob = null
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        Timber.Forest.v("onResume")
        AnswersUtils.logScreenView(this)
    }

    override fun onPause() {
        super.onPause()
        Timber.Forest.v("onPause")
        // Leaving the foreground cancels any battery saver dimming.
        batterySaverViewModel.cancelBatterySaver()
    }

    override fun onDestroy() {
        // Dismissed before super so the dialog window does not outlive the fragment.
        activeAlert?.dismiss()
        activeAlert = null
        super.onDestroy()
    }

    fun isOrientationLandscape(): Boolean {
        // Reads the current configuration on each call; CameraPaddingUpdater and the battery saver
        // binding depend on it.
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    fun openFinishRideDialog(
        isNavigationFinished: Boolean,
        isTracking: Boolean,
    ) {
        // Both flags true give NAVIGATION_FINISHED, tracking alone gives TRACKING_FINISHED, and no
        // tracking gives NAVIGATION_NOT_RUNNING even when isNavigationFinished is true; without an
        // activity nothing happens.
        val activity = getActivity()
        if (activity != null) {
            val reason =
                if (isNavigationFinished && isTracking) `RideFinishDialog$FinishReason`.NAVIGATION_FINISHED else if (isTracking) `RideFinishDialog$FinishReason`.TRACKING_FINISHED else `RideFinishDialog$FinishReason`.NAVIGATION_NOT_RUNNING
            // The dialog answers through this fragment's result listener (onCreate), on the same manager.
            val fm = parentFragmentManager
            val shownDialog = fm.findFragmentByTag("DIALOG_ID")
            // A dialog is shown only when no fragment tagged DIALOG_ID exists or that one is not
            // visible, so repeated back presses do not stack dialogs.
            if (shownDialog == null || !shownDialog.isVisible) {
                `RideFinishDialog$Companion`.newInstance(
                    R.string.finish_confirm,
                    reason,
                ).show(fm, "DIALOG_ID")
            }
        }
    }

    suspend fun followButtons(scope: CoroutineScope) {
        navigationViewModel.state.collect { navigationState ->
            binding.followButton.isGone = navigationState.isTracking
        }
    }

    /** The GPS signal's quality and the recording's state (paused or running). */
    suspend fun trackingEvents(scope: CoroutineScope) {
        // Weak GPS gets its own child of scope so both collections run at once; the status
        // collection below keeps this call suspended.
        scope.launch { navigationViewModel.isWeakGps.collect { showWeakGPSInfo(it) } }
        // Null statuses are skipped; each non-null one is passed on.
        navigationViewModel.status.filterNotNull().collect {
            NavigationFragmentSuspendAction(this, null, 1).invoke(it)
        }
    }

    /**
     * Once a navigation reaches its destination the rider is asked about it (when its gates let
     * it); each feedback state shows its dialog.
     */
    suspend fun observeNavigationFeedback(): Unit = coroutineScope {
        launch {
            // first completes on the first state whose instruction is the destination manoeuvre
            // under 30.0 away, so feedback starts at most once per call, and only with a current
            // navigation the view model allows it for.
            navigationViewModel.state.first { state ->
                state.navigationInstruction?.let { it.manoeuvre == Manoeuvre.DESTINATION && it.distance < 30.0 } == true
            }
            val navigation = navigationViewModel.currentNavigation.value
            if (navigation != null && navigationViewModel.shouldShowNavigationFeedback()) {
                feedbackViewModel.startFeedback(navigation)
            }
        }
        // Runs next to the launched child; coroutineScope keeps this function suspended until both
        // end.
        feedbackViewModel.currentState.collect {
            NavigationFragmentSuspendAction(this@NavigationFragment, null, 0).invoke(it)
        }
    }

    fun showWeakGPSInfo(value: Boolean) {
        Timber.Forest.v("showWeakGPSInfo: %s", value.toString())
        (binding.weakGps as WeakGpsBinding).root.isVisible = value
    }

    fun showNavigationFeedbackConfirmation(impact: Int) {
        // impact goes to setMessage as a string resource id. The negative button and cancelling
        // both report a canceled feedback; the positive button only closes the dialog.
        activeAlert =
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.nav_feedback_confirmation_title)
                .setMessage(impact)
                .setNegativeButton(R.string.nav_feedback_confirmation_negative) { _, _ ->
                    feedbackViewModel.onFeedbackCanceled()
                }
                .setPositiveButton(R.string.nav_feedback_confirmation_positive, null)
                .setOnCancelListener {
                    feedbackViewModel.onFeedbackCanceled()
                }
                .show()
    }

    /**
     * Throws outside the view's lifetime; use _binding where the view may be gone.
     */
    private val binding: FragmentNavigationBinding
        get() = _binding!!

    companion object {
        /**
         * Request key of the finish dialog's result, matched by the listener set in onCreate.
         */
        private const val FinishDialogId = "finish-dialog-request-key"
    }
}
