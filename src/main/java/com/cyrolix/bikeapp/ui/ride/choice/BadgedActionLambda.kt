/*
 * Wraps a fixed set of arguments as a composable function of a composer and a flag word, so the
 * call can be stored and run again later. The kind value picks which of two composables receives
 * enabled, modifier and content.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.ui.intro.IntroStyle

class BadgedActionLambda(
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val content: ComposableLambdaImpl,
    changed: Int,
    kind: Byte
) : (GapComposer, Int) -> Unit {

    private var kind: Byte = 0

    init {
        this.kind = kind
    }

    override operator fun invoke(
        composer: GapComposer,
        changed: Int
    ) {
        // Kind 0 draws DiscoveryBadgedAction and any other kind draws the slide-in style. Both
        // calls get the same fixed flag word from Updater.updateChangedFlags, not the changed
        // value passed to invoke.
        if (kind.toInt() == 0) {
            DiscoveryBadgedAction(
                enabled,
                modifier,
                content,
                composer,
                Updater.updateChangedFlags(385)
            )
        } else {
            IntroStyle.SlideInFromBottomReserved(
                enabled,
                modifier,
                content,
                composer,
                Updater.updateChangedFlags(385)
            )
        }
    }
}
