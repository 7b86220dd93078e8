/*
 * Draws a pointer shape in the scope's full size with the given color. classId 0 draws a filled
 * triangle pointing down, with a thin light grey line on its two slanted sides. Any other id draws
 * the outlined box with diagonals, and every stroke of that box is 5dp wide.
 */
package com.amplitude.android.engagement.ui.anchoring

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class PointerViewArrowPointerClosure1x1x1(
    private val color: Color,
    private val classId: Int
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        when (classId) {
            0 -> {
                // Tip at bottom centre, base along the top edge. For a size of 20x10 the points
                // are (10,10), (0,0) and (20,0).
                val path = Path().apply {
                    moveTo(drawScope.size.width / 2, drawScope.size.height)
                    lineTo(0f, 0f)
                    lineTo(drawScope.size.width, 0f)
                    close()
                }
                // The second moveTo starts a new subpath, so only the two slanted sides are
                // stroked and the top edge gets no line.
                val linePath = Path().apply {
                    moveTo(drawScope.size.width / 2, drawScope.size.height)
                    lineTo(0f, 0f)
                    moveTo(drawScope.size.width / 2, drawScope.size.height)
                    lineTo(drawScope.size.width, 0f)
                }
                drawScope.drawPath(path, color)
                // The outline is 1 pixel wide, not 1dp, so it stays thin at any density.
                drawScope.drawPath(linePath, Color(226, 226, 226, 255), style = Stroke(width = 1f))
            }
            else -> {
                // Outlined box crossed by both diagonals
                val width = drawScope.size.width
                val height = drawScope.size.height
                // A Stroke is centred on the rectangle's outline, so half of the 5dp width falls
                // outside the drawing size.
                drawScope.drawRect(
                    color,
                    size = drawScope.size,
                    style = Stroke(width = with(drawScope) { 5.dp.toPx() })
                )
                drawScope.drawLine(
                    color,
                    Offset(width, 0f),
                    Offset(0f, height),
                    strokeWidth = with(drawScope) { 5.dp.toPx() }
                )
                drawScope.drawLine(
                    color,
                    Offset(0f, 0f),
                    Offset(width, height),
                    strokeWidth = with(drawScope) { 5.dp.toPx() }
                )
            }
        }
    }
}
