/*
 * Captures a status icon's size, color and flags so the composer can redraw it on recomposition,
 * with variant choosing which icon function is called.
 */
package io.intercom.android.sdk.m5.conversation.ui.components.composer

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import coil3.util.IntPair

// Recomposes either the progress indicator (variant 0) or the retry icon (any other variant).
public class MediaStatusIconRestart(
    val size: Float,
    val color: Long,
    changed: Int,
    defaultMask: Int,
    val variant: Byte,
) : (GapComposer, Int) -> Unit {
    // The flags are kept narrowed to a byte.
    val changed: Byte = changed.toByte()
    val defaultMask: Byte = defaultMask.toByte()

    override fun invoke(composer: GapComposer, changedFlags: Int) {
        // Flags are worked out once, before the branch, from the stored changed value rather than
        // from changedFlags, with the low bit set: changed 0 becomes 1.
        val updateChangedFlags = Updater.updateChangedFlags(changed.toInt() or 1)
        when (variant.toInt()) {
            0 -> {
                // Both branches receive the same size, color, flags and mask.
                IntPair.MediaProgressIndicator_kbKKJSQ(
                    size,
                    color,
                    composer,
                    updateChangedFlags,
                    defaultMask.toInt(),
                )
            }
            else -> {
                IntPair.MediaRetryIcon_kbKKJSQ(
                    size,
                    color,
                    composer,
                    updateChangedFlags,
                    defaultMask.toInt(),
                )
            }
        }
    }
}
