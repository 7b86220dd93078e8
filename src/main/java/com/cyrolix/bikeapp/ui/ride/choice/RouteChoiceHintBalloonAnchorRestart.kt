/*
 * Holds every argument of one RouteChoiceHintBalloonAnchor call so the same call can be made again
 * when the composer asks for it. Both branches of variant do the same work. They set the low bit
 * of the stored change flags, pass the flags through Updater.updateChangedFlags, and call the
 * anchor with the stored presentation, message, callbacks, modifier, content and defaults.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

import com.cyrolix.bikeapp.ui.ride.RouteChoiceDiscoveryPresentation

/** Recomposes a hint balloon anchor with the arguments it was first called with. */
class RouteChoiceHintBalloonAnchorRestart(
    presentation: RouteChoiceDiscoveryPresentation?,
    message: String,
    primaryHintCallback: Function1<*, *>,
    secondaryHintCallback: Function1<*, *>,
    modifier: Modifier?,
    content: ComposableLambdaImpl,
    changed: Int,
    defaults: Int,
    variant: Byte,
) : (GapComposer, Int) -> Unit {
    @JvmField val variant: Byte = variant
    @JvmField val presentation: RouteChoiceDiscoveryPresentation? = presentation
    @JvmField val message: String = message
    @JvmField val primaryHintCallback: Function1<*, *> = primaryHintCallback
    @JvmField val secondaryHintCallback: Function1<*, *> = secondaryHintCallback
    @JvmField val modifier: Modifier? = modifier
    @JvmField val content: ComposableLambdaImpl = content
    @JvmField val changed: Int = changed
    /**
     * Kept as a Byte, so only values from -128 to 127 come back unchanged through toInt; for
     * example, 16 is passed back as 16.
     */
    @JvmField val defaults: Byte = defaults.toByte()

    override fun invoke(composer: GapComposer, force: Int) {
        val changedFlags = changed
        when (variant.toInt()) {
            0 -> {
                // shouldExecute takes changed and 1 as an input in the callers, so setting that
                // bit lets the repeated call run its body instead of skipping.
                val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
                RouteChoicePagerKt.RouteChoiceHintBalloonAnchor(presentation, message, primaryHintCallback,
                        secondaryHintCallback, modifier, content, composer, updateChangedFlags, defaults.toInt())
            }
            else -> {
                val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
                RouteChoicePagerKt.RouteChoiceHintBalloonAnchor(presentation, message, primaryHintCallback,
                        secondaryHintCallback, modifier, content, composer, updateChangedFlags, defaults.toInt())
            }
        }
    }
}
