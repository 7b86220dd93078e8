/*
 * Measures a spacer item so that the lazy list's sheet content fills the available height. Four
 * measured part heights and a count of cards are read inside the layout lambda, each card adding
 * one 8 dp gap. Because these states are read in the layout phase, a change in any of them
 * remeasures this spacer.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp

/** Spacer item taking the height left over after the measured sheet parts and their spacing. */
@Composable
internal fun LazyItemScope.PlannerChatSheetLayout(
    index: Int,
    state: PlannerChatUiState,
    availableHeight: State<Int>,
    heightA: MutableIntState,
    heightB: MutableIntState,
    heightC: MutableIntState,
    heightD: MutableIntState,
) {
    Spacer(
        Modifier.layout { measurable, constraints ->
            val targetIndex = if (index < 0) 0 else 1
            // Example: index 0 with a progress label and no error gives 1 + 1 + 0 + 1 = 3 gaps.
            val cards = targetIndex + (if (state.progressLabel == null) 0 else 1) +
                (if (state.error == null) 0 else 1) +
                1  // composer always present
            val sum = heightA.intValue + heightB.intValue + heightC.intValue + heightD.intValue
            val spacing = 8.dp.roundToPx()
            val totalDeduct = sum + spacing * cards
            // Example: 1000 px available, parts summing to 600 px and 16 px gaps times 3 leave 352
            // px; a negative remainder is clamped to 0.
            val childMax = (availableHeight.value - totalDeduct).coerceAtLeast(0)
            // Setting min and max to the same value forces the spacer to exactly that height.
            val childPlaceable = measurable.measure(constraints.copy(minHeight = childMax, maxHeight = childMax))
            layout(childPlaceable.width, childPlaceable.height) {
                childPlaceable.placeRelative(0, 0)
            }
        },
    )
}
