/*
 * Draws the crop overlay for a square crop area and, in a second mode, moves and scales the image
 * layer, with lambdaId picking the mode. The overlay dims everything outside the square, then
 * draws a 1dp frame, an inscribed oval and four thick corner marks. The square's top-left corner
 * comes from offsetState and its side from floatState. Both states are read again for each shape,
 * so one draw pass uses their values at draw time. The transform mode instead uses floatState as a
 * uniform scale and offsetState as the translation.
 */
package com.cyrolix.bikeapp.ui.user.profile

import androidx.compose.material.`SurfaceKt$$ExternalSyntheticOutline0`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.AndroidPath_androidKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.core.util.AtomicFile
import androidx.lifecycle.AtomicReference
import androidx.room.coroutines.FlowUtil

/**
 * Lambda 0 draws the crop overlay (dimmed outside, frame, oval and corner marks) for a square of side
 * [floatState] at [offsetState]; lambda 1 applies [floatState] as scale and [offsetState] as translation.
 */
class CropProfileImageScreenLambda0 : Function1<Any?, Any?> {
    /**
     * Set only by the constructors, which are told apart by argument order: 0 selects the overlay
     * branch, and any other value falls to the layer-transform branch.
     */
    @JvmField val lambdaId: Byte
    @JvmField val offsetState: MutableState<*>
    /**
     * In the overlay branch this is the side length in pixels, used for both width and height. In
     * the transform branch it is the scale factor for both axes.
     */
    @JvmField val floatState: ParcelableSnapshotMutableFloatState

    constructor(offsetState: MutableState<*>, sizeState: ParcelableSnapshotMutableFloatState) {
        lambdaId = 0
        this.offsetState = offsetState
        this.floatState = sizeState
    }

    constructor(scaleState: ParcelableSnapshotMutableFloatState, offsetState: MutableState<*>) {
        lambdaId = 1
        this.floatState = scaleState
        this.offsetState = offsetState
    }

    override fun invoke(o: Any?): Any? {
        // Offset packs x in the high 32 bits and y in the low 32 bits
        fun offsetX(): Float = Float.fromBits(((offsetState.value as Offset).packedValue shr 32).toInt())
        fun offsetY(): Float = Float.fromBits(((offsetState.value as Offset).packedValue and 0xffffffffL).toInt())

        when (lambdaId.toInt()) {
            0 -> {
                val scope = o as DrawScope
                val path = AndroidPath_androidKt.Path()
                val topLeft = (offsetState.value as Offset).packedValue
                val width = floatState.floatValue
                val height = floatState.floatValue
                // Size packs width in the high 32 bits and height in the low 32. With side 300
                // both halves hold the bits of 300f, and Rect_tz77jQw turns the top-left offset
                // and this size into the rectangle that is added to path.
                val widthBits = width.toRawBits().toLong()
                AndroidPath.`addRect$default`(
                    path,
                    FlowUtil.Rect_tz77jQw(topLeft, (height.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)),
                )
                val drawContext: AtomicFile = scope.getDrawContext()
                // previousSize is read before save() and passed to the call in the finally block,
                // so that call runs even if clipping or dimming throws.
                val previousSize = drawContext.getSize_NH_jbRc()
                drawContext.getCanvas().save()
                try {
                    // Dim everything outside the crop square
                    ((drawContext.mBaseName as AtomicReference).base as AtomicFile).getCanvas()
                        .clipPath_mtrdD_E(path, 0)
                    // In Compose, clip op 0 is Difference, so the clip leaves only the area
                    // outside path drawable. Mask 126 leaves topLeft and size at their defaults,
                    // so this 50% black rectangle spans the whole draw area but shows only around
                    // the square.
                    DrawScope.`drawRect_n_J9OG0$default`(
                        scope, Color.`copy_wmQWz5c$default`(0.5f, Color.Black), 0L, 0L,
                        0.0f, null, null, 0, 126,
                    )
                } finally {
                    // Ends the clipped section begun by save(); the frame, oval and corners below
                    // are drawn after this point.
                    `SurfaceKt$$ExternalSyntheticOutline0`.m(drawContext, previousSize)
                }
                val white = Color.White
                val frameColor = Color.`copy_wmQWz5c$default`(0.8f, white)
                val frameTopLeft = (offsetState.value as Offset).packedValue
                val frameWidth = floatState.floatValue
                val frameHeight = floatState.floatValue
                val frameWidthBits = frameWidth.toRawBits().toLong()
                // Mask 104 keeps the given topLeft, size and style, so this is a 1dp outline
                // exactly on the square's edge at 80% white.
                DrawScope.`drawRect_n_J9OG0$default`(
                    scope, frameColor, frameTopLeft,
                    (frameHeight.toRawBits().toLong() and 0xffffffffL) or (frameWidthBits shl 32), 0.0f,
                    Stroke(scope.toPx_0680j_4(1.0f), 0.0f, 0, 0, 30), null, 0, 104,
                )
                val ovalColor = Color.`copy_wmQWz5c$default`(0.8f, white)
                val ovalTopLeft = (offsetState.value as Offset).packedValue
                val ovalWidth = floatState.floatValue
                val ovalHeight = floatState.floatValue
                // The oval uses the same offset and an equal width and height, so it is a circle
                // of diameter side inscribed in the square.
                scope.drawOval_n_J9OG0(
                    ovalColor, ovalTopLeft,
                    (ovalWidth.toRawBits().toLong() shl 32) or (ovalHeight.toRawBits().toLong() and 0xffffffffL),
                    Stroke(scope.toPx_0680j_4(1.0f), 0.0f, 0, 0, 30),
                )
                // Both lengths are dp values turned into pixels, so the marks keep their look
                // across screen densities.
                val cornerLength = scope.toPx_0680j_4(20.0f)
                val cornerStrokeWidth = scope.toPx_0680j_4(3.0f)
                // Each corner is its own subpath started by moveTo, so the four L shapes are not
                // joined. With offset (100, 50), side 300 and cornerLength 40px, the top right
                // mark runs (360,50) → (400,50) → (400,90).
                val corners = AndroidPath_androidKt.Path()
                // Top left corner
                corners.moveTo(offsetX(), offsetY() + cornerLength)
                corners.lineTo(offsetX(), offsetY())
                corners.lineTo(offsetX() + cornerLength, offsetY())
                // Top right corner
                corners.moveTo(floatState.floatValue + offsetX() - cornerLength, offsetY())
                corners.lineTo(floatState.floatValue + offsetX(), offsetY())
                corners.lineTo(floatState.floatValue + offsetX(), offsetY() + cornerLength)
                // Bottom left corner
                corners.moveTo(offsetX(), floatState.floatValue + offsetY() - cornerLength)
                corners.lineTo(offsetX(), floatState.floatValue + offsetY())
                corners.lineTo(offsetX() + cornerLength, floatState.floatValue + offsetY())
                // Bottom right corner
                corners.moveTo(floatState.floatValue + offsetX() - cornerLength, floatState.floatValue + offsetY())
                corners.lineTo(floatState.floatValue + offsetX(), floatState.floatValue + offsetY())
                corners.lineTo(floatState.floatValue + offsetX(), floatState.floatValue + offsetY() - cornerLength)
                // Drawn last in fully opaque white, so the marks sit on top of the 80% frame and
                // the oval.
                DrawScope.`drawPath_LG529CI$default`(
                    scope, corners, white, Stroke(cornerStrokeWidth, 0.0f, 1, 0, 26),
                    null, 52,
                )
                return Unit
            }
            else -> {
                // Any lambdaId other than 0 arrives here, and o must then be a graphics layer
                // scope, not a DrawScope.
                val scope = o as ReusableGraphicsLayerScope
                // One value sets both axes, so the image scales uniformly and keeps its aspect
                // ratio.
                scope.setScaleX(floatState.floatValue)
                scope.setScaleY(floatState.floatValue)
                // The translation takes the offset's x and y unchanged, so the layer moves by the
                // same pixel amounts stored in offsetState.
                scope.setTranslationX(Float.fromBits(((offsetState.value as Offset).packedValue shr 32).toInt()))
                scope.setTranslationY(Float.fromBits((0xffffffffL and (offsetState.value as Offset).packedValue).toInt()))
                return Unit
            }
        }
    }
}
