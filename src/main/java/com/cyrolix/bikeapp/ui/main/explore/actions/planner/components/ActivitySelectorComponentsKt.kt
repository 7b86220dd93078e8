/*
 * Builds the planner's card widgets in Compose: a two-style distance button, a row of preset
 * distance choices ending in an "other" entry, a card wrapping that row, a scrollable popup card
 * holding an OK button, and a card for picking the routing profile and opening advanced options.
 * Callers pass in the current selection and callbacks, each composable works out its highlight
 * state from those values, and clicks go back out through the lambdas. No state is kept here.
 */
@file:JvmName("ActivitySelectorComponentsKt")

package com.cyrolix.bikeapp.ui.main.explore.actions.planner.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.ColorButton
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppDimensions
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalSurfaceBackground
import com.cyrolix.bikeapp.core.OutlineButton
import com.cyrolix.bikeapp.core.SectionTitle
import com.cyrolix.bikeapp.core.SurfaceCard
import com.cyrolix.bikeapp.ui.main.explore.actions.LabelledAdditionalDistance
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.RoutingProfileButton
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.routingProfileIcon
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.routingProfileTitle
import kotlinx.collections.immutable.ImmutableList
import tech.bralafen.navigation.android.utils.DistanceUnits
import tech.bralafen.navigation.routing.RoutingFactorProfile

/**
 * A selected button is drawn as a filled ColorButton in the theme's tertiary color with a 1dp
 * primary border in the medium shape. An unselected one is an OutlineButton in
 * secondaryInteractive. With longerText, the label is centered with a fixed 16sp line height at
 * normal weight instead of bold.
 */
@Composable
fun AdditionalDistanceButton(
    text: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    longerText: Boolean = false,
    onClick: () -> Unit,
) {
    if (selected) {
        ColorButton(
            onClick,
            {
                if (longerText) {
                    Text(
                        text,
                        textAlign = TextAlign.Center,
                        lineHeight = 16.sp,
                    )
                } else {
                    Text(text, fontWeight = FontWeight.Bold)
                }
            },
            modifier.border(
                1.dp,
                LocalBikeAppColors.current.primary,
                LocalBikeAppShapes.current.medium,
            ),
            LocalBikeAppColors.current.tertiary,
        )
    } else {
        // As in the selected branch, the caller's modifier is applied here, so a button's
        // modifier takes effect whether or not it is selected.
        OutlineButton(
            onClick,
            modifier, LocalBikeAppColors.current.secondaryInteractive,
            {
                if (longerText) {
                    Text(
                        text,
                        textAlign = TextAlign.Center,
                        lineHeight = 16.sp,
                    )
                } else {
                    Text(text, fontWeight = FontWeight.Bold)
                }
            },
        )
    }
}

/**
 * Only longerDistance, additionalDistances and two callbacks reach the row. longerDistance decides
 * which preset is highlighted, onBasicDistanceSelected receives the tapped preset's value, and
 * onDistanceSelected fires when the "other" button is tapped.
 */
@Composable
fun AdditionalDistanceCard(
    distanceUnits: DistanceUnits,
    onUnitsChanged: (DistanceUnits) -> Unit,
    showRemaining: Boolean,
    showButtons: Boolean,
    showAverage: Boolean,
    showUnitsSwitch: Boolean,
    onDistanceSelected: () -> Unit,
    longerDistance: Float,
    remainingDistance: Float,
    totalDistance: Float,
    averageDistance: Float,
    additionalDistances: ImmutableList<LabelledAdditionalDistance>,
    onBasicDistanceSelected: (Float) -> Unit,
    onOtherDistanceSelected: (Float) -> Unit,
    onShowAllDistances: () -> Unit,
    modifier: Modifier = Modifier,
) {
    SurfaceCard(
        modifier = modifier,
        content = {
            BasicAdditionalDistance(
                longerDistance,
                additionalDistances,
                onBasicDistanceSelected,
                onDistanceSelected,
            )
        },
    )
}

/**
 * Lays out one button per labelled distance in list order, then a fixed "other" button. An empty
 * list leaves just the "other" button.
 */
@Composable
fun BasicAdditionalDistance(
    selectedDistance: Float,
    additionalDistances: ImmutableList<LabelledAdditionalDistance>,
    onDistanceSelected: (Float) -> Unit,
    onOtherDistanceSelected: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Top alignment keeps buttons of different heights, such as the wrapped "other" label, lined
    // up along their top edge.
    Row(
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
        modifier = modifier,
    ) {
        // toInt truncates toward zero, so a preset of 5.0 is highlighted for any selectedDistance
        // from 5.0 up to but not including 6.0. Presets 5.2 and 5.8 would both be highlighted at
        // once.
        additionalDistances.forEach { distance ->
            // Distances are compared in whole units
            val isSelected = distance.distance.toInt() == selectedDistance.toInt()
            AdditionalDistanceButton(
                distance.label,
                isSelected,
                onClick = {
                    onDistanceSelected(distance.distance)
                },
            )
        }

        // The trailing "other" button is never drawn as selected and takes no distance value. Its
        // click goes straight to onOtherDistanceSelected.
        AdditionalDistanceButton(
            stringResource(R.string.additional_distance_other),
            false,
            longerText = true,
            onClick = onOtherDistanceSelected,
        )
    }
}

/**
 * Wraps only an OK button, using the platform's stock string, in a primary-colored card; onClick
 * is handed straight to that button.
 */
@Composable
fun PlannerVersionPopupContent(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Because verticalScroll comes before the padding, the margins sit inside the scrolled content
    // and move with it. The bottom uses itemSpacing rather than screenEdgeMargin.
    SurfaceCard(
        surfaceColor = LocalBikeAppColors.current.primary,
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = LocalBikeAppDimensions.current.screenEdgeMargin)
            .padding(
                top = LocalBikeAppDimensions.current.screenEdgeMargin,
                bottom = LocalBikeAppDimensions.current.itemSpacing,
            ),
        content = {
            TextButton(onClick = onClick) {
                Text(stringResource(android.R.string.ok))
            }
        },
    )
}

/**
 * Stacks a section title, the current profile's button and an advanced-options button, separated
 * by 4dp spacers. Both buttons are centered in the card's column.
 */
@Composable
fun RoutingProfileSelectorCard(
    routingProfile: RoutingFactorProfile,
    hasSelectableDetourFactors: Boolean,
    onSelectRoutingProfile: () -> Unit,
    onSelectAdvancedOptions: () -> Unit,
    modifier: Modifier,
    isAdvancedSelectorEnabled: Boolean,
) {
    SurfaceCard(
        modifier = modifier,
        content = {
            SectionTitle(text = stringResource(R.string.activity_type_label))
            Spacer(Modifier.height(4.dp))
            RoutingProfileButton(
                routingProfileIcon(routingProfile),
                stringResource(routingProfileTitle(routingProfile)),
                hasSelectableDetourFactors,
                onSelectRoutingProfile,
                Modifier
                    .widthIn(min = 280.dp)
                    .align(Alignment.CenterHorizontally),
            )
            Spacer(Modifier.height(4.dp))
            ColorButton(
                onSelectAdvancedOptions,
                {
                    // Bold text is the only visual difference when the advanced selector is
                    // enabled. The click goes to onSelectAdvancedOptions in both cases.
                    Text(
                        stringResource(R.string.advanced_options),
                        fontWeight = if (isAdvancedSelectorEnabled) FontWeight.Bold else FontWeight.Normal,
                    )
                },
                Modifier.align(Alignment.CenterHorizontally),
                LocalSurfaceBackground.current,
            )
        },
    )
}
