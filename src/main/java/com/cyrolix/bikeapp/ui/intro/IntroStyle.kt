/*
 * Draws the intro flow's screens in Compose. IntroScreen reads AppIntroState and fades between the
 * welcome or login content, the notification slide and the first-ride planning steps. The three
 * first-ride steps share one content, so IntroPlanFirstRideStep stays composed across them and
 * picks among the input flow, the loading slide, route choice and navigation preview from
 * IntroPlanLoadState. The login part plays a Lottie artwork on the primary colour, then slides in
 * the sign-in sheet and an optional photo carousel. IntroSplitSheetLayout measures the bottom
 * sheet first and gives the top area whatever height remains.
 */
package com.cyrolix.bikeapp.ui.intro

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.firebase.ui.auth.configuration.auth_provider.AuthProvider
import com.firebase.ui.auth.util.SignInPreferenceManager
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.appintro.AppIntroFirstRideActivityOption
import com.cyrolix.bikeapp.appintro.AppIntroFirstRideIntent
import com.cyrolix.bikeapp.appintro.AppIntroOriginSuggestionState
import com.cyrolix.bikeapp.appintro.AppIntroState
import com.cyrolix.bikeapp.appintro.AppIntroStep
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.LocalSurfaceBackground
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.main.explore.actions.toErrorMessage
import com.cyrolix.bikeapp.ops.analytics.generated.IntroPlanFirstRideActivitySelectRoutingProfileId
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import com.cyrolix.bikeapp.ui.ride.choice.ProgressiveRouteChoiceScreen
import com.cyrolix.bikeapp.ui.ride.choice.ingress.IntroRoutePlanDetailScreen
import com.cyrolix.bikeapp.ui.user.AuthMethodPickerSheetContent
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.update
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.base.distanceTo
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.base.routing.RoutePlanTextDetails
import tech.bralafen.navigation.routing.RoutingFactorProfile
import tech.bralafen.navigation.routing.presets.PlannerDistanceUnit
import tech.bralafen.navigation.routing.presets.RouteDistancePreset
import timber.log.Timber

/** The intro's progress goes to the log each time the step, the completed steps or completion change. */
private fun trackIntroProgress(state: AppIntroState) {
    // Called only from a LaunchedEffect keyed on these three fields, so it logs once per change
    // and not on every recomposition.
    Timber.d(
        "IntroLifecycle screen currentStep=%s completedSteps=%s isCompleted=%s",
        state.currentStep, state.completedSteps, state.isCompleted,
    )
}

/**
 * isSupportedIntroMapLocation rejects any location whose distanceTo this point is 300_000.0 or
 * less; a location of exactly 0.0, 0.0 gives distance 0 and is rejected.
 */
val IntroMapUnsupportedCenter = SimpleLocation(0.0, 0.0)

/**
 * Collects the input flow view model's state, seeds its defaults, installs back handling and
 * progress logging, then cross-fades the current step's content. The view model comes from the
 * given factory unless one is passed in. The default onDestinationSearch ignores the location and
 * forwards only the query to onDestinationQueryChange.
 */
@Composable
fun IntroScreen(
    state: AppIntroState,
    originSuggestionState: AppIntroOriginSuggestionState,
    defaultRoutingProfile: RoutingFactorProfile?,
    distanceUnit: PlannerDistanceUnit,
    planLoadState: IntroPlanLoadState,
    mapStyleUri: MapStyleUri?,
    distanceFormatter: DistanceFormatter,
    durationFormatter: DurationFormatter,
    onActivitySelected: (AppIntroFirstRideActivityOption) -> Unit,
    onElectricBikeChanged: (Boolean) -> Unit,
    onOriginSelected: (SimpleLocation) -> Unit,
    onRouteHighlighted: (String) -> Unit,
    onRouteSelected: (RoutePlan) -> Unit,
    onStartNavigation: (RoutePlan) -> Unit,
    onEnableNotifications: () -> Unit,
    onSkipNotifications: () -> Unit,
    welcomeContent: @Composable (Modifier) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    routeChoiceButton: IntroRouteChoiceButton,
    onSkipFirstRide: () -> Unit,
    onDestinationQueryChange: (String) -> Unit,
    mapCenterOverride: SimpleLocation?,
    locationPermissionGranted: Boolean,
    onDestinationPicked: (SimpleLocation, String?) -> Unit,
    onRequestLocationPermission: () -> Unit,
    onMapCenterChange: (SimpleLocation) -> Unit,
    onSearchSuggestionClick: (String) -> Unit,
    onSearchActiveChange: (Boolean) -> Unit,
    onOriginPicked: (SimpleLocation, String?) -> Unit,
    onDestinationCleared: (Boolean) -> Unit,
    onOriginCleared: (Boolean) -> Unit,
    onInputStageChange: (Int) -> Unit,
    destinationSearchState: IntroDestinationSearchState,
    viewModelFactory: ViewModelProvider.Factory,
    inputFlowViewModel: IntroFirstRideInputFlowViewModel = viewModel(factory = viewModelFactory),
    onRoutingProfileSelected: (RoutingFactorProfile) -> Unit = {},
    onFirstRideIntentSelected: (AppIntroFirstRideIntent) -> Unit = {},
    onDistanceSelected: (RouteDistancePreset) -> Unit = {},
    onPlanPreviewRequested: (SimpleLocation) -> Unit = {},
    onDirectPlanPreviewRequested: (SimpleLocation, SimpleLocation) -> Unit = { _, _ -> },
    onDestinationSearch: (SimpleLocation, String) -> Unit = { _, query -> onDestinationQueryChange(query) },
) {
    // Leaving route choice clears the input flow's back stack before navigating back.
    fun onScreenBack() {
        // Only the route choice step does this: it keeps the current stage but replaces the back
        // stack with an empty list, writing straight to the view model's mutable state flow, and
        // then runs the caller's onBack.
        if (state.currentStep == AppIntroStep.RouteChoice) {
            inputFlowViewModel._state.update {
                it.copy(navigationState = FirstRideInputNavigationState(it.navigationState.stage, emptyList()))
            }
        }
        onBack()
    }

    // Collects only while the lifecycle is at least started, so state updates arriving in the
    // background are picked up on return.
    val inputFlowState by inputFlowViewModel.state.collectAsStateWithLifecycle()
    // Null when there is no best origin candidate; setDefaults and the plan step then receive
    // null.
    val originLocation = originSuggestionState.bestOriginCandidate?.location

    // Reruns setDefaults each time the profile or origin changes, including a change to null, so
    // the view model always holds the latest pair.
    LaunchedEffect(inputFlowViewModel, defaultRoutingProfile, originLocation) {
        inputFlowViewModel.setDefaults(defaultRoutingProfile, originLocation)
    }

    // While canGoBack is false this handler is disabled and back presses fall through to other
    // handlers or the activity.
    BackHandler(enabled = state.canGoBack, onBack = ::onScreenBack)

    // Keyed on the same three fields the log line prints, so a change to any of them logs the
    // whole state once.
    LaunchedEffect(state.currentStep, state.completedSteps, state.isCompleted) {
        trackIntroProgress(state)
    }

    // Comes after the effects, so they stay composed once the intro is completed; only the step
    // content is replaced by a plain surface.
    if (state.isCompleted) {
        Box(modifier.fillMaxSize().background(LocalBikeAppColors.current.surface))
        return
    }

    // This build's handler of the input flow's events moves the flow's stages in the view model and
    // hands the choices, the destination search and the plan requests on.
    val inputEventHandler = remember(
        inputFlowViewModel, onOriginSelected, onRequestLocationPermission, onDestinationQueryChange, onRoutingProfileSelected,
        onFirstRideIntentSelected, onDistanceSelected, onPlanPreviewRequested, onDirectPlanPreviewRequested, onDestinationSearch,
    ) {
        // Arguments go by position and must match IntroScreenEventHandler's constructor order;
        // onOriginSelected fills two slots and four slots get empty lambdas. Remembering on every
        // callback keeps one handler instance until one of them changes.
        IntroScreenEventHandler(
            inputFlowViewModel, onOriginSelected, onRoutingProfileSelected, onFirstRideIntentSelected, onDistanceSelected,
            onRequestLocationPermission, onOriginSelected, {}, onPlanPreviewRequested, {}, {}, {}, onDirectPlanPreviewRequested, onDestinationSearch,
        )
    }

    // The IME inset is applied around every step, so content shrinks above the keyboard instead of
    // being hidden under it.
    AnimatedContent(
        targetState = state.currentStep,
        modifier = modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.ime),
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "intro-step",
        // The first-ride steps share one content so switching between them does not animate.
        contentKey = { step ->
            when (step) {
                // All three first-ride steps map to one key, so moving e.g. from PlanFirstRide to
                // RouteChoice neither fades nor recreates the content, and the state remembered in
                // IntroPlanFirstRideStep (selected route, map loaded flag, loading animation)
                // carries over.
                AppIntroStep.PlanFirstRide,
                AppIntroStep.RouteChoice,
                AppIntroStep.NavigationPreview -> AppIntroStep.PlanFirstRide
                else -> step
            }
        },
    ) { step ->
        IntroStepContent(
            step = step,
            originSuggestionState = originSuggestionState,
            distanceUnit = distanceUnit,
            planLoadState = planLoadState,
            mapStyleUri = mapStyleUri,
            distanceFormatter = distanceFormatter,
            durationFormatter = durationFormatter,
            onRouteHighlighted = onRouteHighlighted,
            onRouteSelected = onRouteSelected,
            onStartNavigation = onStartNavigation,
            onSkipFirstRide = onSkipFirstRide,
            onEnableNotifications = onEnableNotifications,
            onSkipNotifications = onSkipNotifications,
            welcomeContent = welcomeContent,
            onBack = ::onScreenBack,
            routeChoiceButton = routeChoiceButton,
            inputFlowState = inputFlowState,
            modifier = Modifier,
            mapCenterOverride = mapCenterOverride,
            locationPermissionGranted = locationPermissionGranted,
            destinationSearchState = destinationSearchState,
            onInputEvent = inputEventHandler,
        )
    }
}

/**
 * Logs a screen view for the step, then dispatches to its content; steps not matched below draw
 * nothing.
 */
@Composable
internal fun IntroStepContent(
    step: AppIntroStep,
    originSuggestionState: AppIntroOriginSuggestionState,
    distanceUnit: PlannerDistanceUnit,
    planLoadState: IntroPlanLoadState,
    mapStyleUri: MapStyleUri?,
    distanceFormatter: DistanceFormatter,
    durationFormatter: DurationFormatter,
    onRouteHighlighted: (String) -> Unit,
    onRouteSelected: (RoutePlan) -> Unit,
    onStartNavigation: (RoutePlan) -> Unit,
    onSkipFirstRide: () -> Unit,
    onEnableNotifications: () -> Unit,
    onSkipNotifications: () -> Unit,
    welcomeContent: @Composable (Modifier) -> Unit,
    onBack: () -> Unit,
    routeChoiceButton: IntroRouteChoiceButton,
    inputFlowState: FirstRideInputFlowState,
    modifier: Modifier,
    mapCenterOverride: SimpleLocation?,
    locationPermissionGranted: Boolean,
    destinationSearchState: IntroDestinationSearchState,
    onInputEvent: (FirstRideInputFlowEvent) -> Unit,
) {
    // Welcome, Login and any other step get null here, so this function logs no screen view for
    // them.
    val screenName = when (step) {
        AppIntroStep.Notifications -> "IntroNotification"
        AppIntroStep.PlanFirstRide -> "IntroPlanFirstRide"
        AppIntroStep.RouteChoice -> "IntroRouteChoice"
        AppIntroStep.NavigationPreview -> "IntroNavigationPreview"
        else -> null
    }
    if (screenName != null) {
        // Keyed on the name, so it logs when the step's name changes and again each time the
        // lifecycle resumes, e.g. after returning from the background; pausing does nothing.
        LifecycleResumeEffect(screenName) {
            AnswersUtils.logScreenView(null, screenName)
            onPauseOrDispose { }
        }
    }

    when (step) {
        // Both steps draw the caller's welcome content; telling them apart is left to that
        // content.
        AppIntroStep.Welcome,
        AppIntroStep.Login -> welcomeContent(modifier)

        AppIntroStep.Notifications -> IntroNotificationSlide(
            onEnable = onEnableNotifications,
            onSkip = onSkipNotifications,
            modifier = modifier,
        )

        // All three steps share one composable whose view is chosen from planLoadState, so the
        // visible screen follows the plan's load state.
        AppIntroStep.PlanFirstRide,
        AppIntroStep.RouteChoice,
        AppIntroStep.NavigationPreview -> IntroPlanFirstRideStep(
            step = step,
            originSuggestionState = originSuggestionState,
            distanceUnit = distanceUnit,
            planLoadState = planLoadState,
            mapStyleUri = mapStyleUri,
            distanceFormatter = distanceFormatter,
            durationFormatter = durationFormatter,
            onRouteHighlighted = onRouteHighlighted,
            onRouteSelected = onRouteSelected,
            onStartNavigation = onStartNavigation,
            inputFlowState = inputFlowState,
            onInputEvent = onInputEvent,
            onBack = onBack,
            modifier = modifier,
            onSkipFirstRide = onSkipFirstRide,
            mapCenterOverride = mapCenterOverride,
            locationPermissionGranted = locationPermissionGranted,
            destinationSearchState = destinationSearchState,
            routeChoiceButton = routeChoiceButton,
        )

        else -> Unit
    }
}

/**
 * Holds the state that must survive switching among the first-ride steps and maps planLoadState
 * onto one of four views: route choice, navigation preview, loading slide or input flow.
 */
@Composable
internal fun IntroPlanFirstRideStep(
    step: AppIntroStep,
    originSuggestionState: AppIntroOriginSuggestionState,
    distanceUnit: PlannerDistanceUnit,
    planLoadState: IntroPlanLoadState,
    mapStyleUri: MapStyleUri?,
    distanceFormatter: DistanceFormatter,
    durationFormatter: DurationFormatter,
    onRouteHighlighted: (String) -> Unit,
    onRouteSelected: (RoutePlan) -> Unit,
    onStartNavigation: (RoutePlan) -> Unit,
    inputFlowState: FirstRideInputFlowState,
    onInputEvent: (FirstRideInputFlowEvent) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier,
    onSkipFirstRide: () -> Unit,
    mapCenterOverride: SimpleLocation?,
    locationPermissionGranted: Boolean,
    destinationSearchState: IntroDestinationSearchState,
    routeChoiceButton: IntroRouteChoiceButton,
) {
    val originLocation = originSuggestionState.bestOriginCandidate?.location
    // Id of the route whose detail screen is open; null means no detail is shown.
    var selectedRouteId by remember { mutableStateOf<String?>(null) }
    // Set true by the route choice map's loaded callback and reset to false whenever its routes or
    // style change; drives the loading overlay.
    var mapLoaded by remember { mutableStateOf(false) }
    // One instance is passed to both the loading slide and the route choice overlay, so both read
    // and write the same animation state.
    val loadingAnimationState = remember { RouteLoadingAnimationState() }

    // The electric flag picks between the activity's two profiles; e.g. an activity with
    // useElectricBike true yields its eBikeRoutingProfile.
    val selectedActivity = inputFlowState.selectedActivity
    val activityProfile = if (selectedActivity != null) {
        if (inputFlowState.useElectricBike) selectedActivity.eBikeRoutingProfile else selectedActivity.routingProfile
    } else {
        null
    }
    // With no activity chosen yet the loading slide and overlay fall back to CASUAL_CYCLING.
    val routingProfile = activityProfile ?: RoutingFactorProfile.CASUAL_CYCLING

    // Leaving route choice clears the open detail. A new RouteChoice value keeps the id; if that
    // id is not among the new routes, the lookup in RouteChoiceContent finds nothing and the
    // detail closes on its own.
    LaunchedEffect(planLoadState) {
        if (planLoadState !is IntroPlanLoadState.RouteChoice) {
            selectedRouteId = null
        }
    }

    // Error and Idle both go back to the input flow; only Error carries a value, which is later
    // turned into a message and a recovery.
    val content = when (planLoadState) {
        is IntroPlanLoadState.Preview -> PlanFirstRideContent.NavigationPreview(planLoadState)
        is IntroPlanLoadState.RouteChoice -> PlanFirstRideContent.RouteChoice(planLoadState)
        // Loading has no payload, so it is matched by identity rather than by type.
        IntroPlanLoadState.Loading -> PlanFirstRideContent.Loading
        is IntroPlanLoadState.Error -> PlanFirstRideContent.InputFlow(planLoadState)
        IntroPlanLoadState.Idle -> PlanFirstRideContent.InputFlow(null)
    }

    when (content) {
        is PlanFirstRideContent.RouteChoice -> {
            RouteChoiceContent(
                choice = content.routeChoice,
                mapLoaded = mapLoaded,
                onMapLoadedChange = { mapLoaded = it },
                selectedRouteId = selectedRouteId,
                onSelectedRouteIdChange = { selectedRouteId = it },
                mapStyleUri = mapStyleUri,
                originLocation = originLocation,
                distanceFormatter = distanceFormatter,
                durationFormatter = durationFormatter,
                onRouteHighlighted = onRouteHighlighted,
                onRouteSelected = onRouteSelected,
                onBack = onBack,
                loadingAnimationState = loadingAnimationState,
                routingProfile = routingProfile,
                routeChoiceButton = routeChoiceButton,
                modifier = modifier,
            )
        }

        is PlanFirstRideContent.NavigationPreview -> {
            // Arguments go by position; the start action always starts navigation with the same
            // plan that is being previewed.
            IntroNavigationPreview(
                content.preview.routePlan,
                distanceFormatter,
                { onStartNavigation(content.preview.routePlan) },
                modifier,
            )
            // Composed after IntroScreen's handler, so it takes back presses on the preview even
            // when state.canGoBack is false, and always calls onBack.
            BackHandler(onBack = onBack)
        }

        PlanFirstRideContent.Loading -> {
            // Uses the activity-derived profile so the slide matches the ride being planned.
            IntroRouteLoadingSlide(routingProfile, modifier, state = loadingAnimationState)
        }

        is PlanFirstRideContent.InputFlow -> {
            // Null when no error is pending; the message string is only resolved when an error
            // exists.
            val planningError = content.planningError
            val errorMessage = if (planningError == null) {
                null
            } else {
                // The error code picks a string resource via toErrorMessage, so the message
                // follows the device language.
                stringResource(planningError.errorCode.toErrorMessage())
            }
            // Null both when there is no error and when the error carries no recovery.
            val recovery = planningError?.recovery
            // Arguments go by position; an early return while building them means nothing is drawn
            // until a map style is known.
            IntroFirstRideInputFlow(
                inputFlowState,
                distanceUnit,
                onInputEvent,
                modifier,
                // isPlanningRoute: while a plan loads the loading slide shows instead of the flow.
                false,
                errorMessage,
                recovery,
                destinationSearchState,
                originLocation,
                mapCenterOverride,
                // The input flow's maps need a style; until the first one is loaded nothing is drawn.
                mapStyleUri ?: return,
                onClose = onSkipFirstRide,
            )
        }
    }
}

/**
 * Stacks three layers in one box: the progressive route choice screen, the detail screen of a
 * selected route on top of it, and the loading overlay above both until the map reports loaded.
 */
@Composable
fun RouteChoiceContent(
    choice: IntroPlanLoadState.RouteChoice,
    mapLoaded: Boolean,
    onMapLoadedChange: (Boolean) -> Unit,
    selectedRouteId: String?,
    onSelectedRouteIdChange: (String?) -> Unit,
    mapStyleUri: MapStyleUri?,
    originLocation: SimpleLocation?,
    distanceFormatter: DistanceFormatter,
    durationFormatter: DurationFormatter,
    onRouteHighlighted: (String) -> Unit,
    onRouteSelected: (RoutePlan) -> Unit,
    onBack: () -> Unit,
    loadingAnimationState: RouteLoadingAnimationState,
    routingProfile: RoutingFactorProfile,
    routeChoiceButton: IntroRouteChoiceButton,
    modifier: Modifier,
) {
    // Maps each route plan's id to its text details; a plan without an entry gets a null details
    // object.
    val textDetails = choice.textDetails
    // The cast is unchecked, so element types are not verified at run time; a non-RoutePlan
    // element would only fail where it is used.
    @Suppress("UNCHECKED_CAST")
    val routePlans = choice.routePlans as ImmutableList<RoutePlan>

    // Lists compare by content, so a new routePlans holding the same ids in the same order does
    // not retrigger the reset below.
    val routePlanIds = remember(routePlans) { routePlans.map { it.id } }
    val styleUri = mapStyleUri?.uri
    // A new set of routes or map style must be loaded again before the loading overlay hides.
    LaunchedEffect(routePlanIds, styleUri) {
        // Also runs on first composition, so the overlay is up until the map has loaded at least
        // once.
        onMapLoadedChange(false)
    }
    // Disabled while a detail is open; back then goes to the detail's own handler, which closes
    // it.
    BackHandler(enabled = selectedRouteId == null, onBack = onBack)

    Box(modifier = modifier) {
        // Only the footer text differs between the two variants; the button's action is the same.
        val buttonLabel = when (routeChoiceButton) {
            IntroRouteChoiceButton.Continue -> R.string.continue_label
            IntroRouteChoiceButton.Preview -> R.string.intro_route_preview_action
        }
        // Arguments go by position; selecting a route opens its detail by storing its id, and the
        // map's loaded callback lifts the overlay.
        ProgressiveRouteChoiceScreen(
            routePlans,
            choice.highlightedRoutePlanId,
            mapStyleUri,
            distanceFormatter,
            durationFormatter,
            onRouteHighlighted,
            onRouteSelected,
            Modifier.fillMaxSize(),
            persistentMapOf(),
            { onSelectedRouteIdChange(it.id) },
            { onMapLoadedChange(true) },
            originLocation,
            footerButtonTextRes = buttonLabel,
        )

        // A stale id that is not among the current routes yields null, and no detail is shown.
        val plan = if (selectedRouteId != null) {
            routePlans.firstOrNull { it.id == selectedRouteId }
        } else {
            null
        }
        if (plan != null) {
            // Composed after the handler above, so while the detail is open back closes it instead
            // of leaving the screen.
            BackHandler { onSelectedRouteIdChange(null) }
            // A missing entry is allowed; the detail screen then gets null details.
            val details = textDetails[plan.id] as RoutePlanTextDetails?
            IntroRoutePlanDetailScreen(
                plan,
                details,
                distanceFormatter,
                durationFormatter,
                { onSelectedRouteIdChange(null) },
                {
                    // The detail is closed first, then the plan is passed on as chosen.
                    onSelectedRouteIdChange(null)
                    onRouteSelected(plan)
                },
                Modifier.fillMaxSize(),
            )
        }

        // Shown only while a style exists and the map has not loaded; with no style there is no
        // overlay. It appears at once and fades out over 450 ms.
        AnimatedVisibility(
            visible = mapStyleUri != null && !mapLoaded,
            modifier = Modifier.fillMaxSize(),
            enter = EnterTransition.None,
            exit = fadeOut(tween(durationMillis = 450)),
        ) {
            // Reuses the shared animation state, so the overlay continues from where the loading
            // slide left off.
            IntroRouteLoadingSlide(routingProfile, Modifier.fillMaxSize(), state = loadingAnimationState)
        }
    }
}

/**
 * Takes the BoxScope explicitly so it can center itself in the caller's box; the padding applies
 * after the alignment.
 */
@Composable
fun NotificationArtwork(scope: BoxScope, modifier: Modifier) {
    Image(
        painter = painterResource(id = R.drawable.intro_notification_art),
        contentDescription = null,
        modifier = with(scope) { modifier.align(Alignment.Center) }.padding(16.dp),
        contentScale = ContentScale.Fit
    )
}

/**
 * While resumed, forces light status bar icons, i.e. isAppearanceLightStatusBars false, and on
 * pause or leaving composition restores the previous setting. The effect is skipped when there is
 * no activity.
 */
@Composable
fun IntroLoginStatusBarIconEffect() {
    val activity = LocalActivity.current ?: return
    val view = LocalView.current
    LifecycleResumeEffect(activity, view) {
        // The previous value is read each time the lifecycle resumes, so a change made elsewhere
        // while paused is what gets restored next.
        val controller = WindowInsetsControllerCompat(activity.window, view)
        val prevAppearance = controller.isAppearanceLightStatusBars
        controller.isAppearanceLightStatusBars = false
        onPauseOrDispose {
            controller.isAppearanceLightStatusBars = prevAppearance
        }
    }
}

/**
 * Loads the raw Lottie file, plays it once, then reports completion; two text layers get string
 * resources and a bundled font.
 */
@Composable
fun IntroMergedLoginArtwork(onAnimationFinished: () -> Unit, modifier: Modifier) {
    val compositionResult =
        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.bralafen_intro_animation_on_primary))
    // The animatable owns both progress and the shown composition, so nothing is drawn until
    // animate is called with a loaded composition.
    val animatable = rememberLottieAnimatable()
    // Lets the running effect call the newest callback without restarting the animation when the
    // caller passes a new lambda.
    val currentOnAnimationFinished by rememberUpdatedState(onAnimationFinished)

    val context = LocalContext.current
    val fontMap = remember(context) {
        // getFont returns null if the font cannot be loaded, and the !! then throws.
        val font = ResourcesCompat.getFont(context, R.font.prompt_regular)!!
        mapOf("Prompt-Regular" to font)
    }
    // Text in the layers "title-1" and "title-2" is replaced with localized strings, and fontMap
    // supplies the font under the name "Prompt-Regular".
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            LottieProperty.TEXT,
            stringResource(R.string.intro_welcome_message),
            "title-1",
        ),
        rememberLottieDynamicProperty(
            LottieProperty.TEXT,
            stringResource(R.string.intro_welcome_cta_manual_wrap),
            "title-2",
        ),
    )

    // Null while the file is loading, so the effect returns and reruns once the composition
    // arrives.
    LaunchedEffect(compositionResult.value) {
        val composition = compositionResult.value ?: return@LaunchedEffect
        // Suspends until one full play ends; if the composable leaves composition first the
        // coroutine is cancelled and the callback below never runs.
        animatable.animate(composition)
        currentOnAnimationFinished()
    }

    LottieAnimation(
        composition = animatable.composition,
        progress = { animatable.progress },
        modifier = modifier.testTag("IntroLoginArtwork"),
        dynamicProperties = dynamicProperties,
        contentScale = ContentScale.Fit,
        fontMap = fontMap,
    )
}

/**
 * Shows the login artwork; once it finishes, the sign-in sheet slides in and the carousel appears
 * unless the variant is NONE. Consent choices are kept locally and reported to the callbacks.
 */
@Composable
fun IntroMergedLoginMethodPickerContent(
    providers: List<AuthProvider>,
    onProviderClick: (AuthProvider) -> Unit,
    onCarouselPageShown: (IntroCarouselSlide) -> Unit,
    onOpenUrl: (String) -> Unit,
    onMarketingConsentChange: (Boolean) -> Unit,
    onTermsConsentChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    topOverdraw: Dp = 0.dp,
    bottomOverdraw: Dp = 0.dp,
    consentsType: IntroSignupConsentsType = IntroSignupConsentsType.CHECKBOX,
    hideSheet: Boolean = false,
    initialMarketingConsent: Boolean = false,
    carouselVariant: IntroCarouselVariant = IntroCarouselVariant.STANDARD,
    enabled: Boolean = true,
) {
    // Keeps the status bar icons light over the primary-coloured top area while this screen is
    // resumed.
    IntroLoginStatusBarIconEffect()
    val context = LocalContext.current
    // Loaded once below; setting it back to null is what the sheet's show-all-methods action does.
    var lastSignInPreference by remember { mutableStateOf<SignInPreferenceManager.SignInPreference?>(null) }
    // Starts accepted only for IMPLICIT consents; a change of consentsType resets it to that
    // starting value.
    var termsAccepted by remember(consentsType) {
        mutableStateOf(consentsType == IntroSignupConsentsType.IMPLICIT)
    }
    // Resets to the caller's value whenever that value changes, dropping local toggles.
    var marketingAccepted by remember(initialMarketingConsent) { mutableStateOf(initialMarketingConsent) }
    // Set true only by the artwork's completion callback, so the sheet and carousel wait for the
    // animation.
    var artworkFinished by remember { mutableStateOf(false) }
    // E.g. with hideSheet true the sheet never shows, but the carousel still appears after the
    // artwork unless the variant is NONE.
    val showSheet = artworkFinished && !hideSheet
    val showCarousel = artworkFinished && carouselVariant != IntroCarouselVariant.NONE

    // The constant null key adds nothing; the effect reruns only on a new context and reads the
    // last sign-in then.
    LaunchedEffect(context, null) {
        lastSignInPreference = SignInPreferenceManager.getLastSignIn(context)
    }

    // No insets and a transparent sheet, so the primary top colour fills the screen behind both
    // parts.
    IntroSplitSheetLayout(
        topContent = {
            IntroMergedLoginArtwork(
                onAnimationFinished = { artworkFinished = true },
                modifier = Modifier.align(Alignment.Center),
            )
            if (showCarousel) {
                // The slides come from carouselSlides and are aligned to the bottom of the top
                // area.
                IntroPhotoCarousel(
                    slides = carouselVariant.carouselSlides(),
                    modifier = Modifier.align(Alignment.BottomCenter),
                    onSlideShown = onCarouselPageShown,
                )
            }
        },
        modifier = modifier,
        insets = WindowInsets(0),
        topColor = LocalBikeAppColors.current.primary,
        sheetColor = Color.Transparent,
        scrollable = true,
        sheetContentPadding = 24.dp,
        topOverdraw = topOverdraw,
        bottomOverdraw = bottomOverdraw,
    ) {
        // The sheet is always composed and measured, so the layout reserves its height even while
        // it is hidden.
        SlideInFromBottomReserved(visible = showSheet) {
            // enabled follows showSheet, so the sheet is passed enabled false until the artwork
            // has finished and whenever hideSheet is true.
            IntroMergedLoginSheet(
                providers = providers,
                lastSignInPreference = lastSignInPreference,
                consentsType = consentsType,
                termsAccepted = termsAccepted,
                marketingAccepted = marketingAccepted,
                enabled = showSheet,
                onProviderClick = onProviderClick,
                onShowAllMethodsClick = { lastSignInPreference = null },
                onOpenUrl = onOpenUrl,
                onTermsAcceptedChange = {
                    termsAccepted = it
                    onTermsConsentChange(it)
                },
                onMarketingAcceptedChange = {
                    marketingAccepted = it
                    onMarketingConsentChange(it)
                },
                contentPadding = PaddingValues(0.dp),
                modifier = Modifier,
            )
        }
    }
}

/** The carousel's slides for the variant: the social slide first, last, or not at all. */
private fun IntroCarouselVariant.carouselSlides(): ImmutableList<IntroCarouselSlide> = when (this) {
    // Empty for NONE; showCarousel already keeps NONE from being composed.
    IntroCarouselVariant.NONE -> persistentListOf()
    IntroCarouselVariant.STANDARD -> persistentListOf(IntroCarouselSlide.PLAN, IntroCarouselSlide.RIDE, IntroCarouselSlide.DISCOVER)
    IntroCarouselVariant.SOCIAL_FIRST ->
        persistentListOf(IntroCarouselSlide.SOCIAL, IntroCarouselSlide.PLAN, IntroCarouselSlide.RIDE, IntroCarouselSlide.DISCOVER)
    IntroCarouselVariant.SOCIAL_LAST ->
        persistentListOf(IntroCarouselSlide.PLAN, IntroCarouselSlide.RIDE, IntroCarouselSlide.DISCOVER, IntroCarouselSlide.SOCIAL)
}

/**
 * Wraps the shared auth method picker and adds the guest consent as local state.
 */
@Composable
fun IntroMergedLoginSheet(
    providers: List<AuthProvider>,
    lastSignInPreference: SignInPreferenceManager.SignInPreference?,
    consentsType: IntroSignupConsentsType,
    termsAccepted: Boolean,
    marketingAccepted: Boolean,
    enabled: Boolean,
    onProviderClick: (AuthProvider) -> Unit,
    onShowAllMethodsClick: () -> Unit,
    onOpenUrl: (String) -> Unit,
    onTermsAcceptedChange: (Boolean) -> Unit,
    onMarketingAcceptedChange: (Boolean) -> Unit,
    contentPadding: PaddingValues,
    modifier: Modifier,
) {
    // The guest sign-in has its own consent, kept here; the sheet has no marketing consent.
    var guestConsentAccepted by remember { mutableStateOf(false) }
    // Arguments go by position; the toggle flips guest consent, and anonymous sign-in also goes
    // through onProviderClick.
    AuthMethodPickerSheetContent(
        providers,
        lastSignInPreference,
        consentsType,
        termsAccepted,
        guestConsentAccepted,
        enabled,
        onTermsAcceptedChange,
        { guestConsentAccepted = !guestConsentAccepted },
        onProviderClick,
        contentPadding,
        modifier,
        onAnonymousSignInClick = onProviderClick,
        onUrlClick = onOpenUrl,
    )
}

/**
 * Artwork on top with at least 240 dp, enable and skip buttons in a scrollable container-coloured
 * sheet inside the safe drawing insets.
 */
@Composable
fun IntroNotificationSlide(
    onEnable: () -> Unit,
    onSkip: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The receiver this is the top area's BoxScope, which NotificationArtwork needs to center
    // itself.
    IntroSplitSheetLayout(
        topContent = { NotificationArtwork(this, Modifier) },
        modifier = modifier,
        topMinHeight = 240.dp,
        insets = WindowInsets.safeDrawing,
        sheetColor = LocalBikeAppColors.current.container,
        scrollable = true,
    ) {
        // Both buttons fill the width; enable comes first and skip below it.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Button(onClick = onEnable, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.intro_notification_enable))
            }
            TextButton(onClick = onSkip, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.intro_notification_skip))
            }
        }
    }
}

/**
 * Paints the top colour behind the whole box, then splits the height: the sheet at the bottom
 * takes what it needs up to a cap, and the top content gets the rest.
 */
@Composable
fun IntroSplitSheetLayout(
    topContent: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier,
    topMinHeight: Dp = 0.dp,
    insets: WindowInsets = WindowInsets(0),
    topColor: Color = LocalBikeAppColors.current.primary,
    sheetColor: Color = LocalBikeAppColors.current.cardSheet,
    sheetShape: Shape = LocalBikeAppShapes.current.sheetTop,
    alignment: Alignment = Alignment.Center,
    scrollable: Boolean,
    sheetContentPadding: Dp = 0.dp,
    topOverdraw: Dp = 0.dp,
    bottomOverdraw: Dp = 0.dp,
    sheetContent: @Composable () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .drawBehind {
                // The rect starts topOverdraw above the box and extends bottomOverdraw below it;
                // e.g. 20 dp at density 2 draws 40 px above, with height size.height + 40 +
                // bottom.
                val top = topOverdraw.toPx()
                drawRect(
                    color = topColor,
                    topLeft = Offset(0f, -top),
                    size = Size(size.width, size.height + top + bottomOverdraw.toPx()),
                )
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // Must run with a bounded max height, since both parts are sized from it.
        SubcomposeLayout(Modifier.fillMaxSize()) { constraints ->
            // The sheet takes what it needs; the top content gets the rest, but never less than its minimum.
            val sheetMaxHeight = (constraints.maxHeight - topMinHeight.roundToPx()).coerceAtLeast(0)
            // first() requires the slot to emit at least one layout; IntroSplitBottomSheet emits
            // one box.
            val sheetPlaceable = subcompose("sheet") {
                IntroSplitBottomSheet(
                    color = sheetColor,
                    shape = sheetShape,
                    scrollable = scrollable,
                    insets = insets,
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = sheetContentPadding,
                    content = sheetContent,
                )
            }.first().measure(constraints.copy(minHeight = 0, maxHeight = sheetMaxHeight))
            // E.g. maxHeight 2000 px and topMinHeight 600 px cap the sheet at 1400 px; a sheet
            // measuring 900 px leaves 1100 px for the top, while one wanting 1800 px is held to
            // 1400 px, leaving exactly 600 px.
            val topHeight = (constraints.maxHeight - sheetPlaceable.height).coerceAtLeast(0)
            // Measured at the exact leftover size, so the top area always meets the sheet's edge
            // with no gap.
            val topPlaceable = subcompose("top") {
                IntroSplitTopContent(topMinHeight, alignment, insets, Modifier.fillMaxWidth(), topContent)
            }.first().measure(Constraints.fixed(constraints.maxWidth, topHeight))
            // Always reports the full incoming size.
            layout(constraints.maxWidth, constraints.maxHeight) {
                // The top sits at the origin and the sheet directly below it, at topHeight.
                topPlaceable.place(0, 0)
                // With the sheet capped, its bottom lands exactly on the layout's bottom edge.
                sheetPlaceable.place(0, topHeight)
            }
        }
    }
}

/**
 * Clips to the shape before painting the background so the colour follows the rounded corners; the
 * content column scrolls only when scrollable is true.
 */
@Composable
fun IntroSplitBottomSheet(
    color: Color,
    shape: Shape,
    scrollable: Boolean,
    insets: WindowInsets,
    modifier: Modifier,
    contentPadding: Dp = 0.dp,
    content: @Composable () -> Unit
) {
    // Remembered here, so scroll position survives recomposition of the sheet.
    val scrollState = rememberScrollState()
    Box(
        modifier = modifier
            .clip(shape)
            .background(color),
        contentAlignment = Alignment.Center,
    ) {
        // Descendants can read the sheet colour from LocalSurfaceBackground.
        CompositionLocalProvider(LocalSurfaceBackground provides color) {
            // Scroll comes before the inset and content padding, so the padding scrolls with the
            // content; only horizontal and bottom insets apply, the top ones belonging to the top
            // content.
            Column(
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState, enabled = scrollable)
                    .windowInsetsPadding(insets.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom))
                    .padding(contentPadding)
            ) {
                // The content's height decides the sheet's measured height, up to
                // IntroSplitSheetLayout's cap.
                content()
            }
        }
    }
}

/**
 * Always composes and lays out its content; hiding only moves it 48 dp down and fades it to 0 over
 * 300 ms, so its layout space stays reserved.
 */
@Composable
fun SlideInFromBottomReserved(
    visible: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // Animates between 0 dp when visible and 48 dp when hidden.
    val offset = animateDpAsState(
        targetValue = if (visible) 0.dp else 48.dp,
        animationSpec = tween(durationMillis = 300),
        label = "slideOffset"
    )
    // Animates between 1f when visible and 0f when hidden, on the same 300 ms timing as the
    // offset.
    val alpha = animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(durationMillis = 300),
        label = "slideAlpha"
    )
    // Both values are read inside graphicsLayer, so animation frames redraw the layer without
    // remeasuring.
    Box(
        modifier = modifier
            .graphicsLayer {
                // Dp is turned into pixels with the layer's density.
                translationY = offset.value.toPx()
                this.alpha = alpha.value
            },
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

/**
 * Derived from the body style with inverse text colour, 32 sp text on 42 sp lines, start aligned.
 */
@Composable
fun getTitleStyle(): TextStyle {
    val style = LocalBikeAppTextStyles.current.body
    return style.copy(
        color = LocalBikeAppColors.current.primaryTextInverse,
        fontSize = 32.sp,
        textAlign = TextAlign.Start,
        lineHeight = 42.sp
    )
}

/**
 * The outer box enforces the minimum height; the inner one applies only horizontal and top insets,
 * leaving bottom insets to the sheet.
 */
@Composable
fun IntroSplitTopContent(
    minHeight: Dp,
    alignment: Alignment,
    insets: WindowInsets,
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = modifier.heightIn(min = minHeight),
        contentAlignment = alignment,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(insets.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)),
            contentAlignment = alignment,
        ) {
            content()
        }
    }
}

/**
 * Returns true only when the location's distanceTo IntroMapUnsupportedCenter is greater than
 * 300_000.0; the boundary value itself is rejected.
 */
fun isSupportedIntroMapLocation(location: SimpleLocation): Boolean {
    return location.distanceTo(IntroMapUnsupportedCenter) > 300_000.0
}

/**
 * One analytics id per profile; the when has no else branch, so a new RoutingFactorProfile
 * constant will not compile until it is mapped here.
 */
fun RoutingFactorProfile.toIntroAnalytics():
        IntroPlanFirstRideActivitySelectRoutingProfileId =
    when (this) {
        RoutingFactorProfile.CASUAL_CYCLING -> IntroPlanFirstRideActivitySelectRoutingProfileId.CasualCycling
        RoutingFactorProfile.E_CASUAL_CYCLING -> IntroPlanFirstRideActivitySelectRoutingProfileId.ECasualCycling
        RoutingFactorProfile.COMMUTE_CYCLING -> IntroPlanFirstRideActivitySelectRoutingProfileId.CommuteCycling
        RoutingFactorProfile.E_COMMUTE_CYCLING -> IntroPlanFirstRideActivitySelectRoutingProfileId.ECommuteCycling
        RoutingFactorProfile.MOUNTAIN_BIKING -> IntroPlanFirstRideActivitySelectRoutingProfileId.MountainBiking
        RoutingFactorProfile.E_MOUNTAIN_BIKING -> IntroPlanFirstRideActivitySelectRoutingProfileId.EMountainBiking
        RoutingFactorProfile.ROAD_CYCLING -> IntroPlanFirstRideActivitySelectRoutingProfileId.RoadCycling
        RoutingFactorProfile.E_ROAD_CYCLING -> IntroPlanFirstRideActivitySelectRoutingProfileId.ERoadCycling
        RoutingFactorProfile.GRAVEL_RIDING -> IntroPlanFirstRideActivitySelectRoutingProfileId.GravelRiding
        RoutingFactorProfile.E_GRAVEL_RIDING -> IntroPlanFirstRideActivitySelectRoutingProfileId.EGravelRiding
        RoutingFactorProfile.SAFE_CYCLING -> IntroPlanFirstRideActivitySelectRoutingProfileId.SafeCycling
        RoutingFactorProfile.E_SAFE_CYCLING -> IntroPlanFirstRideActivitySelectRoutingProfileId.ESafeCycling
        RoutingFactorProfile.WALKING -> IntroPlanFirstRideActivitySelectRoutingProfileId.Walking
    }
