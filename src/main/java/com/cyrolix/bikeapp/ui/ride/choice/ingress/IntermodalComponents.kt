/*
 * Draws a route plan detail screen in Compose, plus composables for single legs of an intermodal
 * trip and helpers that round elevation chart ticks. The overload that takes a plan id collects
 * the view model's flows into state and passes them to the overload that takes a UiState. That
 * overload shows a spinner, an empty surface or the success layout. The success layout is a
 * Scaffold whose bottom bar sits below a fixed top bar and a scrolling card holding plan stats and
 * game points. Callbacks are passed down unchanged from the entry point to the bar and card
 * composables. LegInfoList picks the leg composable that matches each leg's concrete type.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.PaddingValuesHorizontal
import com.cyrolix.bikeapp.core.SimpleUiState
import com.cyrolix.bikeapp.core.Space8
import com.cyrolix.bikeapp.core.SurfaceCardSheet
import com.cyrolix.bikeapp.core.SurfaceColumn
import com.cyrolix.bikeapp.core.colors
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.core.secondaryTextColorForSurface
import com.cyrolix.bikeapp.core.textStyles
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel.Transition
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel.UiState
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel.UiState.RoutePlanType
import com.cyrolix.bikeapp.ui.ride.stats.DisplayableGamePoint
import com.cyrolix.bikeapp.ui.ride.stats.GamePoint
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceUnits
import tech.bralafen.navigation.android.utils.ValueAndUnit
import kotlin.math.abs
import kotlin.math.roundToInt

@Composable
fun BikeSharingLeg(info: BikeSharingLegInfo, modifier: Modifier = Modifier) {
    // Header row shows the operator logo, name and optional web icon, followed by an indented
    // block with duration, distance and either the bike name or the station and count grid.
    Column(modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A remote logo keeps its own colors and is not tinted. The bundled bike drawable is
            // the placeholder while the logo loads, and it is tinted when no URL exists.
            if (info.logoUrl != null) {
                AsyncImage(
                    model = info.logoUrl,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    placeholder = painterResource(R.drawable.shared_bike_32),
                )
            } else {
                Image(
                    painterResource(R.drawable.shared_bike_32),
                    null,
                    Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(LocalBikeAppColors.current.icon),
                )
            }
            Space8()
            // Without an operator name, the generic bike sharing label is shown.
            Text(
                info.operatorName ?: stringResource(R.string.bike_sharing),
                fontWeight = FontWeight.W500,
                style = textStyles.body,
            )
            if (info.webUrl != null) {
                Space8()
                Image(
                    painterResource(R.drawable.web_24),
                    null,
                    Modifier
                        .size(24.dp)
                        .clickable { },
                    colorFilter = ColorFilter.tint(colors.primary),
                )
            }
        }
        Column(Modifier.padding(start = 32.dp)) {
            Text(
                "${info.duration} (${info.distance})",
                fontStyle = FontStyle.Italic,
                style = textStyles.body,
            )
            // These are read once into locals so the null checks below can smart-cast them. The
            // free bike count belongs to the origin station and the free slot count to the
            // destination.
            val freeSlotCount = info.destinationFreeSlotCount
            val freeBikeCount = info.originFreeBikeCount
            Column {
                // A known bike name replaces the whole station and count grid, so no station names
                // or counts appear in that case.
                if (info.bikeName != null) {
                    Text(info.bikeName, style = textStyles.body)
                } else {
                    // Each grid row splits 70/30. A side whose value is null leaves its weighted
                    // column empty, so both rows keep their station and count columns lined up.
                    Row(verticalAlignment = Alignment.Top) {
                        Column(Modifier.weight(0.7f)) {
                            if (info.originStationName != null) {
                                Text(
                                    stringResource(R.string.bike_sharing_take),
                                    color = secondaryTextColorForSurface(),
                                    style = textStyles.body,
                                )
                                Text(
                                    info.originStationName,
                                    color = primaryTextColorForSurface(),
                                    style = textStyles.body,
                                )
                            }
                        }
                        Column(Modifier.weight(0.3f)) {
                            if (freeBikeCount != null) {
                                Text(
                                    stringResource(R.string.bike_sharing_free_bikes),
                                    color = secondaryTextColorForSurface(),
                                    style = textStyles.body,
                                )
                                Text(
                                    freeBikeCount.toString(),
                                    color = primaryTextColorForSurface(),
                                    style = textStyles.body,
                                )
                            }
                        }
                    }
                    Row(verticalAlignment = Alignment.Top) {
                        Column(Modifier.weight(0.7f)) {
                            if (info.destinationStationName != null) {
                                Text(
                                    stringResource(R.string.bike_sharing_return),
                                    color = secondaryTextColorForSurface(),
                                    style = textStyles.body,
                                )
                                Text(
                                    info.destinationStationName,
                                    color = primaryTextColorForSurface(),
                                    style = textStyles.body,
                                )
                            }
                        }
                        Column(Modifier.weight(0.3f)) {
                            if (freeSlotCount != null) {
                                Text(
                                    stringResource(R.string.bike_sharing_empty_slots),
                                    color = secondaryTextColorForSurface(),
                                    style = textStyles.body,
                                )
                                Text(
                                    freeSlotCount.toString(),
                                    color = primaryTextColorForSurface(),
                                    style = textStyles.body,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows the game point state below the plan stats: a spinner while loading, a horizontally
 * scrolling strip on success, and the error text on failure.
 */
@Composable
fun GamePointRow(state: SimpleUiState<List<DisplayableGamePoint>>, modifier: Modifier = Modifier) {
    Box(Modifier.fillMaxWidth()) {
        when (state) {
            SimpleUiState.Loading -> {
                // 36 dp spinner pinned to the top center, so the box is only as tall as the
                // spinner.
                CircularProgressIndicator(
                    Modifier
                        .size(36.dp)
                        .align(Alignment.TopCenter),
                )
            }
            is SimpleUiState.Success -> {
                val scrollState = rememberScrollState()
                // The top padding comes before horizontalScroll, so it stays outside the scrolling
                // area. The 16 dp horizontal padding comes after it, so it scrolls with the
                // content as end gaps instead of clipping the first and last items. An empty list
                // leaves only that padding.
                Row(
                    Modifier
                        .padding(top = 8.dp)
                        .horizontalScroll(scrollState)
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Points are drawn in list order, 6 dp apart.
                    for (point in state.data) GamePoint(point)
                }
            }
            is SimpleUiState.Error -> {
                // The error value is shown as is, centered at the top with the same padding as the
                // success strip.
                Text(
                    state.error,
                    Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 8.dp)
                        .padding(horizontal = 16.dp),
                    style = LocalBikeAppTextStyles.current.body,
                )
            }
        }
    }
}

/**
 * Draws a leg that has no extra details: a tinted type icon, the type name, and below them the
 * duration and distance.
 */
@Composable
fun GenericLeg(info: GenericLegInfo, modifier: Modifier = Modifier) {
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painterResource(info.typeDrawable),
                null,
                Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(LocalBikeAppColors.current.icon),
            )
            Spacer(Modifier.width(8.dp))
            Text(
                stringResource(info.typeName),
                fontWeight = FontWeight.W500,
                style = LocalBikeAppTextStyles.current.body,
            )
        }
        // 32 dp is the 24 dp icon plus the 8 dp spacer, so this line starts under the type name.
        Column(Modifier.padding(start = 32.dp)) {
            Text(
                "${info.duration} (${info.distance})",
                fontStyle = FontStyle.Italic,
                style = LocalBikeAppTextStyles.current.body,
            )
        }
    }
}

@Composable
fun LegInfoList(list: ImmutableList<LegInfo>, modifier: Modifier = Modifier) {
    // Legs are stacked in list order with no spacing between them. Each one is drawn by the
    // composable for its concrete type.
    Column {
        for (leg in list) {
            when (leg) {
                is PtLegInfo -> PublicTransportLeg(leg)
                is BikeSharingLegInfo -> BikeSharingLeg(leg)
                is GenericLegInfo -> GenericLeg(leg)
            }
        }
    }
}

/**
 * Lays out the plan name, then two rows of paired metrics split 50/50, with the profile line and
 * settings button between them.
 */
@Composable
fun PlanStats(
    stats: DisplayableRoutePlanStats,
    onSettings: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val profile = stats.profile
    Column {
        Text(
            stats.name,
            modifier = Modifier.padding(bottom = 4.dp),
            style = LocalBikeAppTextStyles.current.title,
        )
        Row {
            // PlanMetric takes a list of values. Match and elevation gain are single values, so
            // they are wrapped into one-element lists, while duration and distance are passed as
            // they are.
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
            Column(modifier = Modifier.weight(1f)) {
                // The 4 dp spacer is always present, so the row keeps its top gap even when no
                // profile line is shown.
                Spacer(modifier = Modifier.height(4.dp))
                // The profile sentence appears only when a profile name exists: the description
                // text, a space, then the name in W500 weight.
                if (profile != null) {
                    Text(
                        text =
                            buildAnnotatedString {
                                append(
                                    stringResource(
                                        R.string.route_plan_detail_match_to_profile_description,
                                    ),
                                )
                                append(" ")
                                withStyle(SpanStyle(fontWeight = FontWeight.W500)) { append(profile) }
                            },
                        style = LocalBikeAppTextStyles.current.body,
                    )
                }
            }
            // The clip comes before clickable, so the ripple is circular. The icon is 48 dp in
            // size with 8 dp padding, which gives a 48 dp touch target and a 32 dp drawn icon.
            Image(
                painter = painterResource(R.drawable.settings_24),
                contentDescription = null,
                modifier =
                    Modifier.clip(CircleShape)
                        .clickable(role = Role.Button, onClick = onSettings)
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

/**
 * Draws a public transport leg: icon with the type name and line name, an optional web icon, then
 * duration with stop count, origin and destination stops, and an optional frequency line.
 */
@Composable
fun PublicTransportLeg(info: PtLegInfo, modifier: Modifier = Modifier) {
    // Copied into locals so the null check on frequencyMinutes smart-casts it and stopCount is
    // read once for both the number and the plural lookup.
    val frequencyMinutes = info.frequencyMinutes
    val stopCount = info.stopCount
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painterResource(info.typeDrawable),
                null,
                Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(colors.icon),
            )
            Spacer(Modifier.width(8.dp))
            // The type name and line name are joined with a single space.
            Text(
                "${stringResource(info.typeName)} ${info.name}",
                fontWeight = FontWeight.W500,
                style = textStyles.body,
            )
            if (info.webUrl != null) {
                Spacer(Modifier.width(8.dp))
                Image(
                    painterResource(R.drawable.web_24),
                    null,
                    Modifier
                        .size(24.dp)
                        .clickable { },
                    colorFilter = ColorFilter.tint(colors.primary),
                )
            }
        }
        Column(Modifier.padding(start = 32.dp)) {
            // getQuantityString picks the plural form of the stops word from stopCount, giving
            // "<duration> (<count> <word>)".
            Text(
                "${info.duration} ($stopCount ${LocalResources.current.getQuantityString(R.plurals.number_of_stops, stopCount)})",
                fontStyle = FontStyle.Italic,
                style = textStyles.body,
            )
            // The arrow drawable sits beside the stacked origin and destination stop names, which
            // link the two visually.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painterResource(R.drawable.arrow_stops),
                    null,
                    colorFilter = ColorFilter.tint(colors.icon),
                )
                Column {
                    Text(info.originStop, style = textStyles.body)
                    Text(info.destinationStop, style = textStyles.body)
                }
            }
            // The frequency line appears only when a frequency is known. The minutes value is the
            // format argument of the pt_freq string.
            if (frequencyMinutes != null) {
                Text(
                    text = stringResource(R.string.pt_freq, frequencyMinutes),
                    style = textStyles.body,
                )
            }
        }
    }
}

/**
 * Stacks the fixed top bar over the scrolling content sheet on a primary-colored full-size
 * surface.
 */
@Composable
fun RoutePlanDetailContent(
    stats: DisplayableRoutePlanStats,
    state: SimpleUiState<List<DisplayableGamePoint>>,
    type: RoutePlanType,
    onSettings: () -> Unit,
    onBack: () -> Unit,
    onShare: () -> Unit,
    onPanelScroll: (Int) -> Unit,
    onPanelState: (Int) -> Unit,
    showRouteShareDiscovery: Boolean,
    onRouteShareDiscoveryShown: () -> Unit,
    modifier: Modifier = Modifier,
    values: PaddingValues,
) {
    SurfaceColumn(
        Modifier.fillMaxSize(),
        color = LocalBikeAppColors.current.primary,
    ) {
        RoutePlanDetailTopBar(
            type,
            onBack,
            onShare,
            showRouteShareDiscovery,
            onRouteShareDiscoveryShown,
        )
        // Only the sheet scrolls, so the top bar stays in place while the stats and game points
        // move.
        RoutePlanDetailContentSheet(
            stats,
            state,
            onSettings,
            onPanelScroll,
            onPanelState,
            values,
        )
    }
}

/**
 * Wraps the stats card in a vertical scroll so that long content can scroll clear of the bottom
 * bar.
 */
@Composable
fun RoutePlanDetailContentSheet(
    stats: DisplayableRoutePlanStats,
    state: SimpleUiState<List<DisplayableGamePoint>>,
    onSettings: () -> Unit,
    onPanelScroll: (Int) -> Unit,
    onPanelState: (Int) -> Unit,
    values: PaddingValues,
) {
    Box(Modifier.verticalScroll(rememberScrollState())) {
        // values is the Scaffold's inner padding. Its bottom part plus 8 dp is added on top of the
        // horizontal cutout insets. For example, an 80 dp bottom bar gives 88 dp of bottom padding
        // inside the scroll, so the last item can scroll above the bar.
        SurfaceCardSheet(
            Modifier.fillMaxSize()
                .padding(PaddingValuesHorizontal(values))
                .padding(WindowInsets.displayCutout.only(WindowInsetsSides.Horizontal).asPaddingValues())
                .padding(bottom = values.calculateBottomPadding())
                .padding(bottom = 8.dp),
        ) {
            // Stats come first, then the game point strip, inside the same card.
            PlanStats(stats, onSettings)
            GamePointRow(state)
        }
    }
}

/**
 * Stateful entry point: collects the plan state and discovery flags from the view model and
 * forwards model events as callbacks to the stateless overload.
 */
@Composable
fun RoutePlanDetailScreen(
    id: PlanId,
    l: Long?,
    model: RoutePlanDetailViewModel,
    onSettings: () -> Unit,
    onBack: () -> Unit,
    onNavigate: () -> Unit,
    onShare: () -> Unit,
    onSave: () -> Unit,
    onExportGpx: () -> Unit,
    onStart: () -> Unit,
    onMore: () -> Unit,
    onTransition: (Transition) -> Unit,
    onPanelScroll: (Int) -> Unit,
    onPanelState: (Int) -> Unit,
    showDiscoveries: Boolean,
) {
    // The flow builder is cold and remembered without keys. model.uiState(id, l) is called each
    // time collection starts, including after a lifecycle stop and restart, but a new id or l does
    // not replace the remembered flow. Loading is shown until the first emission.
    val uiState by
        remember { flow { emitAll(model.uiState(id, l)) } }
            .collectAsStateWithLifecycle(UiState.Loading)
    val showGpxExportDiscovery by
        model.shouldShowGpxExportDiscovery.collectAsStateWithLifecycle(false)
    val showRouteShareDiscovery by
        model.shouldShowRouteShareDiscovery.collectAsStateWithLifecycle(false)
    val showPanelScrollDiscovery by
        model.shouldShowPanelScrollDiscovery.collectAsStateWithLifecycle(false)
    val transition by model.transition.collectAsStateWithLifecycle()
    // onTransition runs whenever transition changes and on every lifecycle start, so a transition
    // is only delivered while the screen is at least started. Nothing is undone on stop.
    LifecycleStartEffect(transition) {
        onTransition(transition)
        onStopOrDispose {}
    }
    // Keyed on Unit, so onScreenShown runs once each time this composable enters composition, not
    // on recomposition.
    LaunchedEffect(Unit) { model.onScreenShown() }
    // The GPX export and route share flags are also gated by showDiscoveries, while the panel
    // scroll flag is passed through without that gate.
    RoutePlanDetailScreen(
        uiState,
        onSettings,
        onBack,
        onNavigate,
        onShare,
        onSave,
        onExportGpx,
        onStart,
        onMore,
        onPanelScroll,
        onPanelState,
        showGpxExportDiscovery && showDiscoveries,
        { model.onGpxExportDiscoveryShown() },
        showRouteShareDiscovery && showDiscoveries,
        { model.onRouteShareDiscoveryShown() },
        showPanelScrollDiscovery,
        { model.onPanelScrollDiscoveryShown() },
    )
}

/**
 * Stateless overload that maps each UiState to its layout. It can be previewed or tested with a
 * fixed state.
 */
@Composable
fun RoutePlanDetailScreen(
    uiState: UiState,
    onSettings: () -> Unit,
    onBack: () -> Unit,
    onNavigate: () -> Unit,
    onShare: () -> Unit,
    onSave: () -> Unit,
    onExportGpx: () -> Unit,
    onStart: () -> Unit,
    onMore: () -> Unit,
    onPanelScroll: (Int) -> Unit,
    onPanelState: (Int) -> Unit,
    showGpxExportDiscovery: Boolean,
    onGpxExportDiscoveryShown: () -> Unit,
    showRouteShareDiscovery: Boolean,
    onRouteShareDiscoveryShown: () -> Unit,
    showPanelScrollDiscovery: Boolean,
    onPanelScrollDiscoveryShown: () -> Unit,
    modifier: Modifier = Modifier,
) {
    when (uiState) {
        UiState.Loading -> {
            SurfaceColumn(
                Modifier.fillMaxSize(),
                color = LocalBikeAppColors.current.primary,
            ) {
                // In the loading and error states no other control receives onBack, so this
                // handler gives system back a way to leave.
                BackHandler(onBack = onBack)
                CircularProgressIndicator()
            }
        }

        is UiState.Success -> {
            // Success passes its three payload fields and every callback and flag straight
            // through, in the order RoutePlanDetailSuccess declares them.
            RoutePlanDetailSuccess(
                uiState.stats,
                uiState.gamePoints,
                uiState.routePlanType,
                onSettings,
                onBack,
                onNavigate,
                onShare,
                onSave,
                onExportGpx,
                onStart,
                onMore,
                onPanelScroll,
                onPanelState,
                showGpxExportDiscovery,
                onGpxExportDiscoveryShown,
                showRouteShareDiscovery,
                onRouteShareDiscoveryShown,
                showPanelScrollDiscovery,
                onPanelScrollDiscoveryShown,
            )
        }

        // The error state shows only the empty primary surface, with no message.
        UiState.Error -> {
            SurfaceColumn(
                Modifier.fillMaxSize(),
                color = LocalBikeAppColors.current.primary,
            ) {
                BackHandler(onBack = onBack)
            }
        }
    }
}

/**
 * Builds the success layout as a Scaffold whose bottom bar holds the navigation, save, start,
 * export and more actions, along with the GPX export and panel scroll discoveries.
 */
@Composable
fun RoutePlanDetailSuccess(
    stats: DisplayableRoutePlanStats,
    state: SimpleUiState<List<DisplayableGamePoint>>,
    type: RoutePlanType,
    onSettings: () -> Unit,
    onBack: () -> Unit,
    onNavigate: () -> Unit,
    onShare: () -> Unit,
    onSave: () -> Unit,
    onExportGpx: () -> Unit,
    onStart: () -> Unit,
    onMore: () -> Unit,
    onPanelScroll: (Int) -> Unit,
    onPanelState: (Int) -> Unit,
    showGpxExportDiscovery: Boolean,
    onGpxExportDiscoveryShown: () -> Unit,
    showRouteShareDiscovery: Boolean,
    onRouteShareDiscoveryShown: () -> Unit,
    showPanelScrollDiscovery: Boolean,
    onPanelScrollDiscoveryShown: () -> Unit,
) {
    // The Scaffold's inner padding is passed on as values, and the sheet uses it to keep content
    // clear of the bottom bar.
    Scaffold(
        Modifier,
        bottomBar = {
            RoutePlanDetailBottomBar(
                showPanelScrollDiscovery,
                onPanelScrollDiscoveryShown,
                showGpxExportDiscovery,
                onGpxExportDiscoveryShown,
                type,
                onNavigate,
                onMore,
                onSave,
                onStart,
                onExportGpx,
            )
        },
    ) { innerPadding ->
        RoutePlanDetailContent(
            stats,
            state,
            type,
            onSettings,
            onBack,
            onShare,
            onPanelScroll,
            onPanelState,
            showRouteShareDiscovery,
            onRouteShareDiscoveryShown,
            values = innerPadding,
        )
    }
}

// Imperial ticks are rounded in feet and converted back to meters.
fun elevationTick(formatter: DistanceFormatter, value: Double): ValueAndUnit =
    when (formatter.unit()) {
        // Metric example: 47 gives 47 / 10 = 4.7, which rounds to 5, so the tick is 50. The when
        // has no else branch, so each DistanceUnits value must be listed here.
        DistanceUnits.Metric -> formatter.elevation(roundPretty(value))
        // Example: 100 m is about 328.08 ft, which rounds to 330 ft and becomes about 100.584 m
        // before it is passed to the formatter.
        DistanceUnits.Imperial -> formatter.elevation(roundPretty(value / 0.3048) * 0.3048)
    }

// Rounds to multiples of 5 when the absolute value is below 10, otherwise to multiples of 10.
// Result is in the same units.
fun roundPretty(v: Double) =
    if (abs(v) < 10) {
        (v / 5).roundToInt() * 5.0
    } else {
        (v / 10).roundToInt() * 10.0
    }
