/*
 * Draw callback that paints a showcase in three layers: a growing background circle around the
 * outer center, ripple rings at the target, and the target circle itself. Radii and centers come
 * from animated and mutable state that is read on each call, so every redraw picks up their
 * current values.
 */
package com.fenralin.lib.showcase.component

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class TargetDrawer(
    private val target: IntroShowcaseTargets,
    private val outerAnimatable: Animatable<Float, *>,
    private val dys: ArrayList<Float>,
    private val targetRadius: Float,
    private val targetRect: Rect,
    private val outerOffset: MutableState<Offset>,
    private val outerRadius: MutableFloatState,
    private val maxDimension: Int
) : (DrawScope) -> Unit {
    /**
     * Order matters: the Xor-blended target circle is drawn last, so it clears its area out of the
     * background and the rings already painted.
     */
    override fun invoke(scope: DrawScope) {
        val style = target.style

        // Draw the background circle.
        with(scope) {
            // The radius is the animation's current value scaled by outerRadius, so an animation
            // value of 1 draws exactly the outer radius.
            drawCircle(
                color = style.backgroundColor,
                radius = outerAnimatable.value * outerRadius.floatValue,
                center = outerOffset.value,
                alpha = style.backgroundAlpha
            )

            // Draw the ripple circle at the target.
            dys.forEach {
                // Each dys value d gives a ring of radius d * maxDimension * 2 and alpha 1 - d; d
                // = 0.25 with maxDimension 100 gives radius 50 at alpha 0.75.
                drawCircle(
                    color = style.targetCircleColor,
                    radius = it * maxDimension * 2,
                    center = targetRect.center,
                    alpha = 1 - it
                )
            }

            // Draw the target inner circle.
            drawCircle(
                color = style.targetCircleColor,
                radius = targetRadius,
                center = targetRect.center,
                blendMode = BlendMode.Xor
            )
        }
    }
}
