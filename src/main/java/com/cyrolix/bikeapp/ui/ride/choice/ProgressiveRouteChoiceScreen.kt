/*
 * Shows candidate bike routes on a map and reveals them in stages: the first route once the map
 * adapter has taken the plans, the rest after a delay, then a pager nudge, a coloring picker and
 * two timed hint balloons. ProgressiveRouteChoiceScreen keeps each stage's flag in remembered
 * state, most of it reset when the route ids change, and LaunchedEffects chain the stages so that
 * each flag a stage sets starts the next. The map side feeds one adapter per style the visible
 * plans, selection, coloring and insets measured from the picker and cards.
 * ProgressiveRouteChoiceCards pages through the same plans and reports swipes and clicks upward.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.extension.compose.MapEffect
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.MapboxMapComposable
import com.mapbox.maps.extension.compose.animation.viewport.rememberMapViewportState
import com.mapbox.maps.extension.compose.rememberMapState
import com.mapbox.maps.extension.compose.style.MapStyle
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.compose.BalloonState
import com.skydoves.balloon.compose.balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.skydoves.balloon.compose.rememberBalloonState
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.ColorButton
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import com.cyrolix.bikeapp.ui.map.MapThemeNavigationBarEffect
import com.cyrolix.bikeapp.ui.map.MapThemeStatusBarEffect
import com.cyrolix.bikeapp.ui.ride.RouteChoiceItem
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.ui.mapadapter.ColoringMode
import tech.bralafen.navigation.ui.mapadapter.BralafenRouteChoiceAdapter
import tech.bralafen.navigation.ui.mapadapter.MarkerSpec as PlaceMarker
import tech.bralafen.navigation.ui.mapadapter.PlanCameraBounds
import tech.bralafen.navigation.ui.mapadapter.RouteChoiceAdapterConfig
import tech.bralafen.navigation.ui.mapadapter.map.feature.LineColoring
import tech.bralafen.navigation.ui.utils.RoutePlanUtils

/**
 * Counted from when the first route becomes visible; after it, every plan in routePlans is
 * revealed at once.
 */
val DEFAULT_ALTERNATIVE_REVEAL_DELAY: Duration = 1500.milliseconds

/**
 * Upper bound in dp for a card's width; screens narrower than this plus both content paddings get
 * the leftover width instead.
 */
const val ROUTE_CARD_MAX_WIDTH = 320f

const val ROUTE_CARD_GAP = 12f

/**
 * Pager padding in dp on each side, also subtracted twice when a card's width is worked out.
 */
const val ROUTE_CARD_CONTENT_PADDING = 16f

/**
 * Pager travel in dp for the reveal nudge, turned into pixels with the current density before use.
 */
const val ROUTE_CARD_REVEAL_NUDGE = 56f

/**
 * Wait after the cards get more than one plan before the nudge starts.
 */
val ROUTE_CARD_REVEAL_NUDGE_DELAY: Duration = 650.milliseconds

/**
 * Wait between the end of the nudge, or the reveal of a lone route, and the coloring picker being
 * revealed.
 */
val COLORING_PICKER_REVEAL_DELAY_AFTER_NUDGE: Duration = 390.milliseconds

/**
 * The forward, hold and back phases run one after another, 220 + 180 + 260 = 660 ms in all.
 */
val ROUTE_CARD_REVEAL_NUDGE_FORWARD_DURATION: Duration = 220.milliseconds

val ROUTE_CARD_REVEAL_NUDGE_HOLD_DURATION: Duration = 180.milliseconds

val ROUTE_CARD_REVEAL_NUDGE_BACK_DURATION: Duration = 260.milliseconds

/**
 * Each hint balloon stays up this long before its flag is cleared and the balloon dismissed.
 */
val PROGRESSIVE_ROUTE_CHOICE_HINT_DURATION: Duration = 4200.milliseconds

/**
 * The fade and the slide below run together as the picker's enter transition.
 */
val COLORING_PICKER_FADE_IN_DURATION: Duration = 220.milliseconds

val COLORING_PICKER_SLIDE_IN_DURATION: Duration = 260.milliseconds

/**
 * Fixed text width in dp, so longer hints wrap inside the balloon.
 */
const val HINT_BALLOON_MAX_WIDTH = 280f

/**
 * Insets for the top-anchored picker: it clears the status bar and side cutouts but ignores the
 * bottom inset.
 */
val NotBottom = WindowInsetsSides.Horizontal + WindowInsetsSides.Top

/**
 * Insets for the bottom-anchored cards: sides and bottom only.
 */
val NotTop = WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom

/**
 * currentRoutePlanId is honoured only while that plan is visible; otherwise the first visible plan
 * is shown and reported through onCurrentRoutePlanIdChange. The first entry of routePlans is the
 * one revealed alone. onRoutesDisplayed can fire several times, once per reveal step or adapter
 * change while plans are visible.
 */
@Composable
fun ProgressiveRouteChoiceScreen(
    routePlans: ImmutableList<RoutePlan>,
    currentRoutePlanId: String?,
    mapStyleUri: MapStyleUri?,
    distanceFormatter: DistanceFormatter,
    durationFormatter: DurationFormatter,
    onCurrentRoutePlanIdChange: (String) -> Unit,
    onRouteCardClick: (RoutePlan) -> Unit,
    modifier: Modifier,
    mapPlaceMarkers: PersistentMap<String, PlaceMarker>,
    onFooterButtonClick: (RoutePlan) -> Unit,
    onRoutesDisplayed: () -> Unit,
    startLocation: LatLonLocation?,
    routeTags: ImmutableSet<String> = RoutePlanUtils.basicRouteTags,
    coloringModes: ImmutableSet<ColoringMode> = persistentSetOf(
        ColoringMode.IS_MATCH,
        ColoringMode.TRAFFIC,
        ColoringMode.SURFACE,
        ColoringMode.STEEPNESS,
        ColoringMode.PEEK,
    ),
    @StringRes footerButtonTextRes: Int,
    alternativeRevealDelay: Duration = DEFAULT_ALTERNATIVE_REVEAL_DELAY,
) {
    // State
    var progressiveRouteChoiceRevealState by remember {
        // Holds how many plans are shown; starting at zero hides every card until the routes are
        // on the map. It is not keyed on the ids, so the effect below resets it.
        mutableStateOf(ProgressiveRouteChoiceRevealState(0, emptyList()))
    }
    // remember compares keys with equals, so a new routePlans list with the same ids keeps every
    // state keyed on this list.
    val routePlanIds = remember(routePlans) {
        routePlans.map(RoutePlan::id)
    }
    val inspectionMode = LocalInspectionMode.current
    // Ids the adapter has taken for the current map; null before the first adapter and after a
    // style change. The reveal waits until this equals routePlanIds.
    var renderedRoutePlanIds by remember {
        mutableStateOf<List<String>?>(null)
    }
    // Not keyed, so the chosen coloring survives a new set of routes.
    var selectedColoringMode by remember {
        mutableStateOf(ColoringMode.IS_MATCH)
    }
    var isColoringPickerRevealed by remember(routePlanIds) {
        mutableStateOf(false)
    }
    // Non-null once the nudge has ended, or at once for a single route; setting it starts the
    // coloring picker delay.
    var nudgedRoutePlanIds by remember(routePlanIds) {
        mutableStateOf<List<String>?>(null)
    }
    // Revealed count at which the swipe hint fired; non-null means the hint already ran for these
    // routes.
    var swipeHintRoutePlanCount by remember(routePlanIds) {
        mutableStateOf<Int?>(null)
    }
    // Route ids the coloring hint last ran for; compared with routePlanIds so the hint runs once
    // per route list.
    var coloringHintRoutePlanIds by remember(routePlanIds) {
        mutableStateOf<List<String>?>(null)
    }
    var isSwipeHintVisible by remember(routePlanIds) {
        mutableStateOf(false)
    }
    var isColoringHintVisible by remember(routePlanIds) {
        mutableStateOf(false)
    }
    val latestOnRoutesDisplayed by rememberUpdatedState(onRoutesDisplayed)
    MapThemeStatusBarEffect(mapStyleUri)
    MapThemeNavigationBarEffect(mapStyleUri)
    // In inspection mode everything is shown at once, otherwise the reveal starts over for new routes
    LaunchedEffect(routePlanIds) {
        if (inspectionMode) {
            renderedRoutePlanIds = routePlanIds
            nudgedRoutePlanIds = routePlanIds
            swipeHintRoutePlanCount = routePlanIds.size
            coloringHintRoutePlanIds = routePlanIds
            // The markers above say both hints have run, so previews never show the balloons.
            isSwipeHintVisible = false
            isColoringHintVisible = false
            progressiveRouteChoiceRevealState = ProgressiveRouteChoiceRevealState(routePlanIds.size, routePlanIds)
        } else {
            // Zero hides all cards until the reveal effect sees these routes rendered.
            progressiveRouteChoiceRevealState = ProgressiveRouteChoiceRevealState(0, emptyList())
        }
    }
    val mapUri = mapStyleUri?.uri
    // A new map style has to draw the routes again
    LaunchedEffect(mapUri) {
        if (!inspectionMode) {
            renderedRoutePlanIds = null
        }
    }
    // The first route is shown once the routes are on the map, the alternatives after a delay
    LaunchedEffect(routePlanIds, renderedRoutePlanIds) {
        // Leaves early while the adapter holds no ids or older ids; the effect reruns when
        // renderedRoutePlanIds changes.
        if (renderedRoutePlanIds != routePlanIds || routePlanIds.isEmpty()) {
            return@LaunchedEffect
        }
        // The guard keeps a rerun, such as after a style change, from shrinking a fully revealed
        // list back to one card.
        if (progressiveRouteChoiceRevealState.visibleRoutePlanCount < 1) {
            progressiveRouteChoiceRevealState = ProgressiveRouteChoiceRevealState(1, routePlanIds.take(1))
        }
        // Example with three plans: the count goes 0 to 1 above, then to 3 after 1500 ms. A single
        // plan gets no nudge, because the cards only nudge with more than one plan, so it is
        // marked nudged directly to start the picker.
        if (routePlanIds.size > 1) {
            delay(alternativeRevealDelay)
            progressiveRouteChoiceRevealState = ProgressiveRouteChoiceRevealState(routePlanIds.size, routePlanIds)
        } else {
            nudgedRoutePlanIds = routePlanIds
        }
    }
    // Derived
    val visibleRoutePlanCount = progressiveRouteChoiceRevealState.visibleRoutePlanCount
    // coerceIn clamps a count left over from a longer list: with a count of 3 and 2 plans, take(2)
    // shows both.
    val visibleRoutePlans = remember(routePlans, visibleRoutePlanCount) {
        routePlans.take(
            progressiveRouteChoiceRevealState.visibleRoutePlanCount.coerceIn(0, routePlans.size),
        ).toImmutableList()
    }
    val visibleRoutePlanIds = remember(visibleRoutePlans) {
        visibleRoutePlans.map(RoutePlan::id)
    }
    // Fixed display order, filtered to the requested modes, so the set's own order does not matter
    // and DEFAULT or CONTRAST never get a button. POLLUTION appears only if the caller passes it.
    val availableColoringModes = remember(coloringModes) {
        listOf(
            ColoringMode.IS_MATCH,
            ColoringMode.TRAFFIC,
            ColoringMode.SURFACE,
            ColoringMode.STEEPNESS,
            ColoringMode.POLLUTION,
            ColoringMode.PEEK,
        ).filter { it in coloringModes }
    }
    val displayColorModes = remember(availableColoringModes) { availableColoringModes.toImmutableList() }
    // Not keyed; its target is set on every recomposition just below.
    val coloringPickerTransition = remember {
        MutableTransitionState(false)
    }
    // The picker never appears with fewer than two modes, even after the nudge.
    coloringPickerTransition.targetState = isColoringPickerRevealed && availableColoringModes.size > 1
    // True only after the enter animation has settled with the picker visible, so the coloring
    // hint anchors to the picker's final position.
    val isColoringPickerShown by remember {
        derivedStateOf { coloringPickerTransition.isIdle && coloringPickerTransition.currentState }
    }
    // Example: current "b" with only "a" visible gives "a"; current null gives "a"; no visible
    // plans gives null.
    val displaySelectedRoutePlanId = currentRoutePlanId?.takeIf(visibleRoutePlanIds::contains)
        ?: visibleRoutePlanIds.firstOrNull()
    // Remembers
    val viewportState = rememberMapViewportState()
    val mapState = rememberMapState()
    var routeChoiceAdapter by remember {
        mutableStateOf<BralafenRouteChoiceAdapter?>(null)
    }
    val density = LocalDensity.current
    // The safe-drawing top is only the first value; the picker's measured bottom edge replaces it
    // once the picker is placed.
    val safeDrawingTopPx = WindowInsets.safeDrawing.getTop(density).toFloat()
    var topMapInsetPx by remember {
        mutableFloatStateOf(safeDrawingTopPx)
    }
    val safeDrawingBottomPx = WindowInsets.safeDrawing.getBottom(density).toFloat()
    // Starts at the bottom inset and is replaced by the card column's height once it is placed.
    var sheetPeekHeightPx by remember {
        mutableFloatStateOf(safeDrawingBottomPx)
    }
    // Callbacks
    LaunchedEffect(routeChoiceAdapter) {
        // Route taps on the map report their plan id upward; a new adapter for a new style
        // restarts collection.
        routeChoiceAdapter?.routePlanClickedFlow?.collect { routePlanId ->
            onCurrentRoutePlanIdChange(routePlanId)
        }
    }
    LaunchedEffect(displaySelectedRoutePlanId) {
        // Pushes only a differing id, so the caller's own update does not loop back here.
        if (displaySelectedRoutePlanId != null && displaySelectedRoutePlanId != currentRoutePlanId) {
            onCurrentRoutePlanIdChange(displaySelectedRoutePlanId)
        }
    }
    // Marks the current ids as rendered once an adapter exists, which unblocks the reveal effect.
    // visibleRoutePlanIds is a key, so every reveal step runs this again and calls
    // onRoutesDisplayed.
    LaunchedEffect(mapState, routeChoiceAdapter, routePlanIds, visibleRoutePlanIds) {
        if (routeChoiceAdapter == null) {
            return@LaunchedEffect
        }
        if (renderedRoutePlanIds != routePlanIds) {
            renderedRoutePlanIds = routePlanIds
        }
        if (visibleRoutePlanIds.isNotEmpty()) {
            latestOnRoutesDisplayed()
        }
    }
    // The coloring picker appears shortly after the route cards were nudged
    LaunchedEffect(routePlanIds, nudgedRoutePlanIds) {
        // A null value starts nothing; new nudged ids cancel a pending delay and start it over.
        if (nudgedRoutePlanIds != null) {
            delay(COLORING_PICKER_REVEAL_DELAY_AFTER_NUDGE)
            isColoringPickerRevealed = true
        }
    }
    LaunchedEffect(routePlanIds, progressiveRouteChoiceRevealState.visibleRoutePlanCount) {
        val revealedCount = progressiveRouteChoiceRevealState.visibleRoutePlanCount
        // Once swipeHintRoutePlanCount is set, later count changes for the same routes do not show
        // the hint again.
        if (revealedCount > 1 && swipeHintRoutePlanCount == null) {
            swipeHintRoutePlanCount = revealedCount
            isSwipeHintVisible = true
            delay(PROGRESSIVE_ROUTE_CHOICE_HINT_DURATION)
            isSwipeHintVisible = false
        }
    }
    LaunchedEffect(routePlanIds, isColoringPickerShown, availableColoringModes.size) {
        // Waits for the settled picker, at least two modes and a route list not yet hinted for.
        if (isColoringPickerShown && availableColoringModes.size > 1 && coloringHintRoutePlanIds != routePlanIds) {
            coloringHintRoutePlanIds = routePlanIds
            isColoringHintVisible = true
            delay(PROGRESSIVE_ROUTE_CHOICE_HINT_DURATION)
            isColoringHintVisible = false
        }
    }

    Box(modifier = modifier.fillMaxSize()) {
        // With no style there is no map and no adapter, so renderedRoutePlanIds stays unset and no
        // card is revealed.
        if (mapStyleUri != null) {
            // The logo and attribution are padded by the card sheet's height to stay above the
            // cards.
            MapboxMap(
                modifier = Modifier.fillMaxSize(),
                compass = {},
                scaleBar = {},
                logo = {
                    Logo(
                        modifier = Modifier.padding(
                            bottom = with(LocalDensity.current) { sheetPeekHeightPx.toDp() },
                        ),
                    )
                },
                attribution = {
                    Attribution(
                        modifier = Modifier.padding(
                            bottom = with(LocalDensity.current) { sheetPeekHeightPx.toDp() },
                        ),
                    )
                },
                mapViewportState = viewportState,
                mapState = mapState,
                style = {
                    MapStyle(style = mapStyleUri.uri)
                },
            ) {
                // Runs again for each new style and builds a fresh adapter from the values at that
                // moment; later coloring changes reach the map through the effect below, not
                // through this config.
                MapEffect(mapStyleUri) { mapView ->
                    routeChoiceAdapter = BralafenRouteChoiceAdapter(
                        RouteChoiceAdapterConfig(mapView).apply {
                            styleUri = mapStyleUri.uri
                            initialLocation = startLocation
                            supportedTags = routeTags
                            supportedColoringModes = coloringModes
                            coloringMode = selectedColoringMode
                        },
                    )
                }
                val adapter = routeChoiceAdapter
                if (adapter != null) {
                    // Reruns on each reveal step, selection, coloring or start point change. The
                    // coloring and peek flags are set on the route manager before the plans are
                    // passed, and the selection is applied after them.
                    MapEffect(
                        adapter,
                        visibleRoutePlans,
                        displaySelectedRoutePlanId,
                        selectedColoringMode,
                        startLocation,
                    ) { mapView ->
                        adapter.routeMapManager.lineColoring = LineColoring.fromColoringMode(selectedColoringMode, coloringModes)
                        adapter.routeMapManager.isPeek = ColoringMode.isPeek(selectedColoringMode, coloringModes)
                        adapter.setRoutePlans(visibleRoutePlans, emptySet())
                        displaySelectedRoutePlanId?.let(adapter::switchRoutePlan)
                        // Restyles the lines for a new coloring even when the plan order stays.
                        mapView.mapboxMap.getStyle { style -> with(adapter.routeMapManager) { style.updateLayerStyles() } }
                        // The camera fits the union of all visible plans, so the view widens when
                        // the alternatives appear.
                        adapter.setCameraToPlanBounds(true, PlanCameraBounds.PlanUnion, "setRoutePlans")
                    }
                    // Keeps the map padding in step with the measured picker bottom and card sheet
                    // height.
                    ProgressiveRouteChoiceMapInsetsEffect(
                        adapter = adapter,
                        topInsetPx = topMapInsetPx,
                        bottomInsetPx = sheetPeekHeightPx,
                    )
                }
            }
        }

        // The picker's bottom edge in root coordinates becomes the map's top inset. It enters by
        // sliding down from its own height above while fading in.
        AnimatedVisibility(
            visibleState = coloringPickerTransition,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .windowInsetsPadding(WindowInsets.safeDrawing.only(NotBottom))
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .onPlaced { coordinates ->
                    topMapInsetPx = coordinates.boundsInRoot().bottom
                },
            enter = fadeIn(
                animationSpec = tween(
                    durationMillis = COLORING_PICKER_FADE_IN_DURATION.inWholeMilliseconds.toInt(),
                ),
            ) +
                slideInVertically(
                    animationSpec = tween(
                        durationMillis = COLORING_PICKER_SLIDE_IN_DURATION.inWholeMilliseconds.toInt(),
                    ),
                ) { fullHeight -> -fullHeight },
        ) {
            // Picking a mode only updates local state; the map effect keyed on
            // selectedColoringMode restyles the lines.
            ProgressiveRouteChoiceColoringPicker(
                coloringModes = displayColorModes,
                selectedColoringMode = selectedColoringMode,
                onColoringModeSelected = { selectedColoringMode = it },
                isHintVisible = isColoringHintVisible,
            )
        }

        // onPlaced comes before the inset and bottom paddings, so the measured height includes
        // them and the map, logo and attribution clear the whole sheet.
        ProgressiveRouteChoiceCards(
            routePlans = visibleRoutePlans,
            mapPlaceMarkers = mapPlaceMarkers,
            currentRoutePlanId = displaySelectedRoutePlanId,
            distanceFormatter = distanceFormatter,
            durationFormatter = durationFormatter,
            routeTags = routeTags,
            onCurrentRoutePlanIdChange = onCurrentRoutePlanIdChange,
            onRouteCardClick = onRouteCardClick,
            onFooterButtonClick = onFooterButtonClick,
            isSwipeHintVisible = isSwipeHintVisible,
            onRevealNudgeFinished = { nudgedRoutePlanIds = visibleRoutePlanIds },
            footerButtonTextRes = footerButtonTextRes,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .onPlaced { coordinates ->
                    sheetPeekHeightPx = coordinates.size.height.toFloat()
                }
                .windowInsetsPadding(WindowInsets.safeDrawing.only(NotTop))
                .padding(bottom = 8.dp),
        )
    }
}

/**
 * A 1 dp box that owns one balloon; showBalloon decides on which side it opens. The effect runs on
 * every change of isBalloonVisible, and false dismisses the balloon, also on first composition.
 */
@Composable
fun ProgressiveRouteChoiceHintBalloonAnchor(
    isBalloonVisible: Boolean,
    text: String,
    orientation: ArrowOrientation,
    showBalloon: (BalloonState) -> Unit,
    modifier: Modifier,
) {
    // Builder and state are remembered per orientation, so a different orientation gets a new
    // balloon.
    val hintBalloonState = rememberBalloonState(
        rememberBalloonBuilder(orientation) {
            setArrowOrientation(orientation)
        },
        orientation,
    )
    // hintBalloonState is a key, so a new state after an orientation change applies the current
    // flag again.
    LaunchedEffect(isBalloonVisible, hintBalloonState) {
        if (isBalloonVisible) {
            showBalloon(hintBalloonState)
        } else {
            hintBalloonState.dismiss()
        }
    }

    Box(
        modifier = modifier
            .balloon(hintBalloonState, text) {
                ProgressiveRouteChoiceHintBalloonText(
                    text = text,
                )
            },
    )
}

@Composable
fun ProgressiveRouteChoiceHintBalloonText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier
            .width(HINT_BALLOON_MAX_WIDTH.dp)
            .padding(horizontal = 2.dp, vertical = 2.dp),
        color = LocalBikeAppColors.current.primaryTextInverse,
        style = LocalBikeAppTextStyles.current.body,
    )
}

/**
 * Pushes the measured top and bottom heights into the adapter as map edge insets for the
 * plan-union camera.
 */
@Composable
@MapboxMapComposable
fun ProgressiveRouteChoiceMapInsetsEffect(
    adapter: BralafenRouteChoiceAdapter,
    topInsetPx: Float,
    bottomInsetPx: Float,
) {
    val density = LocalDensity.current
    val insets = remember(topInsetPx, bottomInsetPx, density) {
        // The same 16 dp margin is added on every side; top and bottom also carry the measured
        // heights.
        val sidePadding = with(density) { 16.dp.toPx() }
        // Example at density 2 with top 100 px and bottom 400 px: sidePadding is 32, giving top
        // 132, left 32, bottom 432, right 32.
        EdgeInsets(
            (topInsetPx + sidePadding).toDouble(),
            sidePadding.toDouble(),
            (bottomInsetPx + sidePadding).toDouble(),
            sidePadding.toDouble(),
        )
    }

    // Reruns only when the adapter or the remembered insets change.
    MapEffect(adapter, insets) {
        adapter.setEdgeInsets(insets, PlanCameraBounds.PlanUnion)
    }
}

@Composable
fun ProgressiveRouteChoiceCards(
    routePlans: ImmutableList<RoutePlan>,
    mapPlaceMarkers: PersistentMap<String, PlaceMarker>,
    currentRoutePlanId: String?,
    distanceFormatter: DistanceFormatter,
    durationFormatter: DurationFormatter,
    routeTags: ImmutableSet<String>,
    onCurrentRoutePlanIdChange: (String) -> Unit,
    onRouteCardClick: (RoutePlan) -> Unit,
    onFooterButtonClick: (RoutePlan) -> Unit,
    isSwipeHintVisible: Boolean,
    onRevealNudgeFinished: () -> Unit,
    @StringRes footerButtonTextRes: Int,
    modifier: Modifier,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val routePlanIds = remember(routePlans) {
        routePlans.map(RoutePlan::id)
    }
    val pagerState = rememberPagerState(
        pageCount = { routePlans.size },
    )
    // A fling moves at most one page, even a fast one.
    val flingBehavior = PagerDefaults.flingBehavior(
        state = pagerState,
        pagerSnapDistance = PagerSnapDistance.atMost(1),
    )
    val swipeScope = rememberCoroutineScope()
    val latestCurrentRoutePlanId by rememberUpdatedState(currentRoutePlanId)
    // If the list shrinks under the current page, jump to the first. Example: on page 2 when the
    // list drops to 2 plans (last index 1), the pager goes to page 0.
    LaunchedEffect(routePlanIds) {
        if (pagerState.currentPage > routePlans.lastIndex) {
            pagerState.scrollToPage(0)
        }
    }

    // Only the settled page counts, so pages passed mid-swipe do not change the selection. Reading
    // latestCurrentRoutePlanId instead of keying on it keeps collection running, and a page that
    // already matches the selection is not reported again.
    LaunchedEffect(pagerState, routePlans) {
        snapshotFlow {
            pagerState.settledPage
        }.distinctUntilChanged()
            .collect { page ->
                val swipedRoutePlanId = routePlans.getOrNull(page)?.id ?: return@collect
                if (swipedRoutePlanId != latestCurrentRoutePlanId) {
                    onCurrentRoutePlanIdChange(swipedRoutePlanId)
                }
            }
    }

    // Follows selection changes from outside, such as map taps or the screen's fallback; an id not
    // in the list leaves the pager where it is.
    LaunchedEffect(currentRoutePlanId, routePlans) {
        val currentIndex = routePlans.indexOfFirst {
            it.id == currentRoutePlanId
        }
        if (currentIndex > -1) {
            pagerState.animateScrollToPage(currentIndex)
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The swipe hint opens above the cards with its arrow pointing down.
        ProgressiveRouteChoiceHintBalloonAnchor(
            isBalloonVisible = isSwipeHintVisible,
            text = stringResource(R.string.feature_discovery_route_swipe_title),
            orientation = ArrowOrientation.BOTTOM,
            showBalloon = { balloonState -> balloonState.showAlignTop() },
            modifier = Modifier.size(1.dp),
        )

        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Example: maxWidth 400 dp gives min(400 − 32, 320) = 320 dp; maxWidth 300 dp gives
            // 268 dp.
            val cardWidth = minOf(maxWidth - ROUTE_CARD_CONTENT_PADDING.dp * 2, ROUTE_CARD_MAX_WIDTH.dp)
            // Briefly nudges the cards to show that the alternatives can be swiped to
            LaunchedEffect(routePlanIds) {
                // With the staged reveal this first runs with one plan and does nothing, then runs
                // again once all plans are visible.
                if (routePlanIds.size > 1) {
                    delay(ROUTE_CARD_REVEAL_NUDGE_DELAY)
                    try {
                        pagerState.animateNudgeBy(with(density) { ROUTE_CARD_REVEAL_NUDGE.dp.toPx() })
                    } catch (e: CancellationException) {
                        // A user scroll interrupts the nudge; only a cancelled effect stops here.
                        ensureActive()
                    }
                    // Reached after a full nudge and after a user scroll cuts it short, so the
                    // picker reveal never waits on the nudge finishing.
                    onRevealNudgeFinished()
                }
            }
            // The footer acts on the plan matching currentRoutePlanId, not on the page in view,
            // and is disabled when none matches.
            val currentRoutePlan = routePlans.firstOrNull { it.id == currentRoutePlanId }

            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Pages are keyed by plan id, so a card keeps its place in composition when plans
                // shift position.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = ROUTE_CARD_CONTENT_PADDING.dp),
                    pageSize = PageSize.Fixed(cardWidth),
                    pageSpacing = ROUTE_CARD_GAP.dp,
                    flingBehavior = flingBehavior,
                    key = { page -> routePlans[page].id },
                ) { page ->
                    val routePlan = routePlans[page]
                    // Every intro route is open to the user: none is locked, hidden or saved.
                    val item = RouteChoiceItem(routePlan, null, routePlan.id == currentRoutePlanId, true, false, null)
                    // A tap scrolls to the card's page and reports the click; the settled page
                    // then updates the selection.
                    RouteChoiceCard(
                        item = item,
                        values = remember(item, distanceFormatter, durationFormatter) {
                            // Card values are worked out again only when the item or a formatter
                            // changes.
                            routeChoiceCardValues(context, item, distanceFormatter, durationFormatter)
                        },
                        canAddToPlans = false,
                        isLockEmphasized = false,
                        showEditBadge = false,
                        showEdit = false,
                        titleAction = {},
                        editActionAnchor = { content -> content() },
                        // The intro has no plans to add a route to, so the action is left out.
                        addToPlansAnchor = {},
                        onClick = {
                            swipeScope.launch { pagerState.animateScrollToPage(page) }
                            onRouteCardClick(routePlan)
                        },
                        onPrimaryAction = { onFooterButtonClick(routePlan) },
                        onEdit = {},
                        onAddToPlans = {},
                        onUnlockClick = {},
                        onLockedClick = {},
                        onLockedPrimaryAction = {},
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                RoutePreviewFooterButton(
                    enabled = currentRoutePlan != null,
                    textRes = footerButtonTextRes,
                    onClick = { currentRoutePlan?.let(onFooterButtonClick) },
                )
            }
        }
    }
}

@Composable
fun RoutePreviewFooterButton(
    enabled: Boolean,
    @StringRes textRes: Int,
    onClick: () -> Unit,
) {
    ColorButton(
        onClick,
        { Text(text = stringResource(textRes)) },
        Modifier
            .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 8.dp)
            .heightIn(min = 48.dp)
            .fillMaxWidth(),
        enabled = enabled,
    )
}

/**
 * One button per coloring mode, the selected one filled. The coloring hint balloon hangs below the
 * buttons.
 */
@Composable
fun ProgressiveRouteChoiceColoringPicker(
    coloringModes: ImmutableList<ColoringMode>,
    selectedColoringMode: ColoringMode,
    onColoringModeSelected: (ColoringMode) -> Unit,
    isHintVisible: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The buttons scroll sideways when they do not fit the width.
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            coloringModes.forEach { mode ->
                val label = stringResource(coloringModeLabelRes(mode))
                // The selected mode is filled; tapping it reports the same mode again.
                if (mode == selectedColoringMode) {
                    Button(onClick = { onColoringModeSelected(mode) }) { Text(label) }
                } else {
                    OutlinedButton(onClick = { onColoringModeSelected(mode) }) { Text(label) }
                }
            }
        }
        // The coloring hint opens below the picker with its arrow pointing up.
        ProgressiveRouteChoiceHintBalloonAnchor(
            isBalloonVisible = isHintVisible,
            text = stringResource(R.string.progressive_route_choice_coloring_hint),
            orientation = ArrowOrientation.TOP,
            showBalloon = { balloonState -> balloonState.showAlignBottom() },
            modifier = Modifier.size(1.dp),
        )
    }
}

/**
 * Maps each coloring mode to its button label; the when covers every case it lists without an else
 * branch.
 */
@StringRes
fun coloringModeLabelRes(mode: ColoringMode): Int =
    when (mode) {
        ColoringMode.TRAFFIC -> R.string.traffic_label
        ColoringMode.SURFACE -> R.string.surface_label
        ColoringMode.STEEPNESS -> R.string.slope_label
        ColoringMode.POLLUTION -> R.string.pollution_label
        ColoringMode.PEEK -> R.string.peek_label
        // The match coloring is also what DEFAULT and CONTRAST show; the picker offers neither.
        ColoringMode.IS_MATCH, ColoringMode.DEFAULT, ColoringMode.CONTRAST -> R.string.is_match_label
    }

/**
 * All three phases run inside one scroll block, so a user drag cancels the whole nudge at once.
 * The final scrollToPage(0) snaps to the first page and clears any offset the deltas left over; a
 * cancellation leaves before it.
 */
suspend fun PagerState.animateNudgeBy(delta: Float) {
    scroll {
        // Moves forward from 0 to delta, holds, then returns from delta to 0 over the back
        // duration.
        animateScrollDelta(this, 0f, delta, ROUTE_CARD_REVEAL_NUDGE_FORWARD_DURATION)
        delay(ROUTE_CARD_REVEAL_NUDGE_HOLD_DURATION)
        animateScrollDelta(this, delta, 0f, ROUTE_CARD_REVEAL_NUDGE_BACK_DURATION)
    }
    scrollToPage(0)
}

/**
 * Turns an animated absolute offset into per-frame scroll steps. Example: frame values 0, 30 and
 * 112 give scrollBy(30) and then scrollBy(82), 112 in total, equal to to − from.
 */
suspend fun animateScrollDelta(
    scrollScope: ScrollScope,
    from: Float,
    to: Float,
    duration: Duration
) {
    var previous = from
    animate(
        initialValue = from,
        targetValue = to,
        animationSpec = tween(
            durationMillis = duration.inWholeMilliseconds.toInt(),
        ),
    ) { value, _ ->
        scrollScope.scrollBy(value - previous)
        // previous advances by the animated value, not by what scrollBy consumed, so distance lost
        // at a pager edge is not made up on a later frame.
        previous = value
    }
}
