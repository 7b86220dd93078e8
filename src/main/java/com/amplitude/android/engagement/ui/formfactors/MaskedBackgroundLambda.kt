/*
 * Implements two unrelated one-argument callbacks in one class, and the constructor used fixes
 * which one runs. Variant 0 draws a full-size backdrop and erases a padded rounded hole over the
 * target; variant 1 places a Placeable at the container's top start. Fields are shared, so the
 * Long is either a color or a packed size, and the last field is either a Density or a Placeable.
 */
package com.amplitude.android.engagement.ui.formfactors

import android.graphics.Rect
import androidx.compose.animation.AnimatedContentTransitionScopeImpl.SizeModifierNode
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

internal class MaskedBackgroundLambda private constructor(private val variant: Int, private val backgroundColor: Long, private val targetRect: Any?, private val density: Any) : Function1<Any?, Unit> {
  constructor(backgroundColor: Long, targetRect: Rect?, density: Density) : this(0, backgroundColor, targetRect, density)

  /**
   * Here the Long passed as backgroundColor is read as a packed container size, not a color.
   */
  constructor(node: SizeModifierNode, placeable: Placeable, backgroundColor: Long) : this(1, backgroundColor, node, placeable)

  override fun invoke(p1: Any?) {
    when (variant) {
      0 -> {
        val drawScope = p1 as DrawScope
        drawScope.drawRect(color = Color(backgroundColor.toULong()), size = drawScope.size)
        val rect = targetRect as Rect?
        if (rect != null) {
          // Cut the highlighted target area out of the background
          with(density as Density) {
            // The rect is read in dp, and the padding and corner radius are added in pixels; at
            // density 2, a rect at (100, 50) with size 40 by 20 clears from (188, 88) with size
            // 104 by 64.
            drawScope.drawRoundRect(color = (Color.Transparent), topLeft = Offset(rect.left.dp.toPx() - 12f, rect.top.dp.toPx() - 12f), size = Size(rect.width().dp.toPx() + 24f, rect.height().dp.toPx() + 24f), cornerRadius = CornerRadius(8f, 8f), style = Fill, blendMode = BlendMode.Clear)
          }
        }
      }
      else -> {
        val placementScope = p1 as PlacementScope
        val placeable = density as Placeable
        // Packed container size: width in the high bits, height in the low bits
        val containerSize: Long = backgroundColor
        // Aligns the content to the top start of the container
        val x: Int = ((1f + -1f) * (((containerSize shr 32).toInt() - placeable.width) / 2f)).roundToInt()
        val y: Int = ((1f + -1f) * (((containerSize and 0xffffffffL).toInt() - placeable.height) / 2f)).roundToInt()
        with(placementScope) {
          placeable.place(IntOffset(x, y))
        }
      }
    }
  }
}
