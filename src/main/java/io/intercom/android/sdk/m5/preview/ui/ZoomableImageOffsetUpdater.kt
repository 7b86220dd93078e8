package io.intercom.android.sdk.m5.preview.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

// Re-clamps the current offset to the container for the current scale and image aspect ratio.
class ZoomableImageOffsetUpdater(
    private val offset: MutableState<Offset>,
    private val scale: MutableFloatState,
    private val containerWidth: Float,
    private val containerHeight: Float,
    private val imageAspectRatio: MutableFloatState
) {
    /**
     * Reads scale and aspect ratio only when run, so call it after either changes; it writes the
     * offset and never the scale.
     */
    suspend operator fun invoke() {
        val startOffset = offset.value
        val targetOffset = clampOffset(containerWidth, containerHeight, imageAspectRatio, startOffset, scale.floatValue)
        offset.value = targetOffset
    }
}
