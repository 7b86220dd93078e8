/*
 * Places the children from a ConstraintLayout measure pass: invoke hands the placement scope, the
 * measurables and the placeable map filled during measuring to Measurer2.performLayout. Both
 * classId branches make the same call, so the id does not change behavior.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2
import kotlin.jvm.internal.Lambda

class ChoiceRowsLayoutLambda(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: LinkedHashMap<Measurable, Placeable>,
    private val classId: Int,
) : Lambda<Unit>(1), (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        when (classId) {
            0 -> {
                val placeablesMap = placeableMap
                measurer.performLayout(scope, measurables, placeablesMap)
            }
            else -> {
                val placeablesMap = placeableMap
                measurer.performLayout(scope, measurables, placeablesMap)
            }
        }
    }
}
