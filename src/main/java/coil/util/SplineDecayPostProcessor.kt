/*
 * ImageDecoder post-processor that passes each decoded image's canvas to the spec's transform,
 * then reports possible transparency so the result keeps alpha.
 */
package coil.util

import android.graphics.Canvas
import android.graphics.PostProcessor
import androidx.compose.foundation.layout.SplineBasedFloatDecayAnimationSpec

class SplineDecayPostProcessor constructor(@JvmField val spec : SplineBasedFloatDecayAnimationSpec) : PostProcessor {
    override fun onPostProcess(p0: Canvas): Int {
        spec.transform(p0)
        // PixelFormat.TRANSLUCENT
        return -3
    }
}
