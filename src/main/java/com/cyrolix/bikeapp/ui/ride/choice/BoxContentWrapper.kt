/*
 * Adapts a composable content function to Box content. The Box scope is not passed on, and content
 * is called with change bits 0 whenever the composer decides to run the body. All four branches of
 * variant are the same: each skips to the group end when the bits masked by 0x11 equal 16 and the
 * composer allows it, leaving the earlier output in place.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.GapComposer

/** Box content that only draws the wrapped [content]. */
class BoxContentWrapper(content: Function2<GapComposer, Int, Any?>, variant: Byte) :
    (BoxScope, GapComposer, Int) -> Unit {
    @JvmField val variant: Byte = variant
    @JvmField val content: Function2<GapComposer, Int, Any?> = content

    override fun invoke(scope: BoxScope, composer: GapComposer, changed: Int) {
        val body = content
        when (variant.toInt()) {
            0 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Passing 0 gives content no change information, so it works out for itself
                    // whether it can skip.
                    body(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    body(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    body(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    body(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
