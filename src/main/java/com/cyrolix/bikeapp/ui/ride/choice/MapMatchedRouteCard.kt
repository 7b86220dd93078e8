/*
 * Composables for choosing and editing a ride route: cards showing a route's match percentage,
 * distance and ride time, the action buttons below them, and a toolbar for editing a route plan.
 * MapMatchedRouteCard wraps its raw values into LabeledValue objects and passes them to
 * RoutePlanCard, filling its actions slot with an OK button and an optional suitability button.
 * RoutePlanCard and PlannedRideRouteCard both show a value list by joining value and unit pairs
 * with spaces. RouteAdditionalButton is the 48 dp round image button shared by the card actions
 * and RouteActionButtons, while CircularIconButton draws the toolbar's undo, redo and done
 * buttons. No state is held here: every selection and enabled flag comes from the caller, and
 * clicks go straight to the given lambdas.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.ColorButton
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalSurfaceBackground
import com.cyrolix.bikeapp.core.SurfaceCard
import com.cyrolix.bikeapp.ui.main.explore.views.ButtonRow
import com.cyrolix.bikeapp.ui.main.explore.views.itemShape
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import tech.bralafen.navigation.android.utils.ValueAndUnit

/**
 * Draws a filled circular icon button of the given size, which has no default and must always be
 * passed. The colour defaults to the surrounding LocalSurfaceBackground. The icon has no content
 * description, and enabled only blocks clicks without changing how the button looks.
 */
@Composable
fun CircularIconButton(
    @DrawableRes icon: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = LocalSurfaceBackground.current,
    size: Dp,
    enabled: Boolean = true,
) {
    // The button colour becomes the surface background for its content
    CompositionLocalProvider(LocalSurfaceBackground provides color) {
        // Clip comes before background and clickable, so both the fill and the touch ripple stay
        // inside the circle.
        Box(
            modifier = modifier
                .size(size)
                .clip(CircleShape)
                .background(color)
                .clickable(enabled = enabled, onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            Icon(painter = painterResource(icon), contentDescription = null)
        }
    }
}

/**
 * Builds a bike-friendly route card with a fixed title, always enabled. isMatch is display text
 * and is never parsed as a number. The distance and time parameters are shadowed below by
 * LabeledValue locals of the same names, so from there on those names refer to the wrapped values.
 */
@Composable
fun MapMatchedRouteCard(
    isMatch: String,
    distanceValue: ValueAndUnit,
    timeValue: ImmutableList<ValueAndUnit>,
    onClickMap: () -> Unit,
    onClickDistanceElevation: () -> Unit,
    onClickDuration: () -> Unit,
    onClickBikeSuitability: () -> Unit,
    showBikeSuitability: Boolean,
    onClickOk: () -> Unit,
    modifier: Modifier = Modifier,
    plusBannerComp: @Composable RowScope.() -> Unit = {},
) {
    val title = stringResource(R.string.bralafen_sdk_label_bike_friendly)
    // The match text gets the percent unit string, so an isMatch of "87" shows as "87", a space,
    // then that unit.
    val isMatchValue = LabeledValue(
        valueList = persistentListOf(ValueAndUnit(isMatch, stringResource(R.string.percent_unit))),
        label = stringResource(R.string.route_choice_is_match_label),
    )
    val distanceValue = LabeledValue(
        valueList = persistentListOf(distanceValue),
        label = stringResource(R.string.route_choice_distance_label),
    )
    val timeValue = LabeledValue(
        valueList = timeValue,
        label = stringResource(R.string.route_choice_ride_time_label),
    )

    // RoutePlanCard ties the match cell to onClickMap, the distance cell to
    // onClickDistanceElevation and the time cell to onClickDuration.
    RoutePlanCard(
        title = title,
        distance = distanceValue,
        duration = timeValue,
        matchPercentage = isMatchValue,
        onClickMap = onClickMap,
        onClickDistanceElevation = onClickDistanceElevation,
        onClickDuration = onClickDuration,
        modifier = modifier,
        enabled = true,
        actions = {
            Row(
                modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the OK button all width the suitability button leaves free, and
                // the 48 dp minimum height matches that 48 dp round button.
                ColorButton(
                    onClick = onClickOk,
                    content = {
                        Text(
                            text = stringResource(R.string.route_choice_mapmatch_ok_btn),
                        )
                    },
                    modifier = Modifier
                        .heightIn(min = 48.dp)
                        .weight(1f),
                )
                // When hidden, nothing else is placed in the row, so the OK button spans the whole
                // row.
                if (showBikeSuitability) {
                    RouteAdditionalButton(
                        painter = painterResource(R.drawable.ic_bike_suitability),
                        contentDescription = stringResource(R.string.bralafen_sdk_label_bike_friendly),
                        onClick = onClickBikeSuitability,
                        enabled = true,
                    )
                }
            }
        },
        plusBannerComp = plusBannerComp,
    )
}

/**
 * A read-only summary card whose values do not react to clicks. The header is drawn first, and a
 * null title is skipped. Only the distance label can be overridden, and its default is read from
 * resources; the ride time label always comes from resources.
 */
@Composable
fun PlannedRideRouteCard(
    title: String?,
    distanceValue: ValueAndUnit,
    timeValue: ImmutableList<ValueAndUnit>,
    header: (@Composable () -> Unit)?,
    modifier: Modifier,
    distanceLabel: String = stringResource(R.string.route_choice_distance_label),
) {
    SurfaceCard(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 8.dp),
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            header?.invoke()
            if (title != null) {
                Text(text = title)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                Column {
                    Text(text = distanceLabel)
                    // Value and unit are joined by a space, so a value of "12.3" with unit "km"
                    // shows as "12.3 km".
                    Text(text = "${distanceValue.value} ${distanceValue.unit}")
                }
                Column {
                    Text(text = stringResource(R.string.route_choice_ride_time_label))
                    // Each time part is formatted the same way and the parts are joined by spaces,
                    // e.g. [1 h, 20 min] gives "1 h 20 min"; an empty list gives empty text.
                    Text(text = timeValue.joinToString(" ") { "${it.value} ${it.unit}" })
                }
            }
        }
    }
}

/**
 * Row of navigate, map and options buttons, all sharing one enabled flag. The options button is
 * handed to content as a lambda: content must invoke it for the button to appear, and it may wrap
 * it in other composables first.
 */
@Composable
fun RouteActionButtons(
    enabled: Boolean,
    onClickStart: () -> Unit,
    onClickMap: () -> Unit,
    onClickOptions: () -> Unit,
    content: @Composable (@Composable () -> Unit) -> Unit,
) {
    Row(
        modifier = Modifier.padding(start = 8.dp, end = 8.dp, top = 0.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically

    ) {
        // weight(1f) lets the navigate button fill the width left beside the two fixed 48 dp
        // buttons.
        ColorButton(
            onClick = onClickStart,
            content = {
                Text(
                    text = stringResource(R.string.navigate),
                )
            },
            enabled = enabled,
            modifier = Modifier
                .heightIn(min = 48.dp)
                .weight(1f),
        )

        RouteAdditionalButton(
            painter = painterResource(R.drawable.ic_map_point),
            contentDescription = stringResource(R.string.route_choice_map_button),
            onClick = onClickMap,
            enabled = enabled,
        )

        // The caller decides how the options button is wrapped
        content {
            RouteAdditionalButton(
                painter = painterResource(R.drawable.ic_more),
                contentDescription = stringResource(R.string.route_choice_options_button),
                onClick = onClickOptions,
                enabled = enabled,
            )
        }
    }
}

/**
 * Modifier order matters here. The size fixes the outer box at 48 dp; the border and clip make it
 * round; clickable with Role.Button covers the whole circle; the 12 dp padding is applied last, so
 * the image is drawn in a 24 dp area (48 − 2 × 12).
 */
@Composable
fun RouteAdditionalButton(
    painter: Painter,
    contentDescription: String,
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier
            .size(48.dp)
            .border(1.dp, LocalBikeAppColors.current.icon, CircleShape)
            .clip(CircleShape)
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
            .padding(12.dp),
        colorFilter = ColorFilter.tint(
            if (enabled) {
                // When disabled, the tint falls back to the same icon colour used for the border,
                // so a disabled button looks uniformly muted.
                LocalBikeAppColors.current.interactiveIcon
            } else {
                LocalBikeAppColors.current.icon
            }
        ),
    )
}

@Composable
fun RouteLockedButton() {
    // The banner and the 8 dp spacer are emitted as two siblings into the caller's layout. The
    // spacer has height but no width, so it only separates the banner from what follows when the
    // caller stacks them vertically.
    PlusBanner(
        text = stringResource(R.string.bralafen_plus_banner_locked_plan),
    )
    Spacer(modifier = Modifier.height(8.dp))
}

/**
 * Card layout from top to bottom: title row, value cells, the optional actions, then the footer.
 * selected only changes the title colour, and enabled only affects whether the value cells react
 * to clicks; actions handle their own enabled state.
 */
@Composable
fun RoutePlanCard(
    title: String,
    matchPercentage: LabeledValue?,
    distance: LabeledValue?,
    duration: LabeledValue?,
    onClickMap: () -> Unit,
    onClickDistanceElevation: () -> Unit,
    onClickDuration: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    actions: (@Composable () -> Unit)? = null,
    plusBannerComp: @Composable RowScope.() -> Unit = {},
    buttonWrapper: @Composable (@Composable () -> Unit) -> Unit = { button -> button() },
    footer: @Composable ColumnScope.() -> Unit = {},
) {
    SurfaceCard(modifier = modifier) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) lets the title take the free width, pushing plusBannerComp to the end
                // of the row.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = if (selected) LocalBikeAppColors.current.primary else Color.Unspecified,
                )
                plusBannerComp()
            }
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The order is fixed as match, distance, duration. A null value is skipped
                // entirely, so the remaining cells shift left and its click handler is never
                // reachable.
                listOf(
                    matchPercentage to onClickMap,
                    distance to onClickDistanceElevation,
                    duration to onClickDuration,
                ).forEach { (labeledValue, onClick) ->
                    if (labeledValue != null) {
                        // With enabled false the cells stay visible but ignore taps.
                        Column(modifier = Modifier.clickable(enabled = enabled, onClick = onClick)) {
                            Text(text = labeledValue.label)
                            Text(text = labeledValue.valueList.joinToString(" ") { "${it.value} ${it.unit}" })
                        }
                    }
                }
            }
            // A null actions slot draws nothing, so the footer then sits directly below the value
            // row.
            actions?.invoke()
            footer()
        }
    }
}

/**
 * Toolbar with four mode toggles and undo, redo and done buttons. Each toggle shows its own
 * selected flag as given; the toolbar does not stop several from being selected at once. Undo and
 * redo follow canUndo and canRedo.
 */
@Composable
fun RoutePlanEditToolbar(
    isMoveSelected: Boolean,
    onMoveClick: () -> Unit,
    isAddSelected: Boolean,
    onAddClick: () -> Unit,
    isRemoveSelected: Boolean,
    onRemoveClick: () -> Unit,
    isReverseSelected: Boolean,
    onReverseClick: () -> Unit,
    onDone: () -> Unit,
    onUndo: () -> Unit,
    onRedo: () -> Unit,
    canUndo: Boolean,
    modifier: Modifier = Modifier,
    canRedo: Boolean,
) {
    SurfaceCard(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 6.dp),
    ) {
        Row(
            modifier = Modifier.padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ButtonRow(modifier = Modifier.weight(1f)) {
                // One shape is shared by all four items, and itemShape derives each item's shape
                // from it using the item's index.
                val shape = RoundedCornerShape(8.dp)

                // Selected items are filled; the outline follows the item's position in the row
                @Composable
                fun buttonModifier(selected: Boolean, index: Int): Modifier =
                    if (selected) {
                        Modifier
                            .background(LocalBikeAppColors.current.tertiary, itemShape(index, shape))
                            .border(1.dp, LocalBikeAppColors.current.primary, itemShape(index, shape))
                    } else {
                        Modifier.border(1.dp, LocalBikeAppColors.current.separator, itemShape(index, shape))
                    }

                // List order sets the index used for the shape: move is 0, add 1, remove 2,
                // reverse 3. Reordering these entries changes which item gets which shape.
                listOf(
                    Triple(R.drawable.ic_route_move, isMoveSelected, onMoveClick),
                    Triple(R.drawable.ic_route_add, isAddSelected, onAddClick),
                    Triple(R.drawable.ic_route_remove, isRemoveSelected, onRemoveClick),
                    Triple(R.drawable.ic_route_reverse, isReverseSelected, onReverseClick),
                ).forEachIndexed { index, (icon, selected, onClick) ->
                    Box(
                        modifier = buttonModifier(selected, index)
                            .clickable(onClick = onClick)
                            .padding(8.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // These icons have no content description, so the toggles carry no spoken
                        // label.
                        Icon(painter = painterResource(icon), contentDescription = null)
                    }
                }
            }
            // No colour is passed, so undo, redo and done take the current LocalSurfaceBackground
            // as their fill.
            CircularIconButton(icon = R.drawable.ic_undo, onClick = onUndo, size = 40.dp, enabled = canUndo)
            CircularIconButton(icon = R.drawable.ic_redo, onClick = onRedo, size = 40.dp, enabled = canRedo)
            // Done has no enabled argument and can always be tapped, even while undo and redo are
            // disabled.
            CircularIconButton(icon = R.drawable.ic_check, onClick = onDone, size = 40.dp)
        }
    }
}
