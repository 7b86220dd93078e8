/*
 * Reports true while the shared scale exceeds 1, that is, while zoomed.
 */
package io.intercom.android.sdk.m5.preview.ui

import androidx.compose.runtime.MutableFloatState

class ZoomableImageStateReader(
    private val scale: MutableFloatState,
) : () -> Boolean {
    override fun invoke(): Boolean = scale.floatValue > 1f
}
