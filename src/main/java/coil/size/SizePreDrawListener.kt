/*
 * Waits for the view's pre-draw passes until the resolver reports a size. It then detaches itself
 * and resumes the waiting coroutine once with that size.
 */
package coil.size

import android.view.ViewTreeObserver

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellableContinuationImpl

class `ViewSizeResolver$size$3$preDrawListener$1`(
    val resolver: RealViewSizeResolver<*>,
    val viewTreeObserver: ViewTreeObserver,
    continuation: CancellableContinuationImpl<Size>,
) : ViewTreeObserver.OnPreDrawListener {

    val continuation: CancellableContinuation<Size> = continuation

    var isResumed = false

    override fun onPreDraw(): Boolean {
        val size = resolver.getSize()
        if (size != null) {
            // A dead observer can't be used, so the listener is removed from the view's current
            // observer instead.
            if (viewTreeObserver.isAlive) viewTreeObserver.removeOnPreDrawListener(this)
            else resolver.view.viewTreeObserver.removeOnPreDrawListener(this)
            // This flag stops a second resume if onPreDraw fires again before the removal takes
            // effect.
            if (!isResumed) {
                isResumed = true
                continuation.resume(size)
            }
        }
        return true
    }

}
