/*
 * Layout callback that first passes the content's coordinates on, then places that content
 * vertically against the target circle: above the circle when there is room, otherwise just below
 * it.
 */
package com.fenralin.lib.showcase.component

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

internal class ContentOffsetYUpdater(
    private val updateContentCoordinates: (LayoutCoordinates) -> Unit,
    private val boundsInParent: Rect,
    private val targetRadius: Float,
    private val contentOffsetY: MutableFloatState
) : (LayoutCoordinates) -> Unit {
    override fun invoke(contentCoordinates: LayoutCoordinates) {
        updateContentCoordinates(contentCoordinates)
        val contentHeight = contentCoordinates.size.height
        val contentTopBelowAnchor = boundsInParent.center.y - targetRadius - contentHeight

        // Example: center y 400, radius 50 and height 200 give 150, so the content sits above;
        // height 400 gives -50, so the offset becomes 450, under the circle; exactly 0 also goes
        // below.
        contentOffsetY.floatValue = if (contentTopBelowAnchor > 0) {
            contentTopBelowAnchor
        } else {
            boundsInParent.center.y + targetRadius
        }
    }
}
