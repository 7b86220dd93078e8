/*
 * Runs one of two jobs on a LottieDrawable, chosen by classId. With id 0 it pushes the animator's
 * absolute value into the composition layer while holding setProgressDrawLock. It then posts a
 * main-thread invalidation when that mode is on and the drawable is dirty. Any other id asks the
 * drawable's callback to redraw it.
 */
package com.airbnb.lottie

import android.os.Handler
import android.os.Looper

class LottieDrawableRunnable(
  private val drawable: LottieDrawable,
  private val classId: Byte
) : Runnable {
  override fun run() {
    when (classId.toInt()) {
      0 -> {
        val setProgressDrawLock = drawable.setProgressDrawLock
        val compositionLayer = drawable.compositionLayer
        // With no composition layer, nothing is done and the lock is never taken.
        if (compositionLayer != null) {
          var acquired = false
          try {
            setProgressDrawLock.acquire()
            acquired = true
            compositionLayer.setProgress(drawable.animator.animatedValueAbsolute)
            if (LottieDrawable.invalidateSelfOnMainThread && drawable.isDirty) {
              // The Handler and the id-1 invalidation runnable are created once, on first need,
              // and stored on the drawable so later passes reuse them.
              val mainThreadHandler = drawable.mainThreadHandler ?: Handler(
                Looper.getMainLooper()
              ).also {
                drawable.mainThreadHandler = it
                drawable.invalidateSelfRunnable = LottieDrawableRunnable(
                  drawable,
                  1
                )
              }
              mainThreadHandler.post(drawable.invalidateSelfRunnable)
            }
          } catch (e: InterruptedException) {
            // Keep the interrupt status for the owner of this thread.
            Thread.currentThread().interrupt()
          } finally {
            // This runs on every exit path from the try; the permit is released only if it was taken.
            if (acquired) {
              setProgressDrawLock.release()
            }
          }
        }
      }
      else -> {
        val callback = drawable.callback
        if (callback != null) {
          callback.invalidateDrawable(drawable)
        }
      }
    }
  }
}
