/*
 * Composable body whose only parameter is the composer, and which draws nothing.
 * MessageDialogScreenComposables wraps it as emptyComposableLambda.
 */
package com.cyrolix.bikeapp.ui.main.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

object EmptyComposableContent : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        var flags = flags
        // Here the mask is 3 and the skip value is 2, unlike the scoped bodies.
        if ((flags and 3) == 2) {
            val composer = composer as ComposerImpl
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
    }
}
