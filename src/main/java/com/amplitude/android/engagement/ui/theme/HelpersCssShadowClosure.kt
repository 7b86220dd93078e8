/*
 * Fills a rounded shape as a CSS-like box shadow behind the current drawing area, using an
 * optional blur mask, a spread that grows the shape on each side and an offset applied as a canvas
 * translation. As a (DrawScope) -> Unit it can be passed wherever a draw lambda is expected.
 */
package com.amplitude.android.engagement.ui.theme

import android.graphics.BlurMaskFilter

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class HelpersCssShadowClosure(
    private val blurRadius: Dp,
    private val color: Color,
    private val spreadRadius: Dp,
    private val offsetX: Dp,
    private val offsetY: Dp,
    private val shape: RoundedCornerShape,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val canvas = scope.drawContext.canvas
        val paintProps = Paint()
        val frameworkPaint = paintProps.asFrameworkPaint()
        // With zero blur no mask filter is set, so the shadow has hard edges.
        if (blurRadius != 0.dp) {
            // Scales the CSS blur radius to the mask filter's blur radius.
            frameworkPaint.maskFilter = BlurMaskFilter(
                scope.run { blurRadius.toPx() } * 0.8366f,
                BlurMaskFilter.Blur.NORMAL,
            )
        }
        frameworkPaint.color = color.toArgb()
        val spreadPx = scope.run { spreadRadius.toPx() }
        // Subtracting the spread keeps the grown shape centred: with spread 4px and offset 0 the
        // translation is -4, so the 8px-larger shape overhangs 4px on each side.
        val dOx = scope.run { offsetX.toPx() } - spreadPx
        val dOy = scope.run { offsetY.toPx() } - spreadPx
        val shapeSize = Size(
            scope.size.width + spreadPx * 2f,
            scope.size.height + spreadPx * 2f,
        )
        // A negative spread can shrink the shape to nothing, and then nothing is drawn.
        if (!(shapeSize.width > 0f && shapeSize.height > 0f)) return
        val shadowPath = Path()
        shadowPath.addOutline(
            shape.createOutline(
                size = shapeSize,
                layoutDirection = scope.layoutDirection,
                density = scope,
            )
        )
        canvas.translate(dOx, dOy)
        canvas.drawPath(shadowPath, paintProps)
        // Restores the canvas so later drawing in this scope is not shifted.
        canvas.translate(-dOx, -dOy)
    }
}
