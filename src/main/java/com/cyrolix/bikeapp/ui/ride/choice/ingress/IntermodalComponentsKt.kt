/*
 * Renders the route plan detail screen in Compose and turns a RoutePlan into the display model
 * that the screen shows. The stateful RoutePlanDetailScreen collects UI state, discovery flags and
 * transitions from the view model, starts the model once and hands the state to the stateless
 * overload. That overload chooses between error, loading and success content. The success layout
 * is a Scaffold: its bottom bar is either the type-dependent action buttons or a bar the caller
 * supplies, and its body is a scrolling sheet of plan stats, game points and per-leg rows.
 * toDisplayableRoutePlanStats builds the strings, chart entries, elevation series and leg list,
 * and IntroRoutePlanDetailScreen calls it directly for a read-only preview.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

import android.Manifest
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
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
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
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
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.patrykandpatrick.vico.compose.cartesian.data.CartesianChartModel
import com.patrykandpatrick.vico.compose.cartesian.data.LineCartesianLayerModel
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.ColorButton
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.LocalSurfaceBackground
import com.cyrolix.bikeapp.core.OutlineButton
import com.cyrolix.bikeapp.core.PaddingValuesHorizontal
import com.cyrolix.bikeapp.core.SimpleUiState
import com.cyrolix.bikeapp.core.`SimpleUiState$Error`
import com.cyrolix.bikeapp.core.`SimpleUiState$Loading`
import com.cyrolix.bikeapp.core.`SimpleUiState$Success`
import com.cyrolix.bikeapp.core.Space8
import com.cyrolix.bikeapp.core.SurfaceCardSheet
import com.cyrolix.bikeapp.core.SurfaceColumn
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.core.secondaryTextColorForSurface
import com.cyrolix.bikeapp.core.utils.toTimeString
import com.cyrolix.bikeapp.data.repository.RoutingProfiles
import com.cyrolix.bikeapp.geocoding.GeocodingUtils
import com.cyrolix.bikeapp.getSupportedTagsForFlavor
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.routingProfileTitle
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel.UiState
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel.UiState.RoutePlanType
import com.cyrolix.bikeapp.ui.ride.stats.DisplayableGamePoint
import com.cyrolix.bikeapp.ui.ride.stats.GamePoint
import com.cyrolix.bikeapp.ui.ride.stats.PlanMetric
import com.cyrolix.bikeapp.ui.ride.stats.RouteChartEntry
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.android.utils.DistanceUnits
import tech.bralafen.navigation.android.utils.DurationFormat
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.android.utils.ValueAndUnit
import tech.bralafen.navigation.base.routing.BikeTransportType
import tech.bralafen.navigation.base.routing.BsTransportType
import tech.bralafen.navigation.base.routing.PtTransportType
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.base.routing.RoutePlanTextDetails
import tech.bralafen.navigation.base.routing.UnknownTransportType
import tech.bralafen.navigation.base.routing.WalkTransportType
import tech.bralafen.navigation.routing.StressValues
import tech.bralafen.navigation.routing.SurfaceValues
import tech.bralafen.navigation.routing.TrackFactorSetting
import tech.bralafen.navigation.routing.bralafenSettings
import tech.bralafen.navigation.ui.utils.RoutePlanUtils
import tech.bralafen.navigation.ui.utils.bikeFriendlyRoutesPercentage
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Draws one bike-sharing leg. It has a header row with the operator logo, the operator name or a
 * generic label, and an optional web icon. Below that is an indented block with the duration, the
 * distance and either the bike name or the pickup and return station details.
 */
@Composable
fun BikeSharingLeg(info: BikeSharingLegInfo, modifier: Modifier = Modifier) {
    val colors = LocalBikeAppColors.current
    val textStyles = LocalBikeAppTextStyles.current
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A remote logo is loaded asynchronously and falls back to the bundled shared-bike
            // drawable if loading fails. Only the bundled image in the else branch gets the theme
            // icon tint, so a loaded logo keeps its own colors.
            if (info.logoUrl != null) {
                AsyncImage(
                    model = info.logoUrl,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    error = painterResource(R.drawable.shared_bike_32),
                )
            } else {
                Image(
                    painter = painterResource(R.drawable.shared_bike_32),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(colors.icon),
                )
            }
            Space8()
            // When the operator has no name, the generic bike-sharing string is shown instead.
            Text(
                text = info.operatorName ?: stringResource(R.string.bike_sharing),
                fontWeight = FontWeight.W500,
                style = textStyles.body,
            )
            if (info.webUrl != null) {
                Space8()
                Image(
                    painter = painterResource(R.drawable.web_24),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).clickable {},
                    colorFilter = ColorFilter.tint(colors.primary),
                )
            }
        }
        // The 32dp start padding lines the details up under the header text: the 24dp icon plus
        // the 8dp spacer.
        Column(modifier = Modifier.padding(start = 32.dp)) {
            Text(
                text = "${info.duration} (${info.distance})",
                fontStyle = FontStyle.Italic,
                style = textStyles.body,
            )
            Column {
                // A known bike name replaces both station rows entirely. Station names and counts
                // are shown only when bikeName is null.
                if (info.bikeName != null) {
                    Text(text = info.bikeName, style = textStyles.body)
                } else {
                    // Each station row splits its width 70/30 between the station name and its
                    // count, so the pickup and return rows keep their columns aligned.
                    Row {
                        Column(modifier = Modifier.weight(0.7f)) {
                            // The label and the value appear together or not at all. A null
                            // station name leaves an empty weighted column, so the count column
                            // keeps its position.
                            if (info.originStationName != null) {
                                Text(
                                    text = stringResource(R.string.bike_sharing_take),
                                    color = secondaryTextColorForSurface(),
                                    style = textStyles.body,
                                )
                                Text(
                                    text = info.originStationName,
                                    color = primaryTextColorForSurface(),
                                    style = textStyles.body,
                                )
                            }
                        }
                        Column(modifier = Modifier.weight(0.3f)) {
                            // Only null hides the count column, so a count of zero is still
                            // printed.
                            if (info.originFreeBikeCount != null) {
                                Text(
                                    text = stringResource(R.string.bike_sharing_free_bikes),
                                    color = secondaryTextColorForSurface(),
                                    style = textStyles.body,
                                )
                                Text(
                                    text = info.originFreeBikeCount.toString(),
                                    color = primaryTextColorForSurface(),
                                    style = textStyles.body,
                                )
                            }
                        }
                    }
                    // This row repeats the pickup layout for the return station and its number of
                    // free slots.
                    Row {
                        Column(modifier = Modifier.weight(0.7f)) {
                            if (info.destinationStationName != null) {
                                Text(
                                    text = stringResource(R.string.bike_sharing_return),
                                    color = secondaryTextColorForSurface(),
                                    style = textStyles.body,
                                )
                                Text(
                                    text = info.destinationStationName,
                                    color = primaryTextColorForSurface(),
                                    style = textStyles.body,
                                )
                            }
                        }
                        Column(modifier = Modifier.weight(0.3f)) {
                            if (info.destinationFreeSlotCount != null) {
                                Text(
                                    text = stringResource(R.string.bike_sharing_empty_slots),
                                    color = secondaryTextColorForSurface(),
                                    style = textStyles.body,
                                )
                                Text(
                                    text = info.destinationFreeSlotCount.toString(),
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
 * Shows a plan's qualification points for one of three states: a spinner while loading, a
 * horizontally scrolling row of points on success, or the error text.
 */
@Composable
fun GamePointRow(state: SimpleUiState, modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxWidth()) {
        // The loading spinner and the error text are centered at the top of the full-width box,
        // and the success row starts at the left edge.
        when (state) {
            is `SimpleUiState$Loading` -> CircularProgressIndicator(
                modifier = Modifier.size(36.dp).align(Alignment.TopCenter),
            )

            is `SimpleUiState$Success` -> Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Points are drawn in list order with 6dp between them.
                for (point in state.data as ImmutableList<DisplayableGamePoint>) {
                    GamePoint(point)
                }
            }

            is `SimpleUiState$Error` -> Text(
                text = state.error,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 8.dp)
                    .padding(horizontal = 16.dp),
                style = LocalBikeAppTextStyles.current.body,
            )
        }
    }
}

/**
 * Draws a leg that carries no extra detail, such as a bike or unknown transport leg. The icon and
 * name come from resource ids, followed by the italic "duration (distance)" line, indented to
 * match the other leg rows.
 */
@Composable
fun GenericLeg(info: GenericLegInfo, modifier: Modifier = Modifier) {
    val textStyles = LocalBikeAppTextStyles.current
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(info.typeDrawable),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(LocalBikeAppColors.current.icon),
            )
            // The 8dp spacer plus the 24dp icon give the 32dp used as the start padding of the
            // detail column below.
            Spacer(Modifier.width(8.dp))
            Text(
                text = stringResource(info.typeName),
                fontWeight = FontWeight.W500,
                style = textStyles.body,
            )
        }
        Column(modifier = Modifier.padding(start = 32.dp)) {
            Text(
                text = "${info.duration} (${info.distance})",
                fontStyle = FontStyle.Italic,
                style = textStyles.body,
            )
        }
    }
}

/**
 * Bottom bar for the intro preview, holding a single continue button.
 */
@Composable
fun IntroRoutePlanDetailPreviewAction(onConfirm: () -> Unit) {
    // Providing the container color as LocalSurfaceBackground lets descendants that read it choose
    // colors for the same background this row paints.
    CompositionLocalProvider(LocalSurfaceBackground provides LocalBikeAppColors.current.container) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalBikeAppColors.current.container)
                .padding(16.dp),
        ) {
            // weight(1f) stretches the only child across the row inside the 16dp padding.
            ColorButton(
                onConfirm,
                { Text(stringResource(R.string.intro_continue)) },
                Modifier.weight(1f),
            )
        }
    }
}

/**
 * Read-only preview of a plan that does not use the view model. The stats are computed here from
 * the plan and the formatters. The shared success layout is reused with the EditPreview type, no
 * game points, and settings and actions hidden. Every action callback is a no-op except back and
 * the continue button.
 */
@Composable
fun IntroRoutePlanDetailScreen(
    plan: RoutePlan,
    planDetails: RoutePlanTextDetails?,
    distanceFormatter: DistanceFormatter,
    durationFormatter: DurationFormatter,
    onBack: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The conversion reruns only when the plan, the context, a formatter or the details change,
    // not on every recomposition.
    val routePlanStats = remember(plan, context, distanceFormatter, durationFormatter, planDetails) {
        plan.toDisplayableRoutePlanStats(context, distanceFormatter, durationFormatter, planDetails)
    }
    // The supplied bottomBar replaces the default action bar, so the only way to reach onConfirm
    // is the continue button. Elevations are routed through elevationTick, so 7 m is displayed as
    // 5 m.
    RoutePlanDetailSuccess(
        stats = routePlanStats,
        gamePoints = null,
        type = RoutePlanType.EditPreview,
        onSettingsClick = {},
        onBack = onBack,
        onSave = {},
        onInfoClick = {},
        onShare = {},
        onSendFeedback = {},
        onExportGpx = {},
        onEdit = {},
        formatDistance = { distanceFormatter.distance(it, DistanceRounding.BEST_UNIT) },
        formatElevation = { elevationTick(distanceFormatter, it) },
        shouldShowGpxExportDiscovery = false,
        onGpxExportDiscoveryShown = {},
        shouldShowRouteShareDiscovery = false,
        onRouteShareDiscoveryShown = {},
        shouldShowPanelScrollDiscovery = false,
        onPanelScrollDiscoveryShown = {},
        modifier = modifier,
        showSettings = false,
        showActions = false,
        bottomBar = { IntroRoutePlanDetailPreviewAction(onConfirm) },
    )
}

/**
 * Renders the legs top to bottom and picks the row composable by the LegInfo subtype of each
 * entry.
 */
@Composable
fun LegInfoList(list: ImmutableList<LegInfo>, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        for (info in list) {
            when (info) {
                is BikeSharingLegInfo -> BikeSharingLeg(info)
                is GenericLegInfo -> GenericLeg(info)
                is PtLegInfo -> PublicTransportLeg(info)
            }
        }
    }
}

/**
 * Summary block showing, in order: the title; the optional description; bike-friendliness and time
 * side by side; the profile line with an optional settings button; then distance and elevation
 * gain side by side.
 */
@Composable
fun PlanStats(
    stats: DisplayableRoutePlanStats,
    onSettingsClick: () -> Unit,
    modifier: Modifier = Modifier,
    showSettings: Boolean,
) {
    val textStyles = LocalBikeAppTextStyles.current
    Column(modifier = modifier) {
        Text(
            text = stats.name,
            modifier = Modifier.padding(bottom = 4.dp),
            style = textStyles.title,
        )

        // A null description skips both the text and its vertical padding.
        stats.description?.also { description ->
            Text(
                text = description,
                modifier = Modifier.padding(vertical = 4.dp),
                style = textStyles.body,
            )
        }

        Row(verticalAlignment = Alignment.Top) {
            // The bike-friendliness and time metrics each take half of the row.
            RouteMatchMetric(
                stats.match,
                Modifier.weight(0.5f),
            )

            PlanMetric(
                stats.duration,
                stringResource(R.string.route_choice_time_label),
                Modifier.weight(0.5f),
            )
        }

        Row(verticalAlignment = Alignment.Top, modifier = Modifier.padding(bottom = 8.dp)) {
            // weight(1f) gives the profile text whatever space the fixed-size settings icon
            // leaves.
            Column(Modifier.weight(1f)) {
                Spacer(Modifier.height(4.dp))
                // profile is null when no routing factor profile is set. In that case this column
                // holds only the 4dp spacer.
                stats.profile?.also { profile ->
                    val text = buildAnnotatedString {
                        append(stringResource(R.string.route_plan_detail_match_to_profile_description))
                        append(" ")
                        withStyle(
                            SpanStyle(
                                fontWeight = FontWeight.W500,
                            ),
                        ) {
                            append(profile)
                        }
                    }
                    Text(
                        text = text,
                        style = textStyles.body,
                    )
                }
            }
            if (showSettings) {
                // Modifier order matters here. clip comes before clickable, so the ripple is
                // circular. size(48) followed by padding(8) gives a 48dp touch target that draws a
                // 32dp icon.
                Image(
                    painter = painterResource(R.drawable.settings_24),
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickable(role = Role.Button, onClick = onSettingsClick)
                        .size(48.dp)
                        .padding(8.dp),
                    colorFilter = ColorFilter.tint(LocalBikeAppColors.current.interactiveIcon),
                )
            }
        }

        Row(verticalAlignment = Alignment.Top) {
            PlanMetric(
                stats.distance,
                stringResource(R.string.route_choice_distance_label),
                Modifier.weight(0.5f),
            )

            // PlanMetric takes a list of values, so the single elevation value is wrapped in a
            // one-element list. Duration and distance are already lists.
            PlanMetric(
                persistentListOf(stats.elevationGain),
                stringResource(R.string.route_choice_elevation_gain_label),
                Modifier.weight(0.5f),
            )
        }
    }
}

/**
 * Draws a public transport leg. It shows an icon with a "type line" header and an optional web
 * icon. Below that come the italic duration with the stop count, the origin and destination stops
 * beside an arrow graphic, and an optional frequency line.
 */
@Composable
fun PublicTransportLeg(info: PtLegInfo, modifier: Modifier = Modifier) {
    val colors = LocalBikeAppColors.current
    val textStyles = LocalBikeAppTextStyles.current
    val stopCount = info.stopCount
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(info.typeDrawable),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(colors.icon),
            )
            Spacer(Modifier.width(8.dp))
            // The header joins the localized transport type name and the line name with one space.
            Text(
                text = stringResource(info.typeName) + " " + info.name,
                fontWeight = FontWeight.W500,
                style = textStyles.body,
            )
            if (info.webUrl != null) {
                Spacer(Modifier.width(8.dp))
                Image(
                    painter = painterResource(R.drawable.web_24),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).clickable {},
                    colorFilter = ColorFilter.tint(colors.primary),
                )
            }
        }
        Column(modifier = Modifier.padding(start = 32.dp)) {
            // The plural form is picked from stopCount, so a count of 1 uses the singular form and
            // 3 the plural form. The result is a line shaped like "duration (3 label)".
            val stopsLabel = LocalResources.current.getQuantityString(R.plurals.number_of_stops, stopCount)
            Text(
                text = "${info.duration} ($stopCount $stopsLabel)",
                fontStyle = FontStyle.Italic,
                style = textStyles.body,
            )
            // The origin and destination texts are stacked in one column next to the arrow
            // drawable, with the origin on top.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(R.drawable.arrow_stops),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(colors.icon),
                )
                Column {
                    Text(text = info.originStop, style = textStyles.body)
                    Text(text = info.destinationStop, style = textStyles.body)
                }
            }
            // The frequency is inserted as the single argument of the pt_freq string. A null
            // frequency shows nothing.
            info.frequencyMinutes?.also { frequencyMinutes ->
                Text(
                    text = stringResource(R.string.pt_freq, frequencyMinutes),
                    style = textStyles.body,
                )
            }
        }
    }
}

/**
 * Bike-friendliness metric that opens a dialog when tapped.
 */
@Composable
fun RouteMatchMetric(value: ValueAndUnit, modifier: Modifier) {
    // rememberSaveable keeps the dialog open across configuration changes, because the flag is
    // stored in saved instance state.
    var showExplanation by rememberSaveable { mutableStateOf(false) }
    PlanMetric(
        persistentListOf(value),
        stringResource(R.string.route_choice_bike_friendliness_label),
        modifier.clickable(role = Role.Button) { showExplanation = true },
    )

    if (showExplanation) {
        // Dismissing the dialog resets the flag, which removes the dialog from composition.
        // usePlatformDefaultWidth = false lets the card take its width from its content and the
        // 16dp margin instead of the platform dialog width.
        Dialog(
            onDismissRequest = { showExplanation = false },
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
            Card(modifier = Modifier.padding(16.dp)) {
                Text(
                    text = stringResource(R.string.route_choice_bike_friendliness_label),
                    modifier = Modifier.padding(16.dp),
                    style = LocalBikeAppTextStyles.current.title,
                )
            }
        }
    }
}

/**
 * Bottom action bar: a full-width, container-colored row with 8dp between buttons, whose contents
 * depend on the plan type.
 */
@Composable
fun RoutePlanDetailActionBar(
    type: RoutePlanType,
    onSave: () -> Unit,
    onShare: () -> Unit,
    onSendFeedback: () -> Unit,
    onExportGpx: () -> Unit,
    onEdit: () -> Unit,
    shouldShowGpxExportDiscovery: Boolean,
    onGpxExportDiscoveryShown: () -> Unit,
    shouldShowPanelScrollDiscovery: Boolean,
    onPanelScrollDiscoveryShown: () -> Unit,
) {
    // LocalSurfaceBackground is set to the same container color the row paints, so buttons that
    // read it match this background.
    CompositionLocalProvider(LocalSurfaceBackground provides LocalBikeAppColors.current.container) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalBikeAppColors.current.container)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RoutePlanDetailActionButtons(type, onSave, onShare, onSendFeedback, onExportGpx, onEdit)
        }
    }
}

/**
 * Action buttons for a route plan type, placed in the caller's Row scope so they can use weight.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RowScope.RoutePlanDetailActionButtons(
    type: RoutePlanType,
    onSave: () -> Unit,
    onShare: () -> Unit,
    onSendFeedback: () -> Unit,
    onExportGpx: () -> Unit,
    onEdit: () -> Unit,
) {
    // In inspection mode, a remembered object that reports POST_NOTIFICATIONS as granted is used,
    // so the permission request branch below is never taken in previews.
    val permissionState: PermissionState = if (!LocalInspectionMode.current) {
        rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS) {}
    } else {
        remember {
            object : PermissionState {
                override val permission: String = Manifest.permission.POST_NOTIFICATIONS
                override val status: PermissionStatus = PermissionStatus.Granted
                override fun launchPermissionRequest() {}
            }
        }
    }

    // Loading shows a spinner that fills the row through weight(1f). EditPreview shows no buttons
    // at all. Every other type shows the buttons below.
    when (type) {
        RoutePlanType.Loading -> CircularProgressIndicator(
            modifier = Modifier
                .size(36.dp)
                .weight(1f),
        )

        RoutePlanType.EditPreview -> Unit

        else -> {
            // The main action button appears only when the type provides a main action.
            type.mainAction?.also { mainAction ->
                ColorButton(
                    {
                        // The notification permission is requested when it is not granted, but
                        // mainAction runs immediately in the same click without waiting for the
                        // user's answer. The action therefore runs whatever the user chooses.
                        if (!permissionState.status.isGranted) {
                            permissionState.launchPermissionRequest()
                        }
                        mainAction()
                    },
                    { Text(stringResource(type.mainActionLabel)) },
                    Modifier,
                )
            }

            // Save, edit and share each depend on a flag of the type. Export and issue report,
            // which follow, appear for every type that reaches this branch.
            if (type.isSaveEnabled) {
                OutlineButton(onSave) {
                    Text(stringResource(R.string.save_route))
                }
            }

            if (type.isEditEnabled) {
                OutlineButton(onEdit) {
                    Text(stringResource(R.string.edit_route))
                }
            }

            if (type.isShareEnabled) {
                OutlineButton(onShare) {
                    Text(stringResource(R.string.share))
                }
            }

            OutlineButton(onExportGpx) {
                Text(stringResource(R.string.export_gpx))
            }

            OutlineButton(onSendFeedback) {
                Text(stringResource(R.string.report_route_issue))
            }
        }
    }
}

/**
 * Fills the screen with a primary-colored surface that contains the scrolling detail sheet.
 */
@Composable
fun RoutePlanDetailContent(
    stats: DisplayableRoutePlanStats,
    gamePoints: SimpleUiState?,
    type: RoutePlanType,
    onSettingsClick: () -> Unit,
    onBack: () -> Unit,
    onInfoClick: () -> Unit,
    formatDistance: (Double) -> ValueAndUnit,
    formatElevation: (Double) -> ValueAndUnit,
    showSettings: Boolean,
    shouldShowRouteShareDiscovery: Boolean,
    onRouteShareDiscoveryShown: () -> Unit,
    showActions: Boolean,
    modifier: Modifier = Modifier,
    insets: PaddingValues,
) {
    SurfaceColumn(
        modifier.fillMaxSize(),
        color = LocalBikeAppColors.current.primary,
    ) {
        RoutePlanDetailContentSheet(
            stats,
            gamePoints,
            onSettingsClick,
            showSettings,
            formatDistance,
            formatElevation,
            insets,
        )
    }
}

/**
 * Scrollable sheet holding the stats, the optional game points and the legs, in that order.
 */
@Composable
fun RoutePlanDetailContentSheet(
    stats: DisplayableRoutePlanStats,
    gamePoints: SimpleUiState?,
    onSettingsClick: () -> Unit,
    showSettings: Boolean,
    formatDistance: (Double) -> ValueAndUnit,
    formatElevation: (Double) -> ValueAndUnit,
    insets: PaddingValues,
) {
    Box(modifier = Modifier.verticalScroll(rememberScrollState())) {
        // Paddings stack in this order: the scaffold's horizontal insets, the horizontal display
        // cutout, the scaffold's bottom inset (which includes the bottom bar height), then 8dp
        // more, so the last leg clears the bar. No top inset is applied here.
        SurfaceCardSheet(
            Modifier
                .fillMaxSize()
                .padding(PaddingValuesHorizontal(insets))
                .padding(WindowInsets.displayCutout.only(WindowInsetsSides.Horizontal).asPaddingValues())
                .padding(bottom = insets.calculateBottomPadding())
                .padding(bottom = 8.dp),
        ) {
            PlanStats(stats, onSettingsClick, showSettings = showSettings)
            // A null gamePoints, as in the intro preview, hides the row entirely. A Loading state
            // instead shows a spinner.
            if (gamePoints != null) {
                GamePointRow(gamePoints)
            }
            // visibleLegs is empty for plans without public transport or shared-bike tags, so
            // nothing is added for those plans.
            LegInfoList(stats.visibleLegs)
        }
    }
}

/**
 * Stateful entry point that binds the stateless screen to the view model and forwards its
 * transitions to the caller.
 */
@Composable
fun RoutePlanDetailScreen(
    planId: PlanId,
    routeId: Long?,
    model: RoutePlanDetailViewModel,
    onSettingsClick: () -> Unit,
    onBack: () -> Unit,
    onSave: () -> Unit,
    onInfoClick: () -> Unit,
    onShare: () -> Unit,
    onSendFeedback: () -> Unit,
    onExportGpx: () -> Unit,
    onEdit: () -> Unit,
    onTransition: (RoutePlanDetailViewModel.Transition) -> Unit,
    formatDistance: (Double) -> ValueAndUnit,
    formatElevation: (Double) -> ValueAndUnit,
    discoveryEnabled: Boolean,
) {
    // The wrapping flow is created once, on the first composition, and is collected only while the
    // lifecycle is at least STARTED. Loading is shown until the model's first emission.
    val uiState by remember { flow { emitAll(model.uiState(planId, routeId)) } }
        .collectAsStateWithLifecycle(initialValue = UiState.Loading)
    // The discovery flags read false until their flows emit.
    val shouldShowGpxExportDiscovery by model.shouldShowGpxExportDiscovery.collectAsStateWithLifecycle(false)
    val shouldShowRouteShareDiscovery by model.shouldShowRouteShareDiscovery.collectAsStateWithLifecycle(false)
    val shouldShowPanelScrollDiscovery by model.shouldShowPanelScrollDiscovery.collectAsStateWithLifecycle(false)
    // transition is collected without an initial value, so it is a StateFlow and its current value
    // is used from the start.
    val transition by model.transition.collectAsStateWithLifecycle()

    // The effect reruns whenever transition changes and each time the lifecycle returns to
    // STARTED. A non-null transition that stays in the model is therefore delivered to
    // onTransition again after the screen stops and restarts.
    LifecycleStartEffect(transition) {
        transition?.let { onTransition(it) }
        onStopOrDispose { }
    }

    // Keyed on Unit, start() runs once each time this composable enters composition, not on
    // recompositions.
    LaunchedEffect(Unit) {
        model.start()
    }

    // The GPX export and route share hints also require discoveryEnabled. The panel scroll hint is
    // passed through as the model reports it. Each "shown" callback reports back to the model.
    RoutePlanDetailScreen(
        state = uiState,
        onSettingsClick = onSettingsClick,
        onBack = onBack,
        onSave = onSave,
        onInfoClick = onInfoClick,
        onShare = onShare,
        onSendFeedback = onSendFeedback,
        onExportGpx = onExportGpx,
        onEdit = onEdit,
        formatDistance = formatDistance,
        formatElevation = formatElevation,
        shouldShowGpxExportDiscovery = shouldShowGpxExportDiscovery && discoveryEnabled,
        onGpxExportDiscoveryShown = { model.onGpxExportDiscoveryShown() },
        shouldShowRouteShareDiscovery = shouldShowRouteShareDiscovery && discoveryEnabled,
        onRouteShareDiscoveryShown = { model.onRouteShareDiscoveryShown() },
        shouldShowPanelScrollDiscovery = shouldShowPanelScrollDiscovery,
        onPanelScrollDiscoveryShown = { model.onPanelScrollDiscoveryShown() },
    )
}

/**
 * Shared success layout: a Scaffold with a bottom bar and the detail content as its body.
 */
@Composable
fun RoutePlanDetailSuccess(
    stats: DisplayableRoutePlanStats,
    gamePoints: SimpleUiState?,
    type: RoutePlanType,
    onSettingsClick: () -> Unit,
    onBack: () -> Unit,
    onSave: () -> Unit,
    onInfoClick: () -> Unit,
    onShare: () -> Unit,
    onSendFeedback: () -> Unit,
    onExportGpx: () -> Unit,
    onEdit: () -> Unit,
    formatDistance: (Double) -> ValueAndUnit,
    formatElevation: (Double) -> ValueAndUnit,
    shouldShowGpxExportDiscovery: Boolean,
    onGpxExportDiscoveryShown: () -> Unit,
    shouldShowRouteShareDiscovery: Boolean,
    onRouteShareDiscoveryShown: () -> Unit,
    shouldShowPanelScrollDiscovery: Boolean,
    onPanelScrollDiscoveryShown: () -> Unit,
    modifier: Modifier,
    showSettings: Boolean = true,
    showActions: Boolean = true,
    bottomBar: (@Composable () -> Unit)? = null,
) {
    // A non-null bottomBar replaces the default action bar, so the type-dependent buttons and
    // discovery arguments are not used in that case. The padding the Scaffold reports, including
    // the bar's height, is passed to the content as insets.
    Scaffold(
        modifier = modifier,
        bottomBar = bottomBar ?: {
            RoutePlanDetailActionBar(
                type,
                onSave,
                onShare,
                onSendFeedback,
                onExportGpx,
                onEdit,
                shouldShowGpxExportDiscovery,
                onGpxExportDiscoveryShown,
                shouldShowPanelScrollDiscovery,
                onPanelScrollDiscoveryShown,
            )
        },
    ) { paddingValues ->
        RoutePlanDetailContent(
            stats = stats,
            gamePoints = gamePoints,
            type = type,
            onSettingsClick = onSettingsClick,
            onBack = onBack,
            onInfoClick = onInfoClick,
            formatDistance = formatDistance,
            formatElevation = formatElevation,
            showSettings = showSettings,
            shouldShowRouteShareDiscovery = shouldShowRouteShareDiscovery,
            onRouteShareDiscoveryShown = onRouteShareDiscoveryShown,
            showActions = showActions,
            insets = paddingValues,
        )
    }
}

/**
 * Rounds an elevation for chart axis labels in the formatter's unit system, then formats it.
 */
fun elevationTick(formatter: DistanceFormatter, value: Double): ValueAndUnit =
    when (formatter.unit()) {
        // Metric example: 123 m gives 123/10 = 12.3, which rounds to 12, so 120 m is formatted.
        DistanceUnits.METRIC -> formatter.elevation(roundPretty(value))
        // ticks fall on round numbers of feet
        DistanceUnits.IMPERIAL -> formatter.elevation(roundPretty(value / 0.3048) * 0.3048)
    }

/**
 * Builds one chart slice for a surface class. It holds the localized label, the Android color int
 * converted to Compose's packed Color value stored as a Long, and the distance as a Float.
 */
fun entry(surface: SurfaceValues, context: Context, value: Double): RouteChartEntry =
    RouteChartEntry(
        RoutePlanUtils.getLabel(surface, context),
        Color(RoutePlanUtils.getColor(surface, context)).value.toLong(),
        value.toFloat(),
    )

/**
 * Rounds to the nearest 5 when the magnitude is below 10, and to the nearest 10 otherwise.
 * roundToInt rounds halves upward, so 7 gives 5, 7.5 gives 10, 9.9 gives 10, 14 gives 10 and 15
 * gives 20. For negatives, -3 gives -0.6, which rounds to -1, so the result is -5.
 */
fun roundPretty(value: Double): Double =
    if (abs(value) < 10.0) {
        (value / 5.0).roundToInt() * 5.0
    } else {
        (value / 10.0).roundToInt() * 10.0
    }

/**
 * Converts a plan into the display model. The title is resolved from the plan's main tag among the
 * flavor's supported tags, its display name and the optional text details.
 */
fun RoutePlan.toDisplayableRoutePlanStats(
    context: Context,
    distanceFormatter: DistanceFormatter,
    durationFormatter: DurationFormatter,
    details: RoutePlanTextDetails?,
): DisplayableRoutePlanStats {
    val title = RoutePlanUtils.getRoutePlanTitle(
        context,
        RoutePlanUtils.mainTag(this, getSupportedTagsForFlavor()),
        displayName,
        details,
    )

    // Surface keys are parsed by enum constant name. A null key or a name that is not a
    // SurfaceValues constant is dropped, and a missing group yields an empty map.
    val surfaceDistances = statGroups["surfaceDistances"]
        ?.mapNotNull { (key, value) ->
            val surface = key?.let {
                try {
                    SurfaceValues.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
            surface?.let { it to value.toDouble() }
        }
        ?.toMap()
        ?: emptyMap()

    // Stress keys are parsed the same way into StressValues, with the same dropping of null or
    // unknown keys.
    val stressDistances = statGroups["stressDistances"]
        ?.mapNotNull { (key, value) ->
            val stress = key?.let {
                try {
                    StressValues.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
            stress?.let { it to value.toDouble() }
        }
        ?.toMap()
        ?: emptyMap()

    // The bike-friendly percentage is rounded to a whole number, so 72.6 becomes "73". A null
    // percentage becomes the placeholder string.
    val bikeFriendly = bikeFriendlyRoutesPercentage?.roundToInt()?.toString()
        ?: context.getString(R.string.no_value_placeholder)

    // Only a missing value triggers the placeholder below. An elevation gain of 0 is formatted as
    // a normal value.
    val elevationGainMeters = stats["elevationGainMeters"]?.toDouble()
    val elevationGain = if (elevationGainMeters == null) {
        // A missing elevation gain keeps the formatter's unit with the placeholder as its value.
        distanceFormatter.elevation(0.0).copy(value = context.getString(R.string.no_value_placeholder))
    } else {
        distanceFormatter.elevation(elevationGainMeters)
    }

    // The match metric carries the percentage text with "%" as a separate unit.
    val match = ValueAndUnit(bikeFriendly, "%")
    // The ride duration may consist of several formatted parts. It becomes an immutable list so
    // PlanMetric can show all of them.
    val rideDuration = durationFormatter.formatRideDuration(duration).toImmutableList()
    val rideDistance = persistentListOf(distanceFormatter.distance(distance, DistanceRounding.BEST_UNIT))

    // The first surface class has no entry of its own, it is counted into the second one.
    val surfaceEntries = SurfaceValues.entries.mapNotNull { surface ->
        when (surface.ordinal) {
            // Ordinal 0 yields no entry. Ordinal 1 adds PAVED_EXCELLENT's distance to its own, so
            // 200 + 300 gives a slice of 500. The takeIf after the when then drops any entry whose
            // value is not above zero.
            0 -> null
            1 -> entry(
                surface,
                context,
                (surfaceDistances[SurfaceValues.PAVED_EXCELLENT] ?: 0.0) + (surfaceDistances[surface] ?: 0.0),
            )
            else -> entry(surface, context, surfaceDistances[surface] ?: 0.0)
        }?.takeIf { it.value > 0.0 }
    }
    // With no positive surface distance, the chart gets one UNKNOWN slice of weight 1.0, so it is
    // never empty.
    val surfaceChartEntries = (
        if (surfaceEntries.isEmpty()) {
            persistentListOf(entry(SurfaceValues.UNKNOWN, context, 1.0))
        } else {
            surfaceEntries
        }
        ).toImmutableList()

    // Stress entries follow enum order and include only the classes present in the map. Unlike
    // surface entries, zero values are not filtered out.
    val stressEntries = StressValues.entries.mapNotNull { stress ->
        stressDistances[stress]?.let { stressDistance ->
            RouteChartEntry(
                RoutePlanUtils.getLabel(stress, context),
                Color(RoutePlanUtils.getColor(stress, context)).value.toLong(),
                stressDistance.toFloat(),
            )
        }
    }
    // If no stress class is present, a single UNKNOWN slice of weight 1 keeps the chart non-empty.
    val stressChartEntries = (
        if (stressEntries.isEmpty()) {
            persistentListOf(
                RouteChartEntry(
                    RoutePlanUtils.getLabel(StressValues.UNKNOWN, context),
                    Color(RoutePlanUtils.getColor(StressValues.UNKNOWN, context)).value.toLong(),
                    1f,
                ),
            )
        } else {
            stressEntries
        }
        ).toImmutableList()

    // The profile holds only elevations, so its points are spread evenly over the plan's distance.
    val elevationSeries = listOf(elevationProfile).map { section ->
        section.mapIndexed { index, elevation ->
            LineCartesianLayerModel.Entry(
                (distance * index / (section.size - 1).coerceAtLeast(1)).roundToInt().toFloat().toDouble(),
                elevation.toFloat().toDouble(),
            )
        }
    }
    // listOf(elevationProfile) yields exactly one series, so the chart draws one line. For a
    // distance of 1000 and 5 points, index 2 sits at 1000·2/4 = 500. A lone point sits at 0
    // because the divisor is raised to 1, and an empty profile gives a series with no entries.
    val elevationChart = CartesianChartModel(LineCartesianLayerModel(elevationSeries))

    // The profile text reflects the global routing settings at the moment of the call, not values
    // stored with this plan.
    val settings = bralafenSettings
    // An unset profile gives null, and PlanStats then omits the profile line.
    val profile = settings.routingFactorProfile
        ?.let { RoutingProfiles.getOrDefault(it) }
        ?.let { routingProfile ->
            val isUnmodified = routingProfile.traffic == settings.trafficFactorSetting &&
                routingProfile.surface == settings.surfaceFactorSetting &&
                routingProfile.hilliness == settings.hillinessFactorSetting &&
                routingProfile.scenery == settings.sceneryFactorSetting &&
                TrackFactorSetting.NOT_CONSIDERED == settings.trackFactorSetting &&
                routingProfile.stairs == settings.stairsFactorSetting &&
                routingProfile.pavement == settings.pavementFactorSetting &&
                routingProfile.counterDirection == settings.counterDirectionFactorSetting
            // If every factor matches, the result is just the profile title. If any factor
            // differs, the modified label is appended after a space. The track factor is compared
            // with NOT_CONSIDERED rather than with a value from the profile.
            context.getString(routingProfileTitle(routingProfile.id)) +
                if (isUnmodified) "" else " " + context.getString(R.string.activity_type_modified)
        }

    // The safety score is passed on unformatted and is null when the plan's stats lack it.
    val safetyScore = stats["safetyScore"]?.toDouble()

    // Leg rows are built only for plans containing public transport or carrying a SHARED_BIKE or
    // SHARED_BIKE_PT tag. All other plans get an empty list.
    val legInfos: ImmutableList<LegInfo> =
        if (RoutePlanUtils.containsPt(this) || tags.intersect(setOf("SHARED_BIKE", "SHARED_BIKE_PT")).isNotEmpty()) {
            legs.mapNotNull { leg ->
                val steps = leg.steps
                // A leg's duration and distance are sums over its steps. Total durations below 60
                // are raised to 60 before formatting, so a 20-unit leg reads the same as a 60-unit
                // one.
                val legDuration = durationFormatter
                    .formatDurationSingleValue(steps.sumOf { it.duration }.coerceAtLeast(60), DurationFormat.SINGLE_UNIT)
                    .toSimpleString()
                val legDistance = distanceFormatter
                    .distance(steps.sumOf { it.distance }, DistanceRounding.BEST_UNIT)
                    .toSimpleString()
                // Bike and unknown legs share the generic row. Walking legs map to null and are
                // dropped by mapNotNull.
                when (val transportType = leg.transportType) {
                    BikeTransportType, UnknownTransportType -> GenericLegInfo(
                        legDuration,
                        transportType.iconRes,
                        transportType.nameRes,
                        legDistance,
                    )

                    is BsTransportType -> {
                        // When the operator is missing, its name, logo and web URL are all null,
                        // so the row falls back to the generic label and the bundled icon.
                        val operator = transportType.operator
                        BikeSharingLegInfo(
                            legDuration,
                            legDistance,
                            transportType.bikeName,
                            transportType.takeStationName,
                            transportType.freeBikes,
                            transportType.returnStationName,
                            transportType.emptySlots,
                            operator?.name,
                            operator?.logoUrl,
                            operator?.webUrl,
                        )
                    }

                    is PtTransportType -> {
                        val iconRes = transportType.iconRes
                        val nameRes = transportType.nameRes
                        // A missing line name falls back to the localized transport type name.
                        val lineName = transportType.lineName ?: context.getString(transportType.nameRes)
                        val firstStep = steps.firstOrNull()
                        // The stop count is the intermediate points of the first step plus one, so
                        // 2 via points give 3. A leg with no steps gets 0.
                        val stopCount = if (firstStep != null) firstStep.via.size + 1 else 0
                        val start = leg.start
                        // The text is built as "time name", with either part optional. The
                        // geocoding fallback is used only when both are missing, because a time
                        // alone already leaves a non-empty string.
                        val originStop = buildString {
                            start.dateTime?.let {
                                append(toTimeString(it))
                                append(" ")
                            }
                            start.name?.let { append(it) }
                            if (isEmpty()) {
                                append(GeocodingUtils.fallbackString(start))
                            }
                        }
                        val end = leg.end
                        // The destination text follows the same time, name and fallback rules,
                        // using the leg's end.
                        val destinationStop = buildString {
                            end.dateTime?.let {
                                append(toTimeString(it))
                                append(" ")
                            }
                            end.name?.let { append(it) }
                            if (isEmpty()) {
                                append(GeocodingUtils.fallbackString(end))
                            }
                        }
                        PtLegInfo(
                            iconRes,
                            nameRes,
                            lineName,
                            legDuration,
                            stopCount,
                            originStop,
                            destinationStop,
                            transportType.frequencyMinutes,
                            transportType.operator?.webUrl,
                        )
                    }

                    // Walking legs produce no row.
                    WalkTransportType -> null
                }
            }.toImmutableList()
        } else {
            // Plans that are neither public transport nor shared-bike get no leg rows.
            persistentListOf()
        }

    // A null details argument leaves the description null, and PlanStats then skips it.
    return DisplayableRoutePlanStats(
        title,
        details?.description,
        match,
        rideDuration,
        rideDistance,
        elevationGain,
        surfaceChartEntries,
        stressChartEntries,
        elevationChart,
        profile,
        safetyScore,
        visibleLegs = legInfos,
    )
}

/**
 * Stateless screen that picks its content from the UI state, so it can be driven directly by
 * previews or by the stateful overload.
 */
@Composable
fun RoutePlanDetailScreen(
    state: UiState,
    onSettingsClick: () -> Unit,
    onBack: () -> Unit,
    onSave: () -> Unit,
    onInfoClick: () -> Unit,
    onShare: () -> Unit,
    onSendFeedback: () -> Unit,
    onExportGpx: () -> Unit,
    onEdit: () -> Unit,
    formatDistance: (Double) -> ValueAndUnit,
    formatElevation: (Double) -> ValueAndUnit,
    shouldShowGpxExportDiscovery: Boolean,
    onGpxExportDiscoveryShown: () -> Unit,
    shouldShowRouteShareDiscovery: Boolean,
    onRouteShareDiscoveryShown: () -> Unit,
    shouldShowPanelScrollDiscovery: Boolean,
    onPanelScrollDiscoveryShown: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Success forwards every callback and flag unchanged into the shared success layout, keeping
    // the default of visible settings and actions.
    when (state) {
        // The error state keeps a back button so the user can still leave the screen.
        UiState.Error -> SurfaceColumn(
            Modifier.fillMaxSize(),
            color = LocalBikeAppColors.current.primary,
        ) {
            Image(
                painter = painterResource(R.drawable.back_24),
                contentDescription = null,
                modifier = Modifier.clickable(onClick = onBack).padding(16.dp),
                colorFilter = ColorFilter.tint(LocalBikeAppColors.current.interactiveIcon),
            )
            Text(
                text = stringResource(R.string.generic_error),
                modifier = Modifier.padding(16.dp),
                style = LocalBikeAppTextStyles.current.body,
            )
        }

        // The loading state also shows the back button, above a 36dp spinner.
        UiState.Loading -> SurfaceColumn(
            Modifier.fillMaxSize(),
            color = LocalBikeAppColors.current.primary,
        ) {
            Image(
                painter = painterResource(R.drawable.back_24),
                contentDescription = null,
                modifier = Modifier.clickable(onClick = onBack).padding(16.dp),
                colorFilter = ColorFilter.tint(LocalBikeAppColors.current.interactiveIcon),
            )
            CircularProgressIndicator(modifier = Modifier.padding(16.dp).size(36.dp))
        }

        is UiState.Success -> RoutePlanDetailSuccess(
            stats = state.routeDetails,
            gamePoints = state.qualification,
            type = state.routePlanType,
            onSettingsClick = onSettingsClick,
            onBack = onBack,
            onSave = onSave,
            onInfoClick = onInfoClick,
            onShare = onShare,
            onSendFeedback = onSendFeedback,
            onExportGpx = onExportGpx,
            onEdit = onEdit,
            formatDistance = formatDistance,
            formatElevation = formatElevation,
            shouldShowGpxExportDiscovery = shouldShowGpxExportDiscovery,
            onGpxExportDiscoveryShown = onGpxExportDiscoveryShown,
            shouldShowRouteShareDiscovery = shouldShowRouteShareDiscovery,
            onRouteShareDiscoveryShown = onRouteShareDiscoveryShown,
            shouldShowPanelScrollDiscovery = shouldShowPanelScrollDiscovery,
            onPanelScrollDiscoveryShown = onPanelScrollDiscoveryShown,
            modifier = modifier,
        )
    }
}
