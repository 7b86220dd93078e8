package coil.util

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

/**
 * Same as the framework callback, but the compat callback may receive a null drawable.
 */
class GifUtilsAnimatable2CompatCallback constructor(val onStart: Function0<Unit>? , val onEnd : Function0<Unit>? ) : Animatable2Compat.AnimationCallback() {
    override fun onAnimationStart(drawable: Drawable?) {
        onStart?.invoke();
    }

    override fun onAnimationEnd(drawable: Drawable?) {
        onEnd?.invoke();
    }
}
