/*
 * Same adapter for AndroidX Animatable2Compat drawables: a null lambda means that event is
 * ignored, and the drawable argument is never read.
 */
package coil.util

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

/**
 * Runs onStart and onEnd from the compat animation callback.
 */
class GifUtilsAnimatable2CompatCallback constructor(val onStart: Function0<Unit>? , val onEnd : Function0<Unit>? ) : Animatable2Compat.AnimationCallback() {
    override fun onAnimationStart(drawable: Drawable) {
        onStart?.invoke();
    }

    override fun onAnimationEnd(drawable: Drawable) {
        onEnd?.invoke();
    }
}
