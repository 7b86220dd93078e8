/*
 * A Compose Shape with rounded top corners. Its bottom edge is raised by cornerSize between the
 * two bottom corners, and concave curves sweep down into each corner; the path is built clockwise
 * from the left edge.
 */
package com.cyrolix.bikeapp.ui.promotion

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

object BottomNotchRoundedRectangle : Shape {

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // The radius is a fixed 24dp converted per density, so at density 2 it is 48px and the
        // middle of the bottom edge sits 48px above size.height.
        val cornerSize: Float = with(density) { 24.dp.toPx() }
        val path = Path()
        path.reset()
        path.moveTo(0.0f, cornerSize)
        path.relativeQuadraticTo(0.0f, -cornerSize, cornerSize, -cornerSize)
        path.lineTo(size.width - cornerSize, 0.0f)
        path.relativeQuadraticTo(cornerSize, 0.0f, cornerSize, cornerSize)
        path.lineTo(size.width, size.height)
        // Curves from the bottom-right corner up and inward to (width - cornerSize, height -
        // cornerSize), with the control point at (width, height - cornerSize); the left curve
        // mirrors it down to (0, height).
        path.relativeQuadraticTo(0.0f, -cornerSize, -cornerSize, -cornerSize)
        path.lineTo(cornerSize, size.height - cornerSize)
        path.relativeQuadraticTo(-cornerSize, 0.0f, -cornerSize, cornerSize)
        path.close()
        return Outline.Generic(path)
    }
}
