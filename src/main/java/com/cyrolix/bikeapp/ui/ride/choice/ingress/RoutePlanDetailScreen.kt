/*
 * Renders the detail screen for one route plan in Compose and provides rounding helpers for
 * elevation axis ticks. The first RoutePlanDetailScreen overload collects plan state, discovery
 * flags and a transition from RoutePlanDetailViewModel with lifecycle awareness, then passes plain
 * values and remembered callbacks to the second overload. The second overload branches on UiState:
 * Loading and Error show a full-size surface that keeps the close action, and Success builds a
 * Scaffold through RoutePlanDetailSuccess. PlanStats, GamePointRow, RoutePlanDetailContent and
 * RoutePlanDetailContentSheet lay out plan metrics and game points from the same stats, formatters
 * and callbacks.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.internal.TextFieldImplLambda9
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.internal.NavControllerImplLambda0
import coil3.disk.DiskLruCacheLaunchCleanupClosure
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppDimensions
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.PaddingValuesHorizontal
import com.cyrolix.bikeapp.core.SimpleUiState
import com.cyrolix.bikeapp.core.SurfaceCardSheet
import com.cyrolix.bikeapp.core.SurfaceColumn
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ui.plus.management.PlusStatusFragmentLambda5
import com.cyrolix.bikeapp.ui.ride.NavigationFragmentLambda39
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel.Transition
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel.UiState
import com.cyrolix.bikeapp.ui.ride.choice.ComposableSingletonsMapMatchedRouteCardKtLambda0
import com.cyrolix.bikeapp.ui.ride.stats.DisplayableGamePoint
import com.cyrolix.bikeapp.ui.ride.stats.GamePoint
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.FlowKt_ShareLaunchSharingClosure
import kotlinx.coroutines.flow.flow
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.ValueAndUnit
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Each top-level ComposableLambda below is built once, when the file's values are initialised,
 * from ComposableSingletonsMapMatchedRouteCardKtLambda0 with its own integer argument and fixed
 * key, so every use shares one instance.
 */
val lambdaMinus1500571577: ComposableLambda =
    composableLambdaInstance(-1500571577, false, ComposableSingletonsMapMatchedRouteCardKtLambda0(18))

val lambda1163306174: ComposableLambda =
    composableLambdaInstance(1163306174, false, ComposableSingletonsMapMatchedRouteCardKtLambda0(19))

val lambdaMinus804842142: ComposableLambda =
    composableLambdaInstance(-804842142, false, ComposableSingletonsMapMatchedRouteCardKtLambda0(20))

val lambda322161827: ComposableLambda =
    composableLambdaInstance(322161827, false, ComposableSingletonsMapMatchedRouteCardKtLambda0(21))

val lambda1449165796: ComposableLambda =
    composableLambdaInstance(1449165796, false, ComposableSingletonsMapMatchedRouteCardKtLambda0(22))

val lambda429924496: ComposableLambda =
    composableLambdaInstance(429924496, false, ComposableSingletonsMapMatchedRouteCardKtLambda0(23))

val lambda670060359: ComposableLambda =
    composableLambdaInstance(670060359, false, ComposableSingletonsMapMatchedRouteCardKtLambda0(24))

@Composable
fun GamePointRow(
    state: SimpleUiState<List<DisplayableGamePoint>>,
    modifier: Modifier = Modifier,
) {
    // The Box fills the width in every state, so the spinner and the error text can be aligned to
    // its top centre.
    Box(modifier.fillMaxWidth()) {
        when (state) {
            SimpleUiState.Loading -> {
                // While game points load, a 36dp spinner is pinned to the top centre instead of
                // the row.
                CircularProgressIndicator(Modifier.size(36.dp).align(Alignment.TopCenter))
            }

            is SimpleUiState.Success -> {
                // The modifier order matters. Top padding comes before horizontalScroll, so it
                // stays outside the scrolling area. Horizontal padding comes after it and becomes
                // part of the scrolled content, so the first and last items start inset but can
                // scroll to the screen edges.
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .horizontalScroll(rememberScrollState())
                        .padding(horizontal = LocalBikeAppDimensions.current.paddingHorizontal),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // An empty list draws nothing but keeps the 8dp top padding, and items sit 6dp
                    // apart.
                    state.data.forEach { gamePoint ->
                        GamePoint(gamePoint)
                    }
                }
            }

            is SimpleUiState.Error -> {
                // The error string from the state is shown as it is, with the same horizontal
                // inset as the row.
                Text(
                    state.error,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 8.dp)
                        .padding(horizontal = LocalBikeAppDimensions.current.paddingHorizontal),
                    style = LocalBikeAppTextStyles.current.body,
                )
            }
        }
    }
}

@Composable
fun PlanStats(
    stats: DisplayableRoutePlanStats,
    onEvaluateClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The profile is read once because it can be null. A null profile drops only the text, and the
    // weighted Column still fills the space so the settings icon stays at the end.
    val profile = stats.profile
    Column(modifier) {
        Text(
            stats.name,
            Modifier.padding(bottom = 4.dp),
            style = LocalBikeAppTextStyles.current.title,
        )
        Row {
            // PlanMetric takes a list, so the single values match and elevationGain are wrapped in
            // one-element lists, while duration and distance are passed unchanged. Each Row splits
            // its width 50/50 between two metrics.
            PlanMetric(
                persistentListOf(stats.match),
                stringResource(R.string.route_choice_bike_friendliness_label),
                Modifier.weight(0.5f),
            )
            PlanMetric(
                stats.duration,
                stringResource(R.string.route_choice_time_label),
                Modifier.weight(0.5f),
            )
        }
        Row(Modifier.padding(bottom = 8.dp)) {
            Column(Modifier.weight(1f)) {
                Spacer(Modifier.height(4.dp))
                if (profile != null) {
                    Text(
                        buildAnnotatedString {
                            // The description and the profile name are one annotated string: the
                            // label, a space, then the profile name in weight W500.
                            append(stringResource(R.string.route_plan_detail_match_to_profile_description))
                            append(" ")
                            withStyle(SpanStyle(fontWeight = FontWeight.W500)) {
                                append(profile)
                            }
                        },
                        style = LocalBikeAppTextStyles.current.body,
                    )
                }
            }
            // clip comes before clickable so the ripple is circular. size(48.dp) comes before
            // padding(8.dp), so the 48dp touch target draws a 32dp icon. Taps go straight to
            // onEvaluateClick.
            Image(
                painterResource(R.drawable.settings_24),
                null,
                Modifier
                    .clip(CircleShape)
                    .clickable(role = Role.Button, onClick = onEvaluateClick)
                    .size(48.dp)
                    .padding(8.dp),
                colorFilter = ColorFilter.tint(LocalBikeAppColors.current.interactiveIcon),
            )
        }
        Row {
            PlanMetric(
                stats.distance,
                stringResource(R.string.route_choice_distance_label),
                Modifier.weight(0.5f),
            )
            PlanMetric(
                persistentListOf(stats.elevationGain),
                stringResource(R.string.route_choice_elevation_gain_label),
                Modifier.weight(0.5f),
            )
        }
    }
}

@Composable
fun RoutePlanDetailContent(
    stats: DisplayableRoutePlanStats,
    gamePoints: SimpleUiState<List<DisplayableGamePoint>>,
    routePlanType: UiState.RoutePlanType,
    onEvaluateClick: () -> Unit,
    onCloseClick: () -> Unit,
    onShareClick: () -> Unit,
    distanceFormatter: (Double) -> ValueAndUnit,
    elevationFormatter: (Double) -> ValueAndUnit,
    shouldShowRouteShareDiscovery: Boolean,
    onShareDiscoveryDismissed: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
) {
    // The column content comes from PlusStatusFragmentLambda5, which receives every callback,
    // formatter, the padding and the share-discovery flag, so clicks inside reach this function's
    // caller.
    SurfaceColumn(
        modifier = modifier.fillMaxSize(),
        color = LocalBikeAppColors.current.primary,
        content = PlusStatusFragmentLambda5(
            onCloseClick,
            stats,
            gamePoints,
            onEvaluateClick,
            distanceFormatter,
            elevationFormatter,
            contentPadding,
            routePlanType,
            shouldShowRouteShareDiscovery,
            onShareDiscoveryDismissed,
            onShareClick,
        ),
    )
}

@Composable
fun RoutePlanDetailContentSheet(
    stats: DisplayableRoutePlanStats,
    gamePoints: SimpleUiState<List<DisplayableGamePoint>>,
    onEvaluateClick: () -> Unit,
    distanceFormatter: (Double) -> ValueAndUnit,
    elevationFormatter: (Double) -> ValueAndUnit,
    contentPadding: PaddingValues,
) {
    // The whole sheet scrolls vertically, so tall stats and game points stay reachable on short
    // screens.
    Box(Modifier.verticalScroll(rememberScrollState())) {
        // The paddings add up in order: the padding PaddingValuesHorizontal derives from
        // contentPadding, then horizontal display-cutout insets, then contentPadding's bottom,
        // then 8dp more. A 56dp bottom content padding gives 64dp below the card. No top padding
        // is applied here.
        SurfaceCardSheet(
            modifier = Modifier
                .fillMaxSize()
                .padding(PaddingValuesHorizontal(contentPadding))
                .padding(WindowInsets.displayCutout.only(WindowInsetsSides.Horizontal).asPaddingValues())
                .padding(bottom = contentPadding.calculateBottomPadding())
                .padding(bottom = 8.dp),
            content = NavigationFragmentLambda39(
                stats,
                onEvaluateClick,
                gamePoints,
                distanceFormatter,
                elevationFormatter,
                6,
            ),
        )
    }
}

@Composable
fun RoutePlanDetailScreen(
    id: PlanId,
    index: Long?,
    viewModel: RoutePlanDetailViewModel,
    onEvaluateClick: () -> Unit,
    onCloseClick: () -> Unit,
    onSaveClick: () -> Unit,
    onShareClick: () -> Unit,
    onGpxClick: () -> Unit,
    onPlanFeedback: () -> Unit,
    onPlanRemove: () -> Unit,
    onPlanEdit: () -> Unit,
    onNavigationStart: (Transition) -> Unit,
    distanceFormatter: (Double) -> ValueAndUnit,
    elevationFormatter: (Double) -> ValueAndUnit,
    isOnNew: Boolean,
) {
    // remember has no keys, so the flow built from viewModel, index and id is created once for
    // this call site. A later change of id or index does not rebuild it.
    val planFlow = remember { flow<UiState>(FlowKt_ShareLaunchSharingClosure(viewModel, index, id)) }
    // The state starts as UiState.Loading until the flow first emits. Collection pauses while the
    // lifecycle is below STARTED.
    val state = planFlow.collectAsStateWithLifecycle(UiState.Loading)
    // Each discovery flag reads false until its flow emits, so no hint flashes during the first
    // frame.
    val shouldShowGpxExportDiscovery by viewModel.shouldShowGpxExportDiscovery.collectAsStateWithLifecycle(false)
    val shouldShowRouteShareDiscovery by viewModel.shouldShowRouteShareDiscovery.collectAsStateWithLifecycle(false)
    val shouldShowPanelScrollDiscovery by viewModel.shouldShowPanelScrollDiscovery.collectAsStateWithLifecycle(false)
    // No initial value is given, so transition must be a StateFlow. Its current value is read
    // directly.
    val transitionState = viewModel.transition.collectAsStateWithLifecycle()
    // The effect restarts whenever the transition value changes, and also on each lifecycle start.
    // The effect object is rebuilt only when the state holder, id, callback or view model changes.
    LifecycleStartEffect(
        transitionState.value,
        effects = remember(transitionState, id, onNavigationStart, viewModel) {
            NavControllerImplLambda0(id, onNavigationStart, viewModel, transitionState, 11)
        },
    )
    // Keyed on Unit, this runs once when the screen enters composition. A different viewModel
    // passed later does not relaunch it, though the remembered block is rebuilt.
    LaunchedEffect(Unit, block = remember(viewModel) { DiskLruCacheLaunchCleanupClosure(viewModel, 24) })
    // GPX-export and route-share hints appear only when isOnNew is true, while the panel-scroll
    // hint follows its flag alone. The three dismiss callbacks wrap the view model with different
    // integers and are remembered per viewModel, so their identity stays stable across
    // recompositions.
    RoutePlanDetailScreen(
        uiState = state.value,
        onEvaluateClick = onEvaluateClick,
        onCloseClick = onCloseClick,
        onSaveClick = onSaveClick,
        onShareClick = onShareClick,
        onGpxClick = onGpxClick,
        onPlanFeedback = onPlanFeedback,
        onPlanRemove = onPlanRemove,
        onPlanEdit = onPlanEdit,
        distanceFormatter = distanceFormatter,
        elevationFormatter = elevationFormatter,
        shouldShowGpxExportDiscovery = shouldShowGpxExportDiscovery && isOnNew,
        onGpxDiscoveryDismissed = remember(viewModel) { RoutePlanDetailScreenLambda24(viewModel, 0) },
        shouldShowRouteShareDiscovery = shouldShowRouteShareDiscovery && isOnNew,
        onShareDiscoveryDismissed = remember(viewModel) { RoutePlanDetailScreenLambda24(viewModel, 1) },
        shouldShowPanelScrollDiscovery = shouldShowPanelScrollDiscovery,
        onPanelScrollDiscoverySeen = remember(viewModel) { RoutePlanDetailScreenLambda24(viewModel, 2) },
    )
}

@Composable
fun RoutePlanDetailScreen(
    uiState: UiState,
    onEvaluateClick: () -> Unit,
    onCloseClick: () -> Unit,
    onSaveClick: () -> Unit,
    onShareClick: () -> Unit,
    onGpxClick: () -> Unit,
    onPlanFeedback: () -> Unit,
    onPlanRemove: () -> Unit,
    onPlanEdit: () -> Unit,
    distanceFormatter: (Double) -> ValueAndUnit,
    elevationFormatter: (Double) -> ValueAndUnit,
    shouldShowGpxExportDiscovery: Boolean,
    onGpxDiscoveryDismissed: () -> Unit,
    shouldShowRouteShareDiscovery: Boolean,
    onShareDiscoveryDismissed: () -> Unit,
    shouldShowPanelScrollDiscovery: Boolean,
    onPanelScrollDiscoverySeen: () -> Unit,
    modifier: Modifier = Modifier,
) {
    when (uiState) {
        // Loading and Error both fill the screen with the primary colour and build their content
        // from onCloseClick, so the user can always leave. They differ only in the integer passed
        // to TextFieldImplLambda9.
        UiState.Loading -> {
            SurfaceColumn(
                modifier = Modifier.fillMaxSize(),
                color = LocalBikeAppColors.current.primary,
                content = TextFieldImplLambda9(8, onCloseClick),
            )
        }

        UiState.Error -> {
            SurfaceColumn(
                modifier = Modifier.fillMaxSize(),
                color = LocalBikeAppColors.current.primary,
                content = TextFieldImplLambda9(7, onCloseClick),
            )
        }

        is UiState.Success -> {
            // Only Success carries stats, game points and plan type. Every callback and flag is
            // forwarded unchanged.
            RoutePlanDetailSuccess(
                stats = uiState.stats,
                gamePoints = uiState.gamePoints,
                routePlanType = uiState.routePlanType,
                onEvaluateClick = onEvaluateClick,
                onCloseClick = onCloseClick,
                onSaveClick = onSaveClick,
                onShareClick = onShareClick,
                onGpxClick = onGpxClick,
                onPlanFeedback = onPlanFeedback,
                onPlanRemove = onPlanRemove,
                onPlanEdit = onPlanEdit,
                distanceFormatter = distanceFormatter,
                elevationFormatter = elevationFormatter,
                shouldShowGpxExportDiscovery = shouldShowGpxExportDiscovery,
                onGpxDiscoveryDismissed = onGpxDiscoveryDismissed,
                shouldShowRouteShareDiscovery = shouldShowRouteShareDiscovery,
                onShareDiscoveryDismissed = onShareDiscoveryDismissed,
                shouldShowPanelScrollDiscovery = shouldShowPanelScrollDiscovery,
                onPanelScrollDiscoverySeen = onPanelScrollDiscoverySeen,
            )
        }
    }
}

@Composable
fun RoutePlanDetailSuccess(
    stats: DisplayableRoutePlanStats,
    gamePoints: SimpleUiState<List<DisplayableGamePoint>>,
    routePlanType: UiState.RoutePlanType,
    onEvaluateClick: () -> Unit,
    onCloseClick: () -> Unit,
    onSaveClick: () -> Unit,
    onShareClick: () -> Unit,
    onGpxClick: () -> Unit,
    onPlanFeedback: () -> Unit,
    onPlanRemove: () -> Unit,
    onPlanEdit: () -> Unit,
    distanceFormatter: (Double) -> ValueAndUnit,
    elevationFormatter: (Double) -> ValueAndUnit,
    shouldShowGpxExportDiscovery: Boolean,
    onGpxDiscoveryDismissed: () -> Unit,
    shouldShowRouteShareDiscovery: Boolean,
    onShareDiscoveryDismissed: () -> Unit,
    shouldShowPanelScrollDiscovery: Boolean,
    onPanelScrollDiscoverySeen: () -> Unit,
) {
    // The bottom bar gets the GPX and panel-scroll discovery flags plus the save, edit, GPX,
    // remove and feedback actions for the plan type. The content gets the stats, game points,
    // close and share actions and the route-share discovery flag.
    Scaffold(
        modifier = Modifier,
        bottomBar = RoutePlanDetailScreenLambda31(
            shouldShowPanelScrollDiscovery,
            onPanelScrollDiscoverySeen,
            shouldShowGpxExportDiscovery,
            onGpxDiscoveryDismissed,
            routePlanType,
            onSaveClick,
            onPlanEdit,
            onGpxClick,
            onPlanRemove,
            onPlanFeedback,
            0,
        ),
        content = RoutePlanDetailScreenLambda32(
            stats,
            gamePoints,
            routePlanType,
            onEvaluateClick,
            onCloseClick,
            onShareClick,
            distanceFormatter,
            elevationFormatter,
            shouldShowRouteShareDiscovery,
            onShareDiscoveryDismissed,
        ),
    )
}

fun elevationTick(formatter: DistanceFormatter, elevation: Double): ValueAndUnit =
    when (formatter.unit().ordinal) {
        // Meters: 123 m rounds to 120 m before formatting.
        0 -> formatter.elevation(roundPretty(elevation))
        // Round in feet, then convert back to meters
        1 -> formatter.elevation(roundPretty(elevation / 0.3048) * 0.3048)
        else -> throw NoWhenBranchMatchedException()
    }

// Rounds to a multiple of 5 below 10, otherwise to a multiple of 10
fun roundPretty(value: Double): Double {
    // The boundary is strict, so 10.0 itself takes the multiple-of-10 path. Values that round up
    // from below, such as 9.9, can still reach 10. NaN fails this test and reaches roundToInt
    // below, which throws for NaN.
    if (abs(value) < 10.0) {
        // Worked case: 7 → 1.4 → 1 → 5. roundToInt rounds halves toward positive infinity, so 7.5
        // → 1.5 → 2 → 10 and −7.5 → −1.5 → −1 → −5.
        return (value / 5.0).roundToInt() * 5.0
    }
    // Worked case: 123 → 12.3 → 12 → 120, and 125 → 12.5 → 13 → 130. Quotients beyond Int range
    // are clamped by roundToInt, so very large inputs cap near ±21,474,836,470.
    return (value / 10.0).roundToInt() * 10.0
}
