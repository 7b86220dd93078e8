/*
 * Captures the arguments of ExpandableCardHeader, including its expanded state and toggle
 * callback, and calls it again with them. Invoke's own changed argument is unused.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

class CoreComponentsLambda14(
    val expanded: Boolean,
    val onToggle: () -> Unit,
    val header: ComposableLambdaImpl,
    val content: ComposableLambdaImpl,
    val modifier: Modifier,
    changed: Int,
    default: Int,
) : (GapComposer, Int) -> Unit {
    /**
     * Only the low 16 bits are kept, and toInt sign-extends them. For example, 0x12345 becomes
     * 0x2345 and then 0x2345 once bit 0 is set.
     */
    val changedFlags: Short = changed.toShort()
    val default: Byte = default.toByte()

    override fun invoke(composer: GapComposer, changed: Int) {
        val updateChangedFlags = Updater.updateChangedFlags(changedFlags.toInt() or 1)
        HtmlTextKt.ExpandableCardHeader(expanded, onToggle, header, content, modifier, composer, updateChangedFlags, default.toInt())
    }
}
