/*
 * Compose building blocks for the in-ride bottom sheet: rows of ride metrics, labelled action
 * buttons, a swipe-up hint, pager dots and a navigation instruction card. The metric rows split
 * their width equally among InRideMetric and InRideNavigationDuration cells, and all metric text
 * shares the style from getMetricCommonStyle. Every action button delegates to InRideButton,
 * picking the label, icon and callback from a flag, the recording state or whether a callback is
 * null. None of these functions keeps state; theme colours, shapes and fonts are read from
 * composition locals on each composition.
 */
package com.cyrolix.bikeapp.ui.ride.inride

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.LocalMainFontFamily
import com.cyrolix.bikeapp.core.Space8
import com.cyrolix.bikeapp.core.SurfaceColumn
import com.cyrolix.bikeapp.core.cropTextBottom
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.core.secondaryTextColorForSurface
import com.cyrolix.bikeapp.core.utils.toTimeString
import com.cyrolix.bikeapp.ui.common.Chevron
import kotlin.time.Instant
import tech.bralafen.navigation.android.utils.ValueAndUnit
import tech.bralafen.tracking.RecordingState

/**
 * Shows three equal cells because each gets weight(1f), so a 360dp row gives each metric 120dp, in
 * the order distance, duration, speed.
 */
@Composable
fun TrackingOnlyMetrics(
    distance: ValueAndUnit,
    duration: ValueAndUnit,
    speed: ValueAndUnit,
    modifier: Modifier = Modifier,
) {
    Row(modifier) {
        InRideMetric(
            distance,
            modifier = Modifier
                .weight(1f),
        )

        InRideMetric(
            duration,
            modifier = Modifier
                .weight(1f),
        )

        InRideMetric(
            speed,
            modifier = Modifier
                .weight(1f),
        )
    }
}

/**
 * Same three-way split as TrackingOnlyMetrics, but the middle cell is InRideNavigationDuration,
 * which needs the nullable arrival time as well as the remaining duration.
 */
@Composable
fun NavigationPrimaryMetrics(
    firstMetric: ValueAndUnit,
    remainingDuration: ValueAndUnit,
    arrivalTime: Instant?,
    lastMetric: ValueAndUnit,
    modifier: Modifier = Modifier,
) {
    Row(modifier) {
        InRideMetric(
            firstMetric,
            modifier = Modifier
                .weight(1f),
        )

        InRideNavigationDuration(
            remainingDuration,
            arrivalTime,
            modifier = Modifier
                .weight(1f),
        )

        InRideMetric(
            lastMetric,
            modifier = Modifier
                .weight(1f),
        )
    }
}

/**
 * Two weighted cells, so each takes half of the row width.
 */
@Composable
fun NavigationSecondaryMetrics(
    firstMetric: ValueAndUnit,
    secondMetric: ValueAndUnit,
    modifier: Modifier = Modifier,
) {
    Row(modifier) {
        InRideMetric(
            firstMetric,
            modifier = Modifier
                .weight(1f),
        )

        InRideMetric(
            secondMetric,
            modifier = Modifier
                .weight(1f),
        )
    }
}

/**
 * This component is used across tracking only and navigation modes
 */
@Composable
fun InRideMetric(
    metric: ValueAndUnit,
    modifier: Modifier = Modifier,
    textStyle: TextUnit = 28.sp,
) {
    // The value sits above its unit, both centred; the textStyle parameter is used as a font size,
    // not as a TextStyle.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A quarter of the value's font size goes to cropTextBottom, so the default 28.sp passes
        // 7.sp; the unit below keeps a fixed 14.sp whatever textStyle is.
        Text(
            text = metric.value,
            modifier = Modifier.cropTextBottom(textStyle / 4),
            fontSize = textStyle,
            fontWeight = FontWeight.W600,
            style = getMetricCommonStyle(),
        )
        Text(
            text = metric.unit,
            color = secondaryTextColorForSurface(),
            fontSize = 14.sp,
            style = getMetricCommonStyle(),
        )
    }
}

/**
 * Remaining duration with the arrival time below it, or a label when the arrival time is unknown.
 */
@Composable
fun InRideNavigationDuration(
    duration: ValueAndUnit,
    arrivalTime: Instant?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Both texts use alignByBaseline so the 28.sp value and the 18.sp unit share a baseline
        // instead of being top-aligned; each is cropped by 28.sp / 4 = 7.sp, including the smaller
        // unit.
        Row {
            Text(
                text = duration.value,
                modifier = Modifier
                    .cropTextBottom(28.sp / 4)
                    .alignByBaseline(),
                fontSize = 28.sp,
                fontWeight = FontWeight.W600,
                style = getMetricCommonStyle(),
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = duration.unit,
                modifier = Modifier
                    .cropTextBottom(28.sp / 4)
                    .alignByBaseline(),
                fontSize = 18.sp,
                style = getMetricCommonStyle(),
            )
        }
        // A non-null arrival time is formatted with toTimeString; when it is null, the
        // time_remaining_label string takes its place, so the cell always has two lines.
        Text(
            text = arrivalTime?.let { toTimeString(it) } ?: stringResource(R.string.time_remaining_label),
            fontSize = 14.sp,
            style = getMetricCommonStyle(),
        )
    }
}

/**
 * The modifier has no default, so every caller must pass one; clickable is applied before it, so
 * any padding the caller adds is part of the tappable area, and heightIn keeps the row at least
 * 48dp tall.
 */
@Composable
fun InRideButton(
    text: String,
    @DrawableRes icon: Int,
    action: () -> Unit,
    modifier: Modifier,
    trailingContent: @Composable RowScope.() -> Unit = {},
) {
    Row(
        modifier = Modifier
            .clickable(onClick = action)
            .then(modifier)
            .heightIn(min = 48.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is tinted with the theme's interactiveIcon colour and has no content
        // description, so accessibility services read only the label text.
        Image(
            painter = painterResource(icon),
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(LocalBikeAppColors.current.interactiveIcon),
            contentDescription = null,
        )

        Space8()
        Text(
            text = text,
            style = LocalBikeAppTextStyles.current.body.copy(
                fontSize = 18.sp,
                fontWeight = FontWeight.W500,
            ),
        )
        // Extra content is placed after the label inside the same RowScope; the default lambda
        // adds nothing.
        trailingContent()
    }
}

@Composable
fun InRideSwipeUpHint(
    modifier: Modifier = Modifier,
    action: () -> Unit,
) {
    // clip comes before clickable so the click ripple stays inside the sheetTop shape, and the
    // background is drawn with the same shape so the hint matches the sheet's top edge.
    Row(
        modifier
            .fillMaxWidth()
            .clip(LocalBikeAppShapes.current.sheetTop)
            .clickable(onClick = action)
            .background(LocalBikeAppColors.current.surface, LocalBikeAppShapes.current.sheetTop)
            .padding(4.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
        Chevron(expanded = true)

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = stringResource(R.string.navigation_swipe_up_hint),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            style = LocalBikeAppTextStyles.current.body,
        )
    }
}

/**
 * Page dots for the navigation/tracking pager, or an empty spacer when the dots are hidden.
 */
@Composable
fun NavigationTrackingSwipeIndicator(
    state: PagerState,
    showPages: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
    ) {
        if (showPages) {
            // One dot per page of the pager; page index 1 uses the recorded path colour and all
            // other pages use the primary colour.
            repeat(state.pageCount) { page ->
                val color = if (page == 1) {
                    colorResource(R.color.bralafen_sdk_recorded_path)
                } else {
                    LocalBikeAppColors.current.primary
                }
                // Each dot is 8dp with 4dp padding on every side, so it takes a 16dp slot; two
                // pages give 32dp of dots centred in the row.
                Box(
                    Modifier
                        .padding(4.dp)
                        .then(
                            if (state.currentPage == page) {
                                Modifier.background(color, CircleShape)
                            } else {
                                Modifier.border(1.dp, color, CircleShape)
                            }
                        )
                        .size(8.dp)
                )
            }
        } else {
            // With the dots hidden, a 12dp spacer still reserves vertical space, which is slightly
            // less than the 16dp a dot row takes.
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

@Composable
fun InstructionComponent(instruction: DisplayableInstruction, modifier: Modifier) {
    val colors = LocalBikeAppColors.current
    val shape = LocalBikeAppShapes.current.medium
    SurfaceColumn(
        modifier = modifier
            .padding(horizontal = 4.dp)
            .padding(vertical = 3.dp),
        shape = shape,
        color = colors.primary,
    ) {
        NavigationInstructionItem(
            instruction = instruction,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Finish is a single fixed action with a close icon and no trailing content.
 */
@Composable
fun FinishRideButton(
    onFinishRide: () -> Unit,
    modifier: Modifier = Modifier,
) {
    InRideButton(
        text = stringResource(R.string.finish_ride_action),
        icon = R.drawable.ic_close,
        action = onFinishRide,
        modifier = modifier,
    )
}

@Composable
fun NavigationActionButton(
    isNavigating: Boolean,
    onStopNavigation: () -> Unit,
    onSearchRoute: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The flag chooses both label and callback: while navigating, the button stops navigation;
    // otherwise it opens route search.
    if (isNavigating) {
        InRideButton(
            text = stringResource(R.string.stop_navigation_action),
            icon = R.drawable.navigation_cancel,
            action = onStopNavigation,
            modifier = modifier,
        )
    } else {
        InRideButton(
            text = stringResource(R.string.search_route_in_ride_action),
            icon = R.drawable.ic_search,
            action = onSearchRoute,
            modifier = modifier,
        )
    }
}

@Composable
fun PauseResumeButton(
    recordingState: RecordingState,
    onPause: () -> Unit,
    onResume: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only RECORDING_STATE RUNNING shows pause; every other RecordingState value shows resume, so
    // a state that is neither running nor paused also offers resume.
    if (recordingState == RecordingState.RUNNING) {
        InRideButton(
            text = stringResource(R.string.pause_ride_action),
            icon = R.drawable.ic_pause,
            action = onPause,
            modifier = modifier,
        )
    } else {
        InRideButton(
            text = stringResource(R.string.resume_ride_action),
            icon = R.drawable.play_rounded_optic_center,
            action = onResume,
            modifier = modifier,
        )
    }
}

@Composable
fun GroupRideButtons(
    modifier: Modifier = Modifier,
    onCreate: (() -> Unit)?,
    onLeave: (() -> Unit)?,
    onShare: (() -> Unit)?,
) {
    // Each button is shown only when its action is provided.

    if (onCreate != null) {
        // The buttons are emitted straight into the caller's layout with no wrapping container, so
        // the caller's Column or Row arranges them, and the same modifier is applied to each one.
        InRideButton(
            text = stringResource(R.string.group_ride_action_long_create),
            icon = R.drawable.add_24dp,
            action = onCreate,
            modifier = modifier,
            trailingContent = {},
        )
    }

    // Buttons appear in the order create, share, leave, which differs from the parameter order.
    if (onShare != null) {
        InRideButton(
            text = stringResource(R.string.group_ride_action_long_share),
            icon = R.drawable.share_24,
            action = onShare,
            modifier = modifier,
            trailingContent = {},
        )
    }

    if (onLeave != null) {
        InRideButton(
            text = stringResource(R.string.group_ride_action_long_leave),
            icon = R.drawable.location_off_24,
            action = onLeave,
            modifier = modifier,
            trailingContent = {},
        )
    }
}

/**
 * This is composable because it reads composition locals for the text colour and font family;
 * includeFontPadding = false turns off Android's extra font padding, so the centred metric text
 * has no additional space above or below.
 */
@Composable
fun getMetricCommonStyle(): TextStyle {
    return TextStyle(
        color = primaryTextColorForSurface(),
        fontFamily = LocalMainFontFamily.current,
        textAlign = TextAlign.Center,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    )
}
