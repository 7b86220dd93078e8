/*
 * Places a tinted arrow on a circle around the marker and turns it to face along the heading.
 * Drawing happens inside a temporary transform: translate to the arrow's top-left, save the
 * canvas, rotate about the arrow's own centre, draw, then undo each step in reverse order. The
 * finally blocks undo each step even if drawing throws, so later drawing in the same DrawScope
 * keeps its original origin.
 */
package com.cyrolix.bikeapp.ui.ride.choice.grouprides

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.data.repository.UserLocation
import kotlin.math.cos
import kotlin.math.sin

/**
 * A draw block that places [painter] as an arrow around the marker center, at half of
 * [orbitRadius] plus the arrow's half height, rotated to the user's bearing minus [bearingOffset].
 *
 * Nothing is drawn when the location has no bearing or [bearingEnabled] is false.
 */
internal class UserBearingArrowDraw(
    private val location: UserLocation,
    private val bearingEnabled: Boolean,
    private val bearingOffset: Double,
    private val halfWidth: Float,
    private val halfHeight: Float,
    private val orbitRadius: Float,
    private val painter: Painter,
    private val color: Color,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        val bearing = location.bearing
        val bearingViewAngle =
            if (bearing != null && bearingEnabled) (bearing - bearingOffset.toFloat()) else null
        // A null angle returns before any drawing, so the scope is left untouched.
        val heading = bearingViewAngle ?: return
        scope.apply {
            val arrowHalfWidth = halfWidth.dp.toPx()
            val arrowHalfHeight = halfHeight.dp.toPx()
            val distFromCenter = orbitRadius.dp.toPx() / 2f + arrowHalfHeight
            // degrees to radians
            val rad = heading * 0.017453292f
            // Angles run clockwise from straight up: heading 0 gives ox 0 and oy -dist (above the
            // centre), and heading 90 gives ox +dist and oy about 0 (to the right).
            val ox = sin(rad.toDouble()).toFloat() * distFromCenter
            val oy = -distFromCenter * cos(rad.toDouble()).toFloat()

            // Subtracting the half sizes turns the arrow's centre point into the top-left corner
            // the painter draws from.
            val translateX = center.x + ox - arrowHalfWidth
            val translateY = center.y + oy - arrowHalfHeight
            val size = drawContext.size
            drawContext.transform.translate(translateX, translateY)
            try {
                drawContext.canvas.save()
                try {
                    // The pivot is the arrow's centre in translated coordinates, so the arrow
                    // spins in place rather than swinging around the marker.
                    drawContext.transform.rotate(heading, Offset(arrowHalfWidth, arrowHalfHeight))
                    with(painter) {
                        // SrcIn keeps the painter's shape but fills it entirely with color.
                        draw(
                            Size(arrowHalfWidth * 2f, arrowHalfHeight * 2f),
                            alpha = 1f,
                            colorFilter = BlendModeColorFilter(
                                color,
                                BlendMode.SrcIn
                            )
                        )
                    }
                } finally {
                    drawContext.canvas.restore()
                    // Puts back the size captured before drawing, in case the painter's draw
                    // changed it.
                    drawContext.size = size
                }
            } finally {
                // Reverses the earlier translate so the scope's origin returns to where it was.
                drawContext.transform.translate(-translateX, -translateY)
            }
        }
    }
}
