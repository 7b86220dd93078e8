/*
 * Draws a single-colored rectangle that reaches past the draw scope vertically. It starts topDp
 * above the top edge and spans the full width, with a height equal to the scope's height plus
 * topDp and bottomDp. classId 0 and any id other than 1 clamp both extents to zero or more, while
 * 1 uses them as given. Offsets and sizes are built by packing two float bit patterns into one
 * Long: x or width in the high 32 bits, y or height in the low 32.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/**
 * colorValue is converted to a Color through toULong, so it must already hold the packed Color
 * bits.
 */
class RequireLoginDrawLambda(
    private val topDp: Float,
    private val bottomDp: Float,
    private val colorValue: Long,
    private val classId: Byte
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? =
        when (this.classId.toInt()) {
            0 -> {
                val drawScope = p0 as DrawScope
                // For example, topDp 8 at density 2 gives 16 px, while -4 dp would give -8 px and
                // be clamped to 0.
                var topPx = with(drawScope) { Dp(topDp).toPx() }
                if (topPx < 0.0f) topPx = 0.0f
                var bottomPx = with(drawScope) { Dp(bottomDp).toPx() }
                if (bottomPx < 0.0f) bottomPx = 0.0f
                // Top-left corner (0, -top) packed as two floats
                val start = (-topPx).toRawBits().toLong() and 0xFFFFFFFFL or
                        (0.0f.toRawBits().toLong() shl 32)
                // Width comes from the high 32 bits of the size's packed value and height from the
                // low 32, each read back as a float.
                val width = Float.fromBits(
                    (drawScope.size.packedValue shr 32).toInt()
                )
                val height = Float.fromBits(
                    (drawScope.size.packedValue and 0xFFFFFFFFL).toInt()
                )
                // Size extended by the top and bottom amounts
                val end = (topPx + height + bottomPx).toRawBits().toLong() and 0xFFFFFFFFL or
                        (width.toRawBits().toLong() shl 32)
                // With top 16 px, bottom 8 px and a 100 by 40 scope, the rectangle sits at (0,
                // -16) and is 100 wide by 64 high.
                drawScope.drawRect(Color(this.colorValue.toULong()), Offset(start), Size(end))
                Unit
            }

            // Same steps as branch 0 but without clamping. For example, bottomDp -2 at density 2
            // trims 4 px off the bottom edge.
            1 -> {
                val drawScope = p0 as DrawScope
                val topPx = with(drawScope) { Dp(topDp).toPx() }
                val bottomPx = with(drawScope) { Dp(bottomDp).toPx() }
                val start = (-topPx).toRawBits().toLong() and 0xFFFFFFFFL or
                        (0.0f.toRawBits().toLong() shl 32)
                val width = Float.fromBits(
                    (drawScope.size.packedValue shr 32).toInt()
                )
                val height = Float.fromBits(
                    (drawScope.size.packedValue and 0xFFFFFFFFL).toInt()
                )
                val end = (topPx + height + bottomPx).toRawBits().toLong() and 0xFFFFFFFFL or
                        (width.toRawBits().toLong() shl 32)
                drawScope.drawRect(Color(this.colorValue.toULong()), Offset(start), Size(end))
                Unit
            }

            else -> {
                // Same steps as branch 0, reached for every classId other than 0 and 1.
                val drawScope = p0 as DrawScope
                var topPx = with(drawScope) { Dp(topDp).toPx() }
                if (topPx < 0.0f) topPx = 0.0f
                var bottomPx = with(drawScope) { Dp(bottomDp).toPx() }
                if (bottomPx < 0.0f) bottomPx = 0.0f
                val start = (-topPx).toRawBits().toLong() and 0xFFFFFFFFL or
                        (0.0f.toRawBits().toLong() shl 32)
                val width = Float.fromBits(
                    (drawScope.size.packedValue shr 32).toInt()
                )
                val height = Float.fromBits(
                    (drawScope.size.packedValue and 0xFFFFFFFFL).toInt()
                )
                val end = (topPx + height + bottomPx).toRawBits().toLong() and 0xFFFFFFFFL or
                        (width.toRawBits().toLong() shl 32)
                drawScope.drawRect(Color(this.colorValue.toULong()), Offset(start), Size(end))
                Unit
            }
        }
}
