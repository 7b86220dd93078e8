// Stand-in for Amplitude Engagement parts absent from the vendored copy (not served here): pixel
// to dp conversion with a context's display density.
package com.amplitude.android.engagement.util

import android.content.Context
import android.graphics.Rect
import kotlin.math.roundToInt

interface ContextDensity {
    val density: Float

    /** The rect in dp (each edge divided by the density, rounded). */
    fun toDp(rect: Rect): Rect =
        Rect((rect.left / density).roundToInt(), (rect.top / density).roundToInt(), (rect.right / density).roundToInt(), (rect.bottom / density).roundToInt())

    class ContextDensityImpl(context: Context) : ContextDensity {
        override val density: Float = context.resources.displayMetrics.density
    }
}
