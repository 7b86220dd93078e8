/*
 * Adapts the platform Animatable2 callback to two optional lambdas, calling each one on animation
 * start or end and ignoring the drawable.
 */
package coil.util

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable

class GifUtilsAnimatable2Callback constructor(val onStart : Function0<Unit>? , val onEnd : Function0<Unit>? ) : Animatable2.AnimationCallback() {
    override fun onAnimationStart(drawable: Drawable) {
        onStart?.invoke();
    }

    override fun onAnimationEnd(drawable: Drawable) {
        onEnd?.invoke();
    }
}
