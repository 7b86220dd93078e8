/*
 * Layout callback that merges the target's window bounds with the given bounds, stores the center
 * of the merged rectangle, and sets an outer radius of half that rectangle's diagonal plus the
 * target radius.
 */
package com.fenralin.lib.showcase.component

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import kotlin.math.pow
import kotlin.math.sqrt

internal class TargetCenterUpdater(
    private val boundsInParent: Rect,
    private val targetRadius: Float,
    private val centerState: MutableState<Offset>,
    private val outerRadius: MutableFloatState
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val boundsInWindow = coordinates.boundsInWindow()
        // Union of the clipped window bounds and the given bounds.
        val left = minOf(boundsInWindow.left, boundsInParent.left)
        val top = minOf(boundsInWindow.top, boundsInParent.top)
        val right = maxOf(boundsInWindow.right, boundsInParent.right)
        val bottom = maxOf(boundsInWindow.bottom, boundsInParent.bottom)
        val width = right - left
        val height = bottom - top

        centerState.value = Offset(x = left + width / 2f, y = top + height / 2f)
        // Example: a merged box 60 wide and 80 tall has a diagonal of 100, so with targetRadius 20
        // the outer radius is 50 + 20 = 70.
        outerRadius.floatValue = sqrt(height.toDouble().pow(2) + width.toDouble().pow(2))
            .toFloat() / 2f + targetRadius
    }
}
