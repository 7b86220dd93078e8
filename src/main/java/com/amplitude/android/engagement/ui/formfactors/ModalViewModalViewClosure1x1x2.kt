package com.amplitude.android.engagement.ui.formfactors

import androidx.compose.ui.geometry.Offset

/**
 * Offset callback that ignores the offset it receives.
 */
object ModalViewModalViewClosure1x1x2 : (Offset) -> Unit {
    /**
     * Intentionally empty so callers that need an offset handler can pass one that does nothing.
     */
    override fun invoke(offset: Offset) {
    }
}
