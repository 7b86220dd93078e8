/*
 * Keeps a Compose state of window insets in step with a view, as a disposable effect. It first
 * copies the view's current root insets into the state, then adds a global layout listener built
 * from the same view and state. The returned dispose result is built from the view and that same
 * listener. classId chooses which inset types are read, and which selector values go to the
 * listener and the dispose result.
 */
package com.amplitude.android.engagement.ui

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.melvaro.ModalAndroidModalLambdaInlinedOnDisposeClosure2x0x1
import com.google.firebase.perf.util.FirstDrawDoneListenerLambda0

// classId 0 tracks the IME insets, any other id tracks the insets of type mask 519
class WindowInsetsRememberImeInsetsClosure(
    private val view: View,
    private val insetsState: MutableState<Insets>,
    private val classId: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        when (classId) {
            0 -> {
                // getRootWindowInsets gives null while the view is not attached, so the state then
                // keeps its earlier value until the listener runs.
                ViewCompat.getRootWindowInsets(view)?.let { insets ->
                    insetsState.value = insets.getInsets(WindowInsetsCompat.Type.ime())
                }

                val listener = FirstDrawDoneListenerLambda0(view, insetsState, 1)
                // The first read comes before the listener is added, so the state already has a
                // value before the next layout pass.
                view.viewTreeObserver.addOnGlobalLayoutListener(listener)
                // The dispose result gets the very listener instance that was added, with selector
                // 12 here and 13 in the other branch.
                return ModalAndroidModalLambdaInlinedOnDisposeClosure2x0x1(12, view, listener)
            }
            else -> {
                // First time
                ViewCompat.getRootWindowInsets(view)?.let { insets ->
                    insetsState.value = insets.getInsets(519)
                }

                val listener = FirstDrawDoneListenerLambda0(view, insetsState, 2)
                view.viewTreeObserver.addOnGlobalLayoutListener(listener)

                return ModalAndroidModalLambdaInlinedOnDisposeClosure2x0x1(13, view, listener)
            }
        }
    }
}
