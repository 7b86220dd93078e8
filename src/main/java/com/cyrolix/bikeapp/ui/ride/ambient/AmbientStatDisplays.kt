// TextUnit's packed-value constructor is internal to Compose: the sizes come packed from AmbientStatDefaults.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.ui.ride.ambient

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.cyrolix.bikeapp.core.primaryTextColorFor
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideData
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayout
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayoutType
import com.cyrolix.bikeapp.ui.ride.ambient.model.InstructionUiState
import tech.bralafen.navigation.android.utils.ValueAndUnit
import tech.bralafen.navigation.base.navigation.MarkerEvent
import tech.bralafen.navigation.core.LocationSessionState

/**
 * Renders the ambient ride screen. Portrait and landscape containers arrange optional turn
 * instructions, an optional circular map and a stats block, and the stats block picks an
 * arrangement of large and medium value/unit cells from the layout it receives. Data flows
 * top-down: the containers read isMapEnabled and layout from AmbientRideData, forward the
 * instruction state to AmbientNavigationInstructions, and hand the layout to
 * AmbientRideStatsLayout, which calls AmbientStatLarge or AmbientStatMedium for each cell. A
 * separate schematic renderer draws numbered boxes for each layout type, so a layout can be shown
 * without ride data. The only remembered value is each stat cell's value modifier; everything else
 * follows from the parameters on every recomposition.
 */
@Composable
internal fun AmbientNavigationInstructions(
    state: InstructionUiState,
    modifier: Modifier = Modifier,
) {
    // The distance is used only in the icon branch below; a text instruction never shows it.
    val instruction = state.distance
    val instructionIconResId = state.iconResId
    val instructionTextResId = state.textResId

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A text instruction takes precedence, so the icon and distance are hidden whenever
        // textResId is set. If there is no text and either the icon or the distance is null,
        // neither branch runs and only the spacer is emitted.
        if (instructionTextResId != null) {
            AmbientInstructionText(
                instructionTextResId,
                modifier = Modifier.padding(horizontal = 32.dp),
            )
        } else if (instructionIconResId != null && instruction != null) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon and the distance row share one Row, with a 16 dp gap between them and
                // their vertical centers aligned.
                AmbientInstructionIcon(instructionIconResId)

                AmbientInstructionRow(instruction.value, instruction.unit, Modifier)
            }
        }
        // Emitted in every case, so the instruction block keeps an 8 dp gap below it, or is an 8
        // dp block on its own when nothing else shows.
        Spacer(Modifier.height(8.dp))
    }
}

/**
 * Stacks up to three sections top to bottom and spreads them with SpaceEvenly. When a section is
 * missing (no instruction state, map disabled or null data), its free height is shared among the
 * remaining sections instead of leaving a hole. A null data hides both the map and the stats,
 * because isMapEnabled falls back to false.
 */
@Composable
internal fun AmbientRideContentPortrait(
    data: AmbientRideData?,
    instructionUiState: InstructionUiState?,
    mapViewport: MapViewportState,
    nightMode: String?,
    markerEvent: MarkerEvent?,
    locationSessionState: LocationSessionState?,
    onViewportInit: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Portrait: Nav | Map | Stats
    val isMapEnabled = data?.isMapEnabled == true

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 1. Nav (if active)
        if (instructionUiState != null) {
            AmbientNavigationInstructions(
                state = instructionUiState,
                modifier = Modifier.fillMaxWidth(),
            )
        }

        // 2. Map (if enabled)
        if (isMapEnabled) {
            // The map is square and clipped to a circle, with its width at 95% of the column width
            // and its height taken from that width by aspectRatio(1f). For example, a 400 dp wide
            // column gives a 380 x 380 dp circle. Tapping the map calls onViewportInit.
            AmbientInstructionMap(
                geoJsonString = nightMode,
                markerEvent = markerEvent,
                locationSessionState = locationSessionState,
                viewportState = mapViewport,
                onClick = onViewportInit,
                modifier = Modifier
                    .fillMaxWidth(0.95f)
                    .aspectRatio(1f)
                    .clip(CircleShape),
            )
        }

        // 3. Stats
        if (data != null) {
            // The stats take the full width, so the weighted medium cells in
            // AmbientRideStatsLayout split the screen width evenly.
            AmbientRideStatsLayout(
                layout = data.layout,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Splits the screen into a left column, holding instructions above stats, and a right column
 * holding the map. The right column exists only when the map is enabled.
 */
@Composable
internal fun AmbientRideContentLandscape(
    data: AmbientRideData?,
    instructionUiState: InstructionUiState?,
    mapViewport: MapViewportState,
    nightMode: String?,
    markerEvent: MarkerEvent?,
    locationSessionState: LocationSessionState?,
    onViewportInit: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Landscape: Left (Nav + Stats) | Right (Map)
    val isMapEnabled = data?.isMapEnabled == true
    // Weights are relative among the Row's weighted children. With the map, both columns weigh
    // 0.5, so each gets half the width. Without it, the left column is the only weighted child and
    // fills the whole width, as any positive weight would.
    val leftColumnWeight = if (isMapEnabled) 0.5f else 1f

    Row(
        modifier = modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Left Column: Nav + Stats
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(leftColumnWeight),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = if (instructionUiState != null) {
                // With instructions, the two blocks are spread evenly over the height. With stats
                // alone, Center keeps that single block in the middle of the column.
                Arrangement.SpaceEvenly
            } else {
                Arrangement.Center
            },
        ) {
            if (instructionUiState != null) {
                AmbientNavigationInstructions(
                    instructionUiState,
                    modifier = Modifier,
                )
            }
            if (data != null) {
                // No modifier is passed here, unlike the portrait call. TwoHorizontal still fills
                // the column width because that branch adds fillMaxWidth itself.
                AmbientRideStatsLayout(data.layout)
            }
        }

        // Right Column: Map
        if (isMapEnabled) {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(0.5f),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                // Here the circle is sized from the height instead of the width. Its height is 95%
                // of the column height and its width follows by aspectRatio(1f), so a 360 dp tall
                // screen gives a circle of about 342 dp.
                AmbientInstructionMap(
                    geoJsonString = nightMode,
                    markerEvent = markerEvent,
                    locationSessionState = locationSessionState,
                    viewportState = mapViewport,
                    onClick = onViewportInit,
                    modifier = Modifier
                        .fillMaxHeight(0.95f)
                        .aspectRatio(1f)
                        .clip(CircleShape),
                )
            }
        }
    }
}

/**
 * Maps each layout variant to a fixed arrangement. Large cells stack in columns with 16 dp gaps,
 * and medium cells pair up in rows where weight(1f) gives each cell half of the row. NoStats emits
 * nothing, so the caller's slot takes no space.
 */
@Composable
internal fun AmbientRideStatsLayout(
    layout: AmbientRideLayout,
    modifier: Modifier = Modifier,
) {
    when (layout) {
        is AmbientRideLayout.NoStats -> {}

        is AmbientRideLayout.SingleLarge -> {
            Column(
                modifier = modifier,
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                AmbientStatLarge(
                    stat = layout.stat,
                )
            }
        }

        is AmbientRideLayout.TwoHorizontal -> {
            // Only this variant appends fillMaxWidth to the caller's modifier. With equal weights,
            // a 300 dp row gives each cell 150 dp.
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AmbientStatMedium(
                    stat = layout.stat1,
                    modifier = Modifier.weight(1f),
                )
                AmbientStatMedium(
                    stat = layout.stat2,
                    modifier = Modifier.weight(1f),
                )
            }
        }

        is AmbientRideLayout.TwoVertical -> {
            Column(
                modifier = modifier,
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The two large stats stack vertically with 16 dp between them, centered
                // horizontally.
                AmbientStatLarge(stat = layout.stat1)
                AmbientStatLarge(stat = layout.stat2)
            }
        }

        is AmbientRideLayout.OnePlusTwo -> {
            Column(
                modifier = modifier,
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The primary stat sits above a full-width row that holds the two secondary stats.
                AmbientStatLarge(stat = layout.primaryStat)

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    AmbientStatMedium(
                        stat = layout.secondaryStat1,
                        modifier = Modifier.weight(1f),
                    )
                    AmbientStatMedium(
                        stat = layout.secondaryStat2,
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }

        is AmbientRideLayout.TwoByTwo -> {
            Column(
                modifier = modifier,
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Both rows fill the width and use equal weights, so the grid's columns line up.
                // The left cells share one horizontal span and the right cells share another.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    AmbientStatMedium(
                        stat = layout.topLeft,
                        modifier = Modifier.weight(1f),
                    )
                    AmbientStatMedium(
                        stat = layout.topRight,
                        modifier = Modifier.weight(1f),
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    AmbientStatMedium(
                        stat = layout.bottomLeft,
                        modifier = Modifier.weight(1f),
                    )
                    AmbientStatMedium(
                        stat = layout.bottomRight,
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }
    }
}

/**
 * Shows a value with an optional unit below it, both in primaryTextColorForSurface(). An empty
 * unit string means no unit Text is emitted, and the value keeps its natural height.
 */
@Composable
internal fun AmbientStatLarge(
    stat: ValueAndUnit,
    modifier: Modifier = Modifier,
    valueFontSize: TextUnit = TextUnit(AmbientStatDefaults.LargeValueSize),
    unitFontSize: TextUnit = TextUnit(AmbientStatDefaults.LargeUnitSize),
) {
    val hasUnit = stat.unit.isNotEmpty()
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // With a unit below, the value is cut at its baseline so the unit sits close to it
        val valueModifier = remember(hasUnit) {
            // Keyed on hasUnit, so the layout modifier is rebuilt only when a unit appears or
            // disappears, not each time the value changes.
            if (hasUnit) {
                Modifier.layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    val baseline = placeable[LastBaseline]
                    // The reported height stops at the baseline, which drops the space below it,
                    // while the text is still placed at the top and drawn whole. For example, a 60
                    // px line whose baseline is at 48 px reports 48 px, so the unit moves up by 12
                    // px. When there is no baseline, the full height is kept.
                    val height = if (baseline == AlignmentLine.Unspecified) placeable.height else baseline
                    layout(placeable.width, height) { placeable.place(0, 0) }
                }
            } else {
                Modifier
            }
        }
        Text(
            text = stat.value,
            color = primaryTextColorForSurface(),
            fontSize = valueFontSize,
            modifier = valueModifier,
        )

        // The unit is emitted only when the trimming modifier above was also applied, so both
        // depend on the same hasUnit flag.
        if (hasUnit) {
            Text(
                text = stat.unit,
                color = primaryTextColorForSurface(),
                fontSize = unitFontSize,
            )
        }
    }
}

/**
 * Same structure and baseline trimming as AmbientStatLarge, but its defaults are the medium sizes.
 * A change to the trimming has to be made in both functions.
 */
@Composable
internal fun AmbientStatMedium(
    stat: ValueAndUnit,
    modifier: Modifier = Modifier,
    valueFontSize: TextUnit = TextUnit(AmbientStatDefaults.MediumValueSize),
    unitFontSize: TextUnit = TextUnit(AmbientStatDefaults.MediumUnitSize),
) {
    val hasUnit = stat.unit.isNotEmpty()
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // With a unit below, the value is cut at its baseline so the unit sits close to it
        val valueModifier = remember(hasUnit) {
            if (hasUnit) {
                Modifier.layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    val baseline = placeable[LastBaseline]
                    // If the baseline is unspecified, the measured height is used unchanged, so
                    // the unit sits below the full text box.
                    val height = if (baseline == AlignmentLine.Unspecified) placeable.height else baseline
                    layout(placeable.width, height) { placeable.place(0, 0) }
                }
            } else {
                Modifier
            }
        }
        Text(
            text = stat.value,
            color = primaryTextColorForSurface(),
            fontSize = valueFontSize,
            modifier = valueModifier,
        )

        if (hasUnit) {
            Text(
                text = stat.unit,
                color = primaryTextColorForSurface(),
                fontSize = unitFontSize,
            )
        }
    }
}

/**
 * Draws a thumbnail of a layout type as labelled boxes, numbered in reading order and arranged
 * like AmbientRideStatsLayout arranges its cells. Large slots are boxSize scaled by largeBoxScale
 * and medium slots use boxSize. With the defaults and a boxSize of 20 dp, a large box is 28 dp and
 * the gaps are 4 dp.
 */
@Composable
internal fun AmbientRideStatsLayoutSchematic(
    type: AmbientRideLayoutType,
    boxSize: Dp,
    spacing: Dp = 4.dp,
    largeBoxScale: Float = 1.4f,
    textSize: TextUnit,
) {
    when (type) {
        AmbientRideLayoutType.ZERO_STATS -> {
            // Invisible when no stats
        }

        AmbientRideLayoutType.SINGLE_LARGE -> {
            // A single large slot, matching SingleLarge's one AmbientStatLarge cell.
            SchematicBox("1", boxSize * largeBoxScale, Modifier, textSize = textSize)
        }

        AmbientRideLayoutType.TWO_HORIZONTAL -> {
            Row(
                horizontalArrangement = Arrangement.spacedBy(spacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                SchematicBox("1", boxSize, textSize = textSize)
                SchematicBox("2", boxSize, textSize = textSize)
            }
        }

        AmbientRideLayoutType.TWO_VERTICAL -> {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(spacing),
            ) {
                // Both boxes are scaled by largeBoxScale because TwoVertical uses two
                // AmbientStatLarge cells.
                SchematicBox("1", boxSize * largeBoxScale, textSize = textSize)
                SchematicBox("2", boxSize * largeBoxScale, textSize = textSize)
            }
        }

        AmbientRideLayoutType.ONE_PLUS_TWO -> {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(spacing),
            ) {
                // The top box is scaled while the row below is two unscaled boxes plus the gap.
                // With a boxSize of 20 dp that puts 28 dp above 44 dp, which roughly mirrors one
                // large stat over two medium ones.
                SchematicBox("1", boxSize * largeBoxScale, textSize = textSize)

                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                    verticalAlignment = Alignment.Top,
                ) {
                    SchematicBox("2", boxSize, textSize = textSize)
                    SchematicBox("3", boxSize, textSize = textSize)
                }
            }
        }

        AmbientRideLayoutType.TWO_BY_TWO -> {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(spacing),
            ) {
                // Top Row
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                    verticalAlignment = Alignment.Top,
                ) {
                    // All four boxes share boxSize, so aligning the rows to Top has no visible
                    // effect.
                    SchematicBox("1", boxSize, textSize = textSize)
                    SchematicBox("2", boxSize, textSize = textSize)
                }
                // Bottom Row
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                    verticalAlignment = Alignment.Top,
                ) {
                    SchematicBox("3", boxSize, textSize = textSize)
                    SchematicBox("4", boxSize, textSize = textSize)
                }
            }
        }
    }
}

/**
 * Draws a square of the given size with the label centered in it. The label color comes from
 * primaryTextColorFor(backgroundColor), so it follows whatever fill is passed. Because clip comes
 * before background, the fill also takes the 2 dp rounded corners, even though the background
 * shape is a rectangle.
 */
@Composable
internal fun SchematicBox(
    label: String,
    size: Dp,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Black,
    textSize: TextUnit,
) {
    Box(
        modifier = modifier
            .size(size)
            .clip(RoundedCornerShape(2.dp))
            .background(backgroundColor, shape = RectangleShape)
            .border(0.dp, primaryTextColorFor(backgroundColor), RoundedCornerShape(2.dp)),
        contentAlignment = Alignment.Center
    ) {
        // The text size is supplied by the caller and is not scaled with the box size, so large
        // boxes show labels the same size as small ones.
        Text(
            text = label,
            color = primaryTextColorFor(backgroundColor),
            fontSize = textSize,
        )
    }
}
