/*
 * Captures every argument of one ExpandableSurfaceCard_Hzv_svQ call so the call can be repeated.
 * Invoking the object with a GapComposer replays the stored expanded state, click handler, layout
 * settings and the three composable slots against that composer.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.foundation.layout.Arrangement.Vertical
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment.Horizontal
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

class ExpandableSurfaceCardContent(private val expanded: Boolean, private val onClick: () -> Unit, private val modifier: Modifier, private val shape: Shape, private val color: Long, private val verticalArrangement: Vertical, private val horizontalAlignment: Horizontal, private val header: ComposableLambdaImpl, private val content: ComposableLambdaImpl, private val footer: ComposableLambdaImpl, private val changed: Int, defaults: Int) : (GapComposer, Int) -> Unit {
    /**
     * Only the low eight bits of defaults are kept, and they are widened back to Int for every
     * call.
     */
    private val defaultsMask: Byte = defaults.toByte()

    override fun invoke(composer: GapComposer, changedFlags: Int) {
        // ORs 1 into the captured flags so bit 0 is always set on a replay; for example, changed 6
        // becomes 7 before Updater.updateChangedFlags sees it.
        val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
        ExpandableSurfaceCard_Hzv_svQ(expanded, onClick, modifier, shape, color, verticalArrangement, horizontalAlignment, header, content, footer, composer, updateChangedFlags, defaultsMask.toInt())
    }
}
