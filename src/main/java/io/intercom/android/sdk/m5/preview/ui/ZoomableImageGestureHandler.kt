/*
 * Runs one pointer gesture at a time against the shared offset and scale states. Each event's
 * spread ratio and centroid shift are summed until they pass the touch slop. After that they are
 * applied as a zoom held between 1 and 5, with the offset recomputed around the fingers and passed
 * through clampOffset. A gesture that ends unconsumed without passing the slop waits up to the
 * double-tap timeout for a second tap, which either resets the zoom or zooms to 2.5.
 */
package io.intercom.android.sdk.m5.preview.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.util.fastAny
import androidx.compose.ui.util.fastForEach
import kotlin.math.abs

// Handles pinch-zoom and pan once past the touch slop; a plain tap waits for a second tap to toggle zoom.
class ZoomableImageGestureHandler(
    private val containerWidth: Float,
    private val containerHeight: Float,
    private val offset: MutableState<Offset>,
    private val scale: MutableFloatState,
    private val imageAspectRatio: MutableFloatState
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            val touchSlop = viewConfiguration.touchSlop
            // Passing false lets the gesture start even when another handler has already consumed
            // the down.
            awaitFirstDown(requireUnconsumed = false)

            var zoom = 1f
            var pan = Offset.Zero
            var pastTouchSlop = false
            var event: PointerEvent
            var next = awaitPointerEvent(PointerEventPass.Main)
            while (true) {
                event = next
                // If any change was consumed by another handler, the loop stops without applying a
                // transform.
                val canceled = event.changes.fastAny { it.isConsumed }
                if (canceled) break
                val eventSize = event.calculateCentroidSize(useCurrent = true)
                val prevEventSize = event.calculateCentroidSize(useCurrent = false)
                // A spread of 0, as with a single pointer, yields no zoom; otherwise a spread of
                // 120 over 100 gives 1.2.
                val zoomChange = eventSize.takeUnless { it == 0f || prevEventSize == 0f }?.div(prevEventSize) ?: 1f
                val centroid = event.calculateCentroid(useCurrent = true)
                val panChange = if (centroid.isUnspecified) {
                    Offset.Zero
                } else {
                    centroid - event.calculateCentroid(useCurrent = false)
                }
                if (!pastTouchSlop) {
                    zoom *= zoomChange
                    pan += panChange
                    // Multiplying the zoom factor by the finger spread lets it be compared in
                    // pixels: a zoom of 1.1 at a spread of 200 counts as 20 px of motion.
                    val zoomMotion = abs(1 - zoom) * event.calculateCentroidSize(useCurrent = false)
                    val panMotion = pan.getDistance()
                    if (zoomMotion > touchSlop || panMotion > touchSlop) {
                        pastTouchSlop = true
                    }
                }
                // Multi-finger gestures always transform; a single finger only pans when already zoomed in.
                if (pastTouchSlop && (event.changes.count { it.pressed } > 1 || scale.floatValue > 1f)) {
                    val currentCentroid = event.calculateCentroid(useCurrent = true)
                    if (zoomChange != 1f || panChange != Offset.Zero) {
                        // The product is held between 1 and 5, so a scale of 4.5 times 1.2 gives
                        // 5.4, which is clamped to 5.
                        val clampedZoom = (zoomChange * scale.floatValue).coerceIn(1f, 5f)
                        if (clampedZoom == 1f) {
                            scale.floatValue = 1f
                            offset.value = Offset.Zero
                        } else {
                            // Keep the focal point under the fingers while scaling.
                            val centerX = containerWidth / 2f
                            val centerY = containerHeight / 2f
                            // fp is the previous centroid relative to the container centre, and
                            // panFp is the current one. With offset 0, scale going from 1 to 2 and
                            // fp at 100, newPan is 100 − 100·2 = −100.
                            val fpX = currentCentroid.x - panChange.x - centerX
                            val fpY = currentCentroid.y - panChange.y - centerY
                            val panFpX = fpX + panChange.x
                            val panFpY = fpY + panChange.y
                            val scaleRatio = clampedZoom / scale.floatValue
                            val newPanX = panFpX - (fpX - offset.value.x) * scaleRatio
                            val newPanY = panFpY - (fpY - offset.value.y) * scaleRatio
                            val newOffset = Offset(newPanX, newPanY)
                            scale.floatValue = clampedZoom
                            val clamped = clampOffset(containerWidth, containerHeight, imageAspectRatio, newOffset, clampedZoom)
                            offset.value = clamped
                        }
                    }
                    // Only changes that moved are consumed, so other handlers see the drag as
                    // already taken.
                    event.changes.fastForEach { if (it.positionChange() != Offset.Zero) it.consume() }
                }
                // The loop ends once no pointer is pressed, and the last event is kept for the tap
                // check below.
                if (event.changes.fastAny { it.pressed }) {
                    next = awaitPointerEvent(PointerEventPass.Main)
                } else {
                    break
                }
            }

            // Only a gesture that stayed under the slop and was never consumed counts as a first
            // tap.
            if (!event.changes.fastAny { it.isConsumed } && !pastTouchSlop) {
                // withTimeoutOrNull yields null when no completed second tap arrives in time,
                // which leaves the state unchanged.
                val upOrCancel = withTimeoutOrNull(viewConfiguration.doubleTapTimeoutMillis) {
                    val up = awaitFirstDown(requireUnconsumed = false)
                    val completed = awaitTapCompletion(up.id, touchSlop)
                    if (completed) up.position else null
                }
                if (upOrCancel != null) {
                    val tapPos = upOrCancel
                    val currentScale = scale.floatValue
                    if (currentScale > 1f) {
                        scale.floatValue = 1f
                        offset.value = Offset.Zero
                    } else {
                        // Zoom in towards the tapped point.
                        val centerX = containerWidth / 2f
                        val centerY = containerHeight / 2f
                        val newScale = 2.5f
                        // A 1000×800 container tapped at (200,200) gives (300,200)·1.5 =
                        // (450,300); the factor 1.5 equals the new scale minus one.
                        val newOffset = (Offset(centerX, centerY) - tapPos) * 1.5f
                        scale.floatValue = newScale
                        val clamped = clampOffset(containerWidth, containerHeight, imageAspectRatio, newOffset, newScale)
                        offset.value = clamped
                    }
                }
            }
        }
    }
}
