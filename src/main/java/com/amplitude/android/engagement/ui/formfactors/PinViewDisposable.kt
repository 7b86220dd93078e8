package com.amplitude.android.engagement.ui.formfactors

import androidx.compose.runtime.DisposableEffectResult

/**
 * Disposable effect result for PinView lifecycle management.
 *
 * Invokes the subscriber when the PinView composable leaves
 * the composition.
 *
 * @param subscriber The callback to invoke on dispose
 */
internal class PinViewDisposable(private val subscriber: () -> Unit) : DisposableEffectResult {
	/**
	 * Runs the subscriber exactly once for each call that Compose makes to dispose.
	 */
	override fun dispose() {
		subscriber.invoke()
	}
}
