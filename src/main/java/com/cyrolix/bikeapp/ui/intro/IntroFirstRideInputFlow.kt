/*
 * Builds the first-ride setup of the app intro in Compose, as a view of a FirstRideInputFlowState
 * that changes nothing itself. Every tap, map move and side effect is sent through onAction as a
 * FirstRideInputFlowEvent, and the caller must feed the updated state back before anything moves
 * on. IntroFirstRideInputFlowContent chooses one of three screens from the state: the planning
 * error screen, the full-screen intro title, or a pager over the five setup stages.
 * FirstRideStageLayout keeps that pager on the state's stage. FirstRidePagerPage draws each page
 * as a title above a bottom sheet, which holds the activity, intent or distance choices or the
 * origin and destination map pickers.
 */
package com.cyrolix.bikeapp.ui.intro

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.appintro.AppIntroFirstRideActivityOption
import com.cyrolix.bikeapp.appintro.AppIntroFirstRideDistanceOption
import com.cyrolix.bikeapp.appintro.AppIntroFirstRideIntent
import com.cyrolix.bikeapp.appintro.AppIntroFirstRideOptions
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.MainButton
import com.cyrolix.bikeapp.core.NavigationBarForDarkBackgroundEffect
import com.cyrolix.bikeapp.core.OutlineButton
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.core.secondaryTextColorForSurface
import com.cyrolix.bikeapp.core.SurfaceCard
import com.cyrolix.bikeapp.core.SurfaceRow
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.EBikeToggleRow
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.RoutingProfileSelectorRow
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.routingProfileIcon
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.routingProfileTitle
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.delay
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.routing.presets.PlannerDistanceUnit
import tech.bralafen.navigation.routing.presets.fixedDistances
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Default for the introDelay parameter of IntroFirstRideInputFlow: how long a stage outside the
 * setup pager stays on screen before IntroAutoAdvance is sent.
 */
val FirstRideIntroDelay: Duration = 1400.milliseconds

/**
 * A damping ratio of 1 is critical damping, so pages settle without overshoot, and the low
 * stiffness makes the slide slow. The same spec drives both the fling snap and the programmatic
 * scroll to a stage, so swipes and stage changes move alike.
 */
val FirstRidePagerAnimationSpec: SpringSpec<Float> = spring(dampingRatio = 1f, stiffness = 50f)

/**
 * The order here is the pager's page order (Activity is page 0, Destination page 4). Membership in
 * this list also decides what IntroFirstRideInputFlowContent shows: listed stages get the pager,
 * and any other stage gets the intro screen and the auto-advance delay.
 */
val FirstRideSetupStages: PersistentList<AppIntroFirstRideInputStage> =
    persistentListOf(
        AppIntroFirstRideInputStage.Activity,
        AppIntroFirstRideInputStage.Intent,
        AppIntroFirstRideInputStage.Distance,
        AppIntroFirstRideInputStage.Origin,
        AppIntroFirstRideInputStage.Destination,
    )

/**
 * Lists one selectable row per activity option under an e-bike toggle. The row that equals
 * selectedActivity is marked selected and drawn in medium weight, and tapping a row reports that
 * option unchanged. With a null selectedActivity no row is selected.
 */
@Composable
fun FirstRideActivitySheet(
    activities: ImmutableList<AppIntroFirstRideActivityOption>,
    selectedActivity: AppIntroFirstRideActivityOption?,
    useElectricBike: Boolean,
    onElectricBikeChange: (Boolean) -> Unit,
    onActivitySelected: (AppIntroFirstRideActivityOption) -> Unit,
    modifier: Modifier,
) {
    Column(modifier = modifier) {
        EBikeToggleRow(
            useElectricBike,
            onElectricBikeChange,
            false,
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        )
        Spacer(Modifier.height(8.dp))
        // Icon and title come from the routing profile picked just above, so flipping the toggle
        // relabels every row without changing which option is selected.
        for (option in activities) {
            // The e-bike toggle switches every activity to its e-bike routing profile
            val routingProfile = if (useElectricBike) option.eBikeRoutingProfile else option.routingProfile
            RoutingProfileSelectorRow(
                routingProfileIcon(routingProfile),
                stringResource(routingProfileTitle(routingProfile)),
                "",
                option == selectedActivity,
                { onActivitySelected(option) },
                Modifier.fillMaxWidth(),
                false,
                if (option == selectedActivity) FontWeight.Medium else FontWeight.Normal,
                false,
            )
        }
    }
}

/**
 * Offers the fixed distance presets for the given unit as buttons. It converts each entry of
 * fixedDistances into an AppIntroFirstRideDistanceOption, keeping its preset, whole display value,
 * unit and desired length in metres.
 */
@Composable
fun FirstRideDistanceSheet(
    unit: PlannerDistanceUnit,
    onDistanceSelected: (AppIntroFirstRideDistanceOption) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Built on every composition from fixedDistances, so the number and order of buttons
        // follow whatever that function returns for the unit.
        val distances =
            fixedDistances(unit)
                .map { value ->
                    AppIntroFirstRideDistanceOption(
                        value.preset,
                        value.displayValue.toInt(),
                        value.unit,
                        value.desiredLengthMeters,
                    )
                }.toPersistentList()
        for (option in distances) {
            // Unit ordinals: 0 kilometres, 1 miles
            val unitLabel =
                when (option.unit.ordinal) {
                    0 -> stringResource(R.string.bralafen_sdk_km_unit)
                    1 -> stringResource(R.string.bralafen_sdk_mi_unit)
                    else -> throw NoWhenBranchMatchedException()
                }
            // For example, a display value of 25 in kilometres gives "25" followed by a space and
            // the kilometre unit string.
            val text = "${option.displayValue.toInt()} $unitLabel"
            // Preset ordinals: 0 short, 1 medium, 2 long
            val icon =
                when (option.preset.ordinal) {
                    0 -> R.drawable.loop_short
                    1 -> R.drawable.loop_medium
                    2 -> R.drawable.loop_long
                    else -> throw NoWhenBranchMatchedException()
                }
            // The option holds more than the preset, but IntroFirstRideInputFlow forwards only
            // option.preset in DistanceSelected.
            FirstRidePlannerTextButton(
                onClick = { onDistanceSelected(option) },
                text = text,
                icon = icon,
            )
        }
    }
}

/**
 * Two fixed buttons, loop first and direct second, each reporting its AppIntroFirstRideIntent
 * constant.
 */
@Composable
fun FirstRideIntentSheet(onIntentSelected: (AppIntroFirstRideIntent) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        FirstRidePlannerTextButton(
            onClick = { onIntentSelected(AppIntroFirstRideIntent.Loop) },
            text = stringResource(R.string.intro_first_ride_intent_loop),
            icon = R.drawable.route_loop,
        )
        FirstRidePlannerTextButton(
            onClick = { onIntentSelected(AppIntroFirstRideIntent.Direct) },
            text = stringResource(R.string.intro_first_ride_intent_direct),
            icon = R.drawable.route_direct,
        )
    }
}

/**
 * Full-screen title on the primary colour, shown for stages outside the setup pager while the
 * intro delay runs.
 */
@Composable
fun FirstRideIntroFullScreen() {
    // Insets are applied before the padding, so the 32 dp and 12 dp margins are measured from the
    // safe drawing area, not from the screen edge.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(LocalBikeAppColors.current.primary, RectangleShape)
                .windowInsetsPadding(WindowInsets.safeDrawing)
                .padding(PaddingValues(horizontal = 32.dp, vertical = 12.dp)),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(
            text = stringResource(R.string.intro_first_ride_intro_title),
            style = getTitleStyle(),
        )
    }
}

/**
 * One pager page. The top area takes all height the sheet leaves over and shows the title, with
 * background art on sheet stages. The bottom box holds the stage content, either inside a floating
 * card or, for the map pickers, bare. pageOffset is a lambda so the pager's live scroll position
 * is read only inside the page.
 */
@Composable
fun FirstRidePagerPage(
    stage: AppIntroFirstRideInputStage,
    title: String,
    pageOffset: () -> Float,
    titleShift: Float,
    maxSheetHeight: Dp,
    insets: WindowInsets,
    scrollState: ScrollState,
    content: @Composable ColumnScope.(AppIntroFirstRideInputStage, Boolean) -> Unit,
    isCurrentPage: Boolean,
    modifier: Modifier,
) {
    // The distance of this page from the pager's current position, in pages. For example, with
    // currentPage 2 and an offset fraction of 0.4, page 3 gets -0.6 and page 2 gets 0.4.
    val offset = pageOffset()
    // Origin and destination pages carry no background art, no scrolling and no card
    val isSheetStage = stage != AppIntroFirstRideInputStage.Origin && stage != AppIntroFirstRideInputStage.Destination
    // clipToBounds keeps the shifted title and the offset background images inside this page.
    // Pages other than the target stage have their semantics cleared, so accessibility services
    // only reach the page the state is on.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .clipToBounds()
                .then(if (!isCurrentPage) Modifier.clearAndSetSemantics { } else Modifier),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) lets the title area absorb whatever height the bottom sheet does not take.
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            // The images are offset so that they partly leave the box, and the column clip cuts
            // them at the page edge.
            if (isSheetStage) {
                Image(
                    painter = painterResource(R.drawable.intro_background_route),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .width(300.dp)
                            .offset(130.dp, (-130).dp)
                            .align(Alignment.TopEnd),
                    alpha = 0.5f,
                )
                Image(
                    painter = painterResource(R.drawable.intro_background_bike),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .width(200.dp)
                            .offset(x = (-100).dp)
                            .align(Alignment.BottomStart),
                    alpha = 0.5f,
                )
            }
            // Moving the title by offset times the page width cancels the pager's own slide. In
            // the example above, page 3 sits 0.6 widths to the right and its title moves 0.6
            // widths left, so every title stays put on screen and is revealed or hidden by its
            // page's clip.
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .graphicsLayer { translationX = offset * titleShift }
                        .windowInsetsPadding(insets.only(WindowInsetsSides.Top))
                        .padding(PaddingValues(horizontal = 32.dp, vertical = 12.dp)),
                contentAlignment = Alignment.CenterStart,
            ) {
                Text(text = title, style = getTitleStyle())
            }
        }
        // On sheet stages the sheet scrolls when its content exceeds maxSheetHeight. The width cap
        // of 640 dp keeps the sheet from stretching on wide screens, and the bottom inset keeps
        // buttons above the navigation bar.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .then(if (isSheetStage) Modifier.verticalScroll(scrollState) else Modifier)
                    .windowInsetsPadding(insets.only(WindowInsetsSides.Bottom))
                    .padding(horizontal = 16.dp)
                    .padding(vertical = 16.dp)
                    .widthIn(max = 640.dp)
                    .heightIn(max = maxSheetHeight),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // Both branches carry the same test tag, so tests find the sheet whichever layout the
            // stage uses.
            if (isSheetStage) {
                SurfaceCard(
                    Modifier.fillMaxWidth().testTag("first-ride-floating-card"),
                    LocalBikeAppShapes.current.medium,
                    LocalBikeAppColors.current.container,
                    2.dp,
                    Arrangement.Center,
                    Alignment.CenterHorizontally,
                ) {
                    content(stage, isCurrentPage)
                }
            } else {
                // The map pickers fill this plain column themselves; being unscrolled, it leaves
                // the gestures inside to the map.
                Column(
                    modifier = Modifier.fillMaxWidth().testTag("first-ride-floating-card"),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    content(stage, isCurrentPage)
                }
            }
        }
    }
}

/**
 * A full-width, rounded, clickable row with an optional leading icon. The caller's modifier comes
 * last in the chain, after the built-in padding and minimum height, so its additions apply inside
 * the padded click area.
 */
@Composable
fun FirstRidePlannerTextButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    color: Color = LocalBikeAppColors.current.primary,
    enabled: Boolean = true,
    @DrawableRes icon: Int? = null,
) {
    // A disabled button ignores the color argument and always uses the theme's disabled colour,
    // while clickable(enabled = false) drops its taps.
    val backgroundColor = if (enabled) color else LocalBikeAppColors.current.disabled
    SurfaceRow(
        Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 16.dp)
            .heightIn(min = 36.dp)
            .then(modifier),
        LocalBikeAppShapes.current.large,
        backgroundColor,
        Arrangement.Center,
        Alignment.CenterVertically,
    ) {
        // The icon is decorative, with a null content description, so screen readers announce only
        // the text.
        if (icon != null) {
            Icon(painter = painterResource(icon), contentDescription = null)
            Spacer(Modifier.width(12.dp))
        }
        Text(text = text)
    }
}

/**
 * Puts the error sheet in a scrollable split layout with an empty top area, so a long message or
 * the buttons stay reachable on small screens.
 */
@Composable
fun FirstRidePlanningErrorScreen(
    message: String,
    recovery: IntroPlanFailureRecovery,
    isRetrying: Boolean,
    onBack: () -> Unit,
    onRecover: () -> Unit,
    onClose: () -> Unit,
) {
    // Uses the full safe drawing insets, unlike the pager pages, which take the top and bottom
    // insets separately.
    IntroSplitSheetLayout(
        topContent = {},
        insets = WindowInsets.safeDrawing,
        sheetColor = LocalBikeAppColors.current.container,
        scrollable = true,
    ) {
        FirstRidePlanningErrorSheet(message, onBack, recovery, onRecover, isRetrying, onClose)
    }
}

/**
 * Keeps a HorizontalPager on the page of the current stage and animates between stages as the
 * stage changes. It supplies every page with the shared insets, width and height measurements.
 */
@Composable
fun FirstRideStageLayout(
    stage: AppIntroFirstRideInputStage,
    previousStage: AppIntroFirstRideInputStage?,
    stages: ImmutableList<AppIntroFirstRideInputStage>,
    stageTitle: (AppIntroFirstRideInputStage) -> Int,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.(AppIntroFirstRideInputStage, Boolean) -> Unit,
) {
    // Read once here and passed to every page, so all pages pad with the same insets.
    val safeDrawing = WindowInsets.safeDrawing
    val density = LocalDensity.current
    // A different set of stages gets a fresh pager
    key(stages.joinToString("|") { it.name }) {
        // Start from the previous stage so the pager animates towards the current one
        val initialStage = previousStage?.takeIf { it in stages } ?: stage
        // indexOf gives -1 for a stage that is not in the list, and coerceAtLeast(0) then opens on
        // the first page. The initial page counts only when the state is first remembered, and
        // later stage changes come through the effect below.
        val pagerState =
            rememberPagerState(stages.indexOf(initialStage).coerceAtLeast(0)) { stages.size }
        // atMost(1) lets a fling move at most one page from where it started.
        val flingBehavior =
            PagerDefaults.flingBehavior(
                state = pagerState,
                pagerSnapDistance = PagerSnapDistance.atMost(1),
                snapAnimationSpec = FirstRidePagerAnimationSpec,
            )
        // Runs again on each stage change and cancels any scroll still running. For example, with
        // Intent last in history and Distance as the stage, the pager starts on page 1 and this
        // slides it to page 2.
        LaunchedEffect(stage) {
            val page = stages.indexOf(stage)
            if (page >= 0) {
                pagerState.animateScrollToPage(page, animationSpec = FirstRidePagerAnimationSpec)
            }
        }
        // BoxWithConstraints supplies the width used for the title shift and the height used as
        // the sheet's maximum.
        BoxWithConstraints(
            modifier =
                modifier
                    .fillMaxSize()
                    .background(LocalBikeAppColors.current.primary, RectangleShape)
                    .windowInsetsPadding(safeDrawing.only(WindowInsetsSides.Horizontal)),
        ) {
            // The page width in pixels, since graphicsLayer translation is in pixels.
            val titleShift = with(density) { maxWidth.toPx() }
            HorizontalPager(
                state = pagerState,
                flingBehavior = flingBehavior,
            ) { page ->
                val pageStage = stages[page]
                // Each page gets its own remembered scroll state, so scrolling one sheet does not
                // scroll another.
                FirstRidePagerPage(
                    stage = pageStage,
                    title = stringResource(stageTitle(pageStage)),
                    pageOffset = { (pagerState.currentPage - page) + pagerState.currentPageOffsetFraction },
                    titleShift = titleShift,
                    maxSheetHeight = maxHeight,
                    insets = safeDrawing,
                    scrollState = rememberScrollState(),
                    content = content,
                    isCurrentPage = pageStage == stage,
                    modifier = Modifier,
                )
            }
        }
    }
}

/**
 * Turns UI events into FirstRideInputFlowEvent values, and runs the effects for back, locations, the
 * intro delay and planning errors.
 */
@Composable
internal fun IntroFirstRideInputFlow(
    state: FirstRideInputFlowState,
    unit: PlannerDistanceUnit,
    onAction: (FirstRideInputFlowEvent) -> Unit,
    modifier: Modifier,
    isPlanningRoute: Boolean,
    planningError: String?,
    planFailureRecovery: IntroPlanFailureRecovery?,
    destinationSearchState: IntroDestinationSearchState,
    mapCenterLocation: SimpleLocation?,
    currentLocation: SimpleLocation?,
    mapStyleUri: MapStyleUri,
    introDelay: Duration = FirstRideIntroDelay,
    onClose: () -> Unit,
) {
    // Later effects and callbacks read the stage captured here, so onPlanRoute decides by the
    // stage of the last composition.
    val navigationState = state.navigationState
    val stage = navigationState.stage
    // Logs on each change of stage, with the history length at that time.
    LaunchedEffect(stage) {
        Log.d("IntroFirstRideInput", "Stage $stage, ${navigationState.history.size} in history")
    }

    // Enabled only while there is history to return to. On the first stage a system back goes to
    // the next back handler instead of becoming a Back event.
    BackHandler(enabled = navigationState.history.isNotEmpty()) {
        onAction(FirstRideInputFlowEvent.Back)
    }

    // Each new map centre is offered as the automatic origin, but only while no origin is
    // selected, so it never replaces one the user has set.
    LaunchedEffect(mapCenterLocation) {
        if (mapCenterLocation != null && state.selectedOrigin == null) {
            onAction(FirstRideInputFlowEvent.AutomaticOriginAvailable(mapCenterLocation))
        }
    }

    // Fires when either key changes and both hold: a current location is known and the state marks
    // it as requested for the origin. The == true comparison treats a null flag as not requested.
    LaunchedEffect(currentLocation, state.currentLocationRequestedForOrigin) {
        if (currentLocation != null && state.currentLocationRequestedForOrigin == true) {
            onAction(FirstRideInputFlowEvent.RequestedCurrentLocationAvailable(currentLocation))
        }
    }

    // Stages outside the setup pager show the intro screen for a while
    LaunchedEffect(stage, introDelay) {
        // Every stage outside the five setup stages waits here, not only Intro. A stage change
        // before the delay ends cancels this effect, and no auto-advance is sent.
        if (stage !in FirstRideSetupStages) {
            delay(introDelay)
            onAction(FirstRideInputFlowEvent.IntroAutoAdvance)
        }
    }

    // Sent once for each distinct error value; the same message arriving again does not resend it,
    // and a null error sends nothing.
    LaunchedEffect(planningError) {
        if (planningError != null) {
            onAction(FirstRideInputFlowEvent.PlanningErrorShown)
        }
    }

    // The flow always draws on the dark primary colour, so the navigation bar is set up for a dark
    // background while it is shown.
    NavigationBarForDarkBackgroundEffect()

    // Every stateless callback is mapped to exactly one event here, so the content composable
    // never sees onAction.
    IntroFirstRideInputFlowContent(
        state = state,
        unit = unit,
        isPlanningRoute = isPlanningRoute,
        planningError = planningError,
        planFailureRecovery = planFailureRecovery,
        destinationSearchState = destinationSearchState,
        currentLocation = currentLocation,
        mapStyleUri = mapStyleUri,
        onActivitySelected = { onAction(FirstRideInputFlowEvent.ActivitySelected(it)) },
        onElectricBikeChange = { onAction(FirstRideInputFlowEvent.ElectricBikeChanged(it)) },
        onIntentSelected = { onAction(FirstRideInputFlowEvent.IntentSelected(it)) },
        onDistanceSelected = { onAction(FirstRideInputFlowEvent.DistanceSelected(it.preset)) },
        onUseCurrentLocationForOrigin = { onAction(FirstRideInputFlowEvent.CurrentLocationClicked) },
        onOriginSelected = { onAction(FirstRideInputFlowEvent.OriginSelectedLocationChanged(it)) },
        // A picked search result is reported as that result; any other pick is a map selection, so is the map
        // reporting the destination it was centred on (as a result again, it would centre the map again, without end).
        onDestinationSelected = { location ->
            val result = destinationSearchState.results.firstOrNull { it.location == location && location != state.selectedDestination }
            onAction(
                if (result != null) FirstRideInputFlowEvent.DestinationSearchResultClicked(result)
                else FirstRideInputFlowEvent.DestinationSelectedLocationChanged(location),
            )
        },
        // The plan starts from the stage's continue button: on Origin it plans a loop (or opens
        // Destination for a direct ride), on Destination it plans the direct ride.
        onPlanRoute = {
            onAction(
                if (stage == AppIntroFirstRideInputStage.Origin) FirstRideInputFlowEvent.OriginContinueClicked
                else FirstRideInputFlowEvent.DestinationContinueClicked,
            )
        },
        onDestinationQueryChange = { onAction(FirstRideInputFlowEvent.DestinationSearchQueryChanged(it)) },
        onOriginMapCenterChange = { onAction(FirstRideInputFlowEvent.OriginMapMoved(it)) },
        onDestinationMapCenterChange = { onAction(FirstRideInputFlowEvent.DestinationMapMoved(it)) },
        onErrorBack = { onAction(FirstRideInputFlowEvent.ChangeSetupClicked) },
        onErrorRecover = { onAction(FirstRideInputFlowEvent.RetryPlanningClicked) },
        onClose = onClose,
        modifier = modifier,
    )
}

/**
 * Stateless content of the flow: all values come from the state and parameters, and every user
 * action leaves through a callback. An error with a recovery wins over any stage. Otherwise stages
 * outside the setup list show the intro screen, and setup stages share one pager whose pages get
 * their stage's sheet or picker.
 */
@Composable
fun IntroFirstRideInputFlowContent(
    state: FirstRideInputFlowState,
    unit: PlannerDistanceUnit,
    isPlanningRoute: Boolean,
    planningError: String?,
    planFailureRecovery: IntroPlanFailureRecovery?,
    destinationSearchState: IntroDestinationSearchState,
    currentLocation: SimpleLocation?,
    mapStyleUri: MapStyleUri,
    onActivitySelected: (AppIntroFirstRideActivityOption) -> Unit,
    onElectricBikeChange: (Boolean) -> Unit,
    onIntentSelected: (AppIntroFirstRideIntent) -> Unit,
    onDistanceSelected: (AppIntroFirstRideDistanceOption) -> Unit,
    onUseCurrentLocationForOrigin: () -> Unit,
    onOriginSelected: (SimpleLocation) -> Unit,
    onDestinationSelected: (SimpleLocation) -> Unit,
    onPlanRoute: () -> Unit,
    onDestinationQueryChange: (String) -> Unit,
    onOriginMapCenterChange: (SimpleLocation?) -> Unit,
    onDestinationMapCenterChange: (SimpleLocation?) -> Unit,
    onErrorBack: () -> Unit,
    onErrorRecover: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Unpacked once, so every page lambda below reads the same snapshot of the state.
    val navigationState = state.navigationState
    val selectedActivity = state.selectedActivity
    val selectedIntent = state.selectedIntent
    val selectedOrigin = state.selectedOrigin
    val selectedDestination = state.selectedDestination
    val destinationActivated = state.destinationActivated
    val locationCenterState = state.locationCenterState
    val useElectricBike = state.useElectricBike
    val stage = navigationState.stage

    Box(modifier = modifier) {
        // With contentKey, the fade runs only when the flow enters or leaves the setup group.
        // Moving between two setup stages keeps the same content, so the pager and its state live
        // on.
        AnimatedContent(
            targetState = stage,
            modifier = Modifier.fillMaxSize(),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "first-ride-input-stage",
            // All setup stages share one pager, so switching between them is not animated here
            contentKey = { it in FirstRideSetupStages },
        ) { targetStage ->
            if (planningError != null && planFailureRecovery != null) {
                // The error screen needs both a message and a recovery. An error without a
                // recovery falls through to the stage screens.
                FirstRidePlanningErrorScreen(
                    message = planningError,
                    recovery = planFailureRecovery,
                    isRetrying = isPlanningRoute,
                    onBack = onErrorBack,
                    onRecover = onErrorRecover,
                    onClose = onClose,
                )
            } else if (targetStage !in FirstRideSetupStages) {
                FirstRideIntroFullScreen()
            } else {
                // The previous stage comes from the last history entry, which lets a newly created
                // pager start on the page the user just left.
                FirstRideStageLayout(
                    stage = targetStage,
                    previousStage = navigationState.history.lastOrNull(),
                    stages = FirstRideSetupStages,
                    stageTitle = { it.titleRes },
                ) { pageStage, isCurrentPage ->
                    when (pageStage) {
                        // Each branch draws only for its own page stage, and the else branch
                        // leaves the page empty for any stage with no sheet here.
                        AppIntroFirstRideInputStage.Activity -> {
                            FirstRideActivitySheet(
                                activities = AppIntroFirstRideOptions.activities.toPersistentList(),
                                selectedActivity = selectedActivity,
                                useElectricBike = useElectricBike,
                                onElectricBikeChange = onElectricBikeChange,
                                onActivitySelected = onActivitySelected,
                                modifier = Modifier,
                            )
                        }

                        AppIntroFirstRideInputStage.Intent -> {
                            FirstRideIntentSheet(onIntentSelected = onIntentSelected)
                        }

                        AppIntroFirstRideInputStage.Distance -> {
                            FirstRideDistanceSheet(unit = unit, onDistanceSelected = onDistanceSelected)
                        }

                        AppIntroFirstRideInputStage.Origin -> {
                            FirstRideOriginPicker(
                                locationCenterState = locationCenterState,
                                currentLocation = currentLocation,
                                selectedOrigin = selectedOrigin,
                                mapStyleUri = mapStyleUri,
                                isActive = isCurrentPage,
                                onUseCurrentLocation = onUseCurrentLocationForOrigin,
                                onOriginSelected = onOriginSelected,
                                onMapCenterChange = onOriginMapCenterChange,
                                selectedIntent = selectedIntent,
                                onContinue = onPlanRoute,
                            )
                        }

                        AppIntroFirstRideInputStage.Destination -> {
                            FirstRideDestinationPicker(
                                locationCenterState = locationCenterState,
                                selectedOrigin = selectedOrigin,
                                selectedDestination = selectedDestination,
                                destinationActivated = destinationActivated,
                                searchState = destinationSearchState,
                                currentLocation = currentLocation,
                                mapStyleUri = mapStyleUri,
                                isPlanningRoute = isPlanningRoute,
                                isActive = isCurrentPage,
                                onQueryChange = onDestinationQueryChange,
                                onDestinationSelected = onDestinationSelected,
                                onPlanRoute = onPlanRoute,
                                onMapCenterChange = onDestinationMapCenterChange,
                            )
                        }

                        else -> Unit
                    }
                }
            }
        }
    }
}

/** The title string of each input stage. */
private val AppIntroFirstRideInputStage.titleRes: Int
    get() =
        when (this) {
            // The when has no else branch, so adding a stage fails to compile until it has a title
            // here. The Intent title uses a heading string, unlike the others.
            AppIntroFirstRideInputStage.Intro -> R.string.intro_first_ride_intro_title
            AppIntroFirstRideInputStage.Activity -> R.string.intro_first_ride_activity_title
            AppIntroFirstRideInputStage.Intent -> R.string.intro_first_ride_intent_heading
            AppIntroFirstRideInputStage.Distance -> R.string.intro_first_ride_distance_title
            AppIntroFirstRideInputStage.Origin -> R.string.intro_first_ride_origin_title
            AppIntroFirstRideInputStage.Destination -> R.string.intro_first_ride_destination_title
            AppIntroFirstRideInputStage.PlanningError -> R.string.intro_first_ride_planning_error_title
        }

/**
 * The body and message of a failed plan, then the ways on: continue always leaves the first ride
 * (onClose), so a user whose plan cannot be made, offline for one, still gets past it. The recovery
 * adds a retry (disabled while retrying) or a change of setup (onBack); ContinueOnly adds nothing.
 */
@Composable
fun FirstRidePlanningErrorSheet(
    message: String?,
    onBack: () -> Unit,
    recovery: IntroPlanFailureRecovery,
    onRecover: () -> Unit,
    isRetrying: Boolean,
    onClose: () -> Unit,
) {
    // The body and the message share the theme's body style, resized to 18 sp and 14 sp.
    val bodyStyle = LocalBikeAppTextStyles.current.body
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.intro_first_ride_planning_error_body),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            color = primaryTextColorForSurface(),
            textAlign = TextAlign.Center,
            style = bodyStyle.copy(fontSize = 18.sp, lineHeight = 26.sp),
        )
        // Without a message only the body text is shown.
        if (message != null) {
            Text(
                text = message,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                color = secondaryTextColorForSurface(),
                textAlign = TextAlign.Center,
                style = bodyStyle.copy(fontSize = 14.sp, lineHeight = 20.sp),
            )
        }
        // Continue is the main button and always drawn, ahead of any recovery button.
        MainButton(onClose, stringResource(R.string.intro_first_ride_planning_error_continue))
        when (recovery) {
            IntroPlanFailureRecovery.Retry ->
                OutlineButton(
                    onRecover,
                    stringResource(R.string.error_try_again),
                    Modifier.widthIn(min = 200.dp),
                    enabled = !isRetrying,
                )
            IntroPlanFailureRecovery.ChangeSetup ->
                OutlineButton(
                    onBack,
                    stringResource(R.string.intro_first_ride_planning_error_change_setup),
                    Modifier.widthIn(min = 200.dp),
                )
            IntroPlanFailureRecovery.ContinueOnly -> Unit
        }
    }
}

/** The centering request meant for the map of this stage, if the latest one is. */
private fun FirstRideLocationCenterState.requestFor(stage: AppIntroFirstRideInputStage): FirstRideLocationCenterRequest? =
    latestRequest?.takeIf { it.targetStage == stage }

/**
 * Origin "A" on a map: the map reports the picked centre, the map action asks for the device
 * location, and continue goes on once an origin is set. Only the active page holds a map.
 */
@Composable
private fun ColumnScope.FirstRideOriginPicker(
    locationCenterState: FirstRideLocationCenterState,
    currentLocation: SimpleLocation?,
    selectedOrigin: SimpleLocation?,
    mapStyleUri: MapStyleUri,
    isActive: Boolean,
    onUseCurrentLocation: () -> Unit,
    onOriginSelected: (SimpleLocation) -> Unit,
    onMapCenterChange: (SimpleLocation?) -> Unit,
    selectedIntent: AppIntroFirstRideIntent?,
    onContinue: () -> Unit,
) {
    // Inactive pages compose nothing, so at most one origin map exists, even while the pager shows
    // two pages at once.
    if (!isActive) return
    // A null request leaves the map uncentred, and the key then falls back to 0.
    val centerRequest = locationCenterState.requestFor(AppIntroFirstRideInputStage.Origin)
    // This picker has no search, so destinationSearchState is null and both search callbacks do
    // nothing. The map action asks for the current location through onUseCurrentLocation.
    IntroLocationPickerSheet(
        markerLabel = "A",
        isMapActionEnabled = true,
        isContinueEnabled = selectedOrigin != null,
        isMapActionVisible = true,
        destinationSearchState = null,
        onMapAction = onUseCurrentLocation,
        onContinue = onContinue,
        onQueryChanged = {},
        onSearchResultSelected = {},
        // A loop is planned straight from the origin
        continueLabelRes =
            if (selectedIntent == AppIntroFirstRideIntent.Loop) R.string.intro_first_ride_start_planning else R.string.continue_label,
    ) { onMapLoaded ->
        IntroLocationPickerMap(
            "A",
            selectedOrigin ?: currentLocation,
            null,
            null,
            centerRequest?.location,
            centerRequest?.key ?: 0,
            onMapCenterChange,
            mapStyleUri,
            onOriginSelected,
            onMapLoaded,
            Modifier.fillMaxSize(),
        )
    }
}

/**
 * Destination "B" on a map that starts at the origin, with a place search. Planning is offered once
 * origin and destination are set and the destination was chosen (a map move or a search result).
 */
@Composable
private fun ColumnScope.FirstRideDestinationPicker(
    locationCenterState: FirstRideLocationCenterState,
    selectedOrigin: SimpleLocation?,
    selectedDestination: SimpleLocation?,
    destinationActivated: Boolean,
    searchState: IntroDestinationSearchState,
    currentLocation: SimpleLocation?,
    mapStyleUri: MapStyleUri,
    isPlanningRoute: Boolean,
    isActive: Boolean,
    onQueryChange: (String) -> Unit,
    onDestinationSelected: (SimpleLocation) -> Unit,
    onPlanRoute: () -> Unit,
    onMapCenterChange: (SimpleLocation?) -> Unit,
) {
    // Same early return as the origin picker: only the page the state is on holds a destination
    // map.
    if (!isActive) return
    // A centring request for Origin returns null here, so it never moves this map.
    val centerRequest = locationCenterState.requestFor(AppIntroFirstRideInputStage.Destination)
    val colors = LocalBikeAppColors.current
    // Continue also stays disabled while a route is planning, so a second tap cannot start another
    // plan meanwhile. The grey marker shows that no destination has been chosen yet, even though
    // the map already has a centre.
    IntroLocationPickerSheet(
        markerLabel = "B",
        isMapActionEnabled = false,
        isContinueEnabled =
            selectedOrigin != null && selectedDestination != null && destinationActivated && !isPlanningRoute,
        isMapActionVisible = false,
        destinationSearchState = searchState,
        onMapAction = {},
        onContinue = onPlanRoute,
        onQueryChanged = onQueryChange,
        onSearchResultSelected = onDestinationSelected,
        continueLabelRes = R.string.intro_first_ride_start_planning,
        markerColor = if (destinationActivated) colors.primary else colors.disabled,
    ) { onMapLoaded ->
        IntroLocationPickerMap(
            "B",
            selectedDestination ?: selectedOrigin ?: currentLocation,
            selectedOrigin,
            null,
            centerRequest?.location,
            centerRequest?.key ?: 0,
            onMapCenterChange,
            mapStyleUri,
            onDestinationSelected,
            onMapLoaded,
            Modifier.fillMaxSize(),
        )
    }
}
