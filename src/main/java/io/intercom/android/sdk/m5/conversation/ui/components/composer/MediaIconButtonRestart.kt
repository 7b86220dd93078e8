/*
 * Captures a media icon button's arguments so the composer can call the button again with the same
 * inputs when it recomposes from this point.
 */
package io.intercom.android.sdk.m5.conversation.ui.components.composer

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import coil3.util.IntPair

public class MediaIconButtonRestart(
    val onClick: () -> Unit,
    val modifier: Modifier,
    val iconRes: Int,
    val backgroundColor: Long,
    val iconColor: Long,
    changed: Int,
    defaultMask: Int,
) : (GapComposer, Int) -> Unit {
    // The flags are also kept narrowed to a byte; the full changed flags are kept for re-invocation.
    private val changedInt: Int = changed
    val changed: Byte = changed.toByte()
    val defaultMask: Byte = defaultMask.toByte()

    override fun invoke(composer: GapComposer, changedFlags: Int) {
        // The incoming changedFlags are not used. Instead, the stored changed value gets its low
        // bit set first, so changed 4 is passed on as 5 to updateChangedFlags.
        IntPair.MediaIconButton_jA1GFJw(
            onClick,
            modifier,
            iconRes,
            backgroundColor,
            iconColor,
            composer,
            Updater.updateChangedFlags(changedInt or 1),
            defaultMask.toInt(),
        )
    }
}
