/*
 * Renders the planner's additional-distance section in one of two modes, chosen by showSlider. All
 * inputs arrive through the constructor, and the Composable invoke operator reads them on each
 * composition; the class holds no state of its own. In slider mode, drag positions are converted
 * from slider units to metres and passed to onDistanceChange, and a value bubble floats over the
 * slider while it is dragged. Otherwise a row of preset distances is shown, and onLockedClick
 * flips a remembered flag that decides whether the Plus popup is visible.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.room.Room
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppDimensions
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.primaryTextColorFor
import com.cyrolix.bikeapp.core.sliderColors
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerHint
import kotlinx.collections.immutable.ImmutableList
import tech.bralafen.navigation.android.utils.DistanceUnits

/**
 * Every slider value here (sliderMin, sliderMax and sliderValue) is in slider units, while values
 * passed to onDistanceChange are in metres; additionalDistance is passed to formatDistance without
 * conversion.
 */
class AdditionalDistanceComponentsContent(
    private val showHint: Boolean,
    private val isRoundTrip: Boolean,
    private val onHintClick: () -> Unit,
    private val showSlider: Boolean,
    private val additionalDistance: Float,
    private val distances: ImmutableList<Float>,
    private val onDistanceChange: (Float) -> Unit,
    private val onPlusAction: () -> Unit,
    private val sliderMin: Float,
    private val sliderMax: Float,
    private val sliderValue: Float,
    private val units: DistanceUnits,
    private val formatDistance: (Double) -> String
) {

    /**
     * Takes an AnimatedVisibilityScope so it can be called from animated content, though the body
     * never reads it.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column {
            if (showHint) {
                // A round trip selects a different hint string; the 0.dp and bare Modifier are
                // positional arguments whose meaning lives in PlannerHint.
                PlannerHint(
                    if (isRoundTrip) R.string.distance_section_round_trip_hint else R.string.distance_section_hint,
                    Modifier,
                    0.dp,
                    onHintClick
                )
            }

            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (showSlider) {
                    // Remembered so the same source survives recomposition; it is shared with the
                    // Slider so that drag state can be observed here.
                    val interactionSource = remember { MutableInteractionSource() }
                    // Becomes true while the slider thumb is being dragged and false when the drag
                    // ends, which shows and hides the bubble below.
                    val isDragged by interactionSource.collectIsDraggedAsState()

                    // The Box stacks the bubble Row on top of the slider column instead of pushing
                    // the layout down.
                    Box {
                        Column {
                            Spacer(Modifier.height(4.dp))
                            LocalBikeAppDimensions.current
                            // Keyed on the callback and units so a new lambda is built only when
                            // either changes. For example, 12.5 with ordinal 1 becomes 12.5 ×
                            // 1609.344 = 20116.8 metres before it reaches onDistanceChange.
                            val onSliderChange: (Float) -> Unit = remember(onDistanceChange, units) {
                                { value ->
                                    // Slider works in kilometres or miles, the callback in metres
                                    val metersPerUnit = when (units.ordinal) {
                                        0 -> 1000.0
                                        1 -> 1609.344
                                        else -> throw NoWhenBranchMatchedException()
                                    }
                                    onDistanceChange((value * metersPerUnit).toFloat())
                                }
                            }
                            // The slider reports values inside sliderMin..sliderMax, and the
                            // converted result goes to the caller, which supplies sliderValue back
                            // on the next composition.
                            Slider(
                                value = sliderValue,
                                onValueChange = onSliderChange,
                                modifier = Modifier.padding(horizontal = 16.dp),
                                valueRange = sliderMin..sliderMax,
                                colors = sliderColors(),
                                interactionSource = interactionSource
                            )
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Spacer(Modifier.weight(1f))
                                // An exact zero shows a fixed message rather than a formatted "0"
                                // distance.
                                val text = if (additionalDistance == 0f) {
                                    AnnotatedString(stringResource(R.string.no_additional_distance))
                                } else {
                                    val formatted = formatDistance(additionalDistance.toDouble())
                                    // Strips a trailing %s placeholder so the template's text can
                                    // be appended plainly and the value styled separately; a
                                    // template such as "X %s" becomes "X ", and a template without
                                    // that suffix is used unchanged.
                                    val prefix = stringResource(R.string.planner_distance_value).removeSuffix("%s")
                                    buildAnnotatedString {
                                        append(prefix)
                                        // Only the formatted distance is bold, not the prefix.
                                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                            append(formatted)
                                        }
                                    }
                                }
                                Text(
                                    text = text,
                                    modifier = Modifier,
                                    fontSize = 16.sp,
                                    style = LocalBikeAppTextStyles.current.body
                                )
                                Spacer(Modifier.weight(1f))
                            }
                            Spacer(Modifier.height(12.dp))
                        }

                        // The bubble exists only during a drag, so tapping without dragging shows
                        // no label.
                        if (isDragged) {
                            // Value bubble placed above the slider thumb
                            Row {
                                // The two weighted spacers split the row in the ratio
                                // (sliderValue - sliderMin) to (sliderMax - sliderValue), which
                                // places the bubble that fraction of the way across. For example,
                                // a value of 20 with a minimum of 0 and a maximum of 50 gives
                                // weights 20 and 30, so the bubble sits 40% of
                                // the way across. A weight must be greater than zero, so a side of
                                // zero length gets no spacer.
                                val covered = sliderValue - sliderMin
                                if (covered > 0f) {
                                    Spacer(Modifier.weight(covered))
                                }
                                // Unbounded bottom-aligned height lets the bubble extend upward
                                // past the Row's constraints, and zIndex 1 draws it over the
                                // slider beneath.
                                Column(
                                    Modifier
                                        .wrapContentHeight(Alignment.Bottom, unbounded = true)
                                        .zIndex(1f)
                                ) {
                                    // Same unit mapping as the slider callback, so the bubble
                                    // shows exactly the metre value that a drag at this position
                                    // would send.
                                    val metersPerUnit = when (units.ordinal) {
                                        0 -> 1000.0
                                        1 -> 1609.344
                                        else -> throw NoWhenBranchMatchedException()
                                    }
                                    // sliderValue is a Float multiplied by a Double, so the
                                    // product is already the Double that formatDistance expects.
                                    val label = formatDistance(sliderValue * metersPerUnit)
                                    val body = LocalBikeAppTextStyles.current.body
                                    // Text colour is derived from the primary colour so the label
                                    // stays readable on the primary-coloured background.
                                    val textColor = primaryTextColorFor(LocalBikeAppColors.current.primary)
                                    Text(
                                        text = label,
                                        modifier = Modifier
                                            .background(
                                                LocalBikeAppColors.current.primary,
                                                LocalBikeAppShapes.current.medium
                                            )
                                            .padding(horizontal = 3.dp, vertical = 2.dp),
                                        color = textColor,
                                        fontSize = 13.sp,
                                        style = body
                                    )
                                }
                                // Mirrors the left spacer. At sliderValue equal to sliderMax this
                                // is zero and no spacer is added, so the bubble sits at the right
                                // edge.
                                val remaining = sliderMax - sliderValue
                                if (remaining > 0f) {
                                    Spacer(Modifier.weight(remaining))
                                }
                            }
                        }
                    }
                } else {
                    Spacer(Modifier.height(8.dp))
                    // The popup flag is a MutableState shared by the locked-click and dismiss
                    // lambdas below, which set it to true and false.
                    val plusPopupState: MutableState<Boolean> = Room.rememberPlusPopupState()
                    // Maps a tapped preset index to its distance; an index outside distances would
                    // throw from the list lookup.
                    val onDistanceSelected: (Int) -> Unit = remember(distances, onDistanceChange) {
                        { index -> onDistanceChange(distances[index]) }
                    }
                    // Keyed on the state object so the lambda keeps writing to the same flag
                    // across recompositions.
                    val onLockedClick: () -> Unit = remember(plusPopupState) {
                        { plusPopupState.value = true }
                    }
                    // additionalDistance is passed along, presumably so the current preset can be
                    // marked; selection and locked taps flow back through the two lambdas.
                    BasicAdditionalDistance(
                        additionalDistance,
                        distances,
                        onDistanceSelected,
                        onLockedClick,
                        Modifier.fillMaxWidth()
                    )
                    Spacer(Modifier.height(8.dp))
                    // Reading the value here makes this composition observe the flag, so setting
                    // it recomposes the popup with the new visibility.
                    val isPopupVisible = plusPopupState.value
                    val onPopupDismiss: () -> Unit = remember(plusPopupState) {
                        { plusPopupState.value = false }
                    }
                    // Visibility, dismiss handler, banner text and the Plus action are passed
                    // positionally; onPlusAction is forwarded untouched from the constructor.
                    Room.PlusPopup(
                        isPopupVisible,
                        onPopupDismiss,
                        stringResource(R.string.bralafen_plus_banner_distance_planner),
                        onPlusAction
                    )
                }
            }
        }
    }
}
