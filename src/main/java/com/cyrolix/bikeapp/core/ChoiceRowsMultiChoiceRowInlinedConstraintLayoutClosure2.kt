/*
 * Measures constraint-layout children through Measurer2, using the given constraints, layout
 * direction and constraint set. It then reports the resulting size and leaves placement to a
 * ChoiceRowsLayoutLambda that holds the same measurer, measurables and placeable map. Both classId
 * branches do the same work and differ only in the id forwarded to the placement lambda. The two
 * MutableState reads have no use for their values; they exist so that writes to those states reach
 * this measure pass.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ChoiceRowsMultiChoiceRowInlinedConstraintLayoutClosure2(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val remeasureRequesterState: MutableState<*>,
    private val classId: Int,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        when (classId) {
            0 -> {
                // A new map is created on each pass; performMeasure fills it, and the placement
                // lambda later reads the same instance.
                val placeableMap = LinkedHashMap<Measurable, Placeable>()
                // Read only so that content changes trigger a remeasure.
                contentTracker.value
                val ldSize =
                    measurer.performMeasure(
                        constraints,
                        layoutDirection,
                        constraintSet,
                        measurables,
                        placeableMap,
                    )
                // This state is read after measuring so that a write to it triggers another
                // measure pass; its value is not used.
                remeasureRequesterState.value
                // The layout reports exactly the measured size: a 320 by 56 result from
                // performMeasure becomes a 320 by 56 layout with no alignment lines.
                val int = ldSize.width
                val int2 = ldSize.height
                return layout(
                    int,
                    int2,
                    emptyMap(),
                    ChoiceRowsLayoutLambda(measurer, measurables, placeableMap, 0),
                )
            }
            else -> {
                // These are the same steps as branch 0, including the content read; only the id
                // given to the placement lambda differs.
                val placeableMap = LinkedHashMap<Measurable, Placeable>()
                contentTracker.value
                val ldSize =
                    measurer.performMeasure(
                        constraints,
                        layoutDirection,
                        constraintSet,
                        measurables,
                        placeableMap,
                    )
                remeasureRequesterState.value
                val int = ldSize.width
                val int2 = ldSize.height
                return layout(
                    int,
                    int2,
                    emptyMap(),
                    ChoiceRowsLayoutLambda(measurer, measurables, placeableMap, 1),
                )
            }
        }
    }
}
