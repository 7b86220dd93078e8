/*
 * Captures the arguments of a surface layout and, when invoked, forwards them unchanged to
 * SurfaceCard when classId is 0 and to SurfaceColumn otherwise. Both branches build their flags
 * the same way from the stored changed value, and invoke's own changed argument is not used.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

class CoreComponentsLambda1(
    val modifier: Modifier,
    val shape: Shape,
    val color: Long,
    val elevation: Float,
    val verticalArrangement: Arrangement.Vertical,
    val horizontalAlignment: Alignment.Horizontal,
    val content: ComposableLambdaImpl,
    val changed: Int,
    default: Int,
    // Selects SurfaceCard (0) or SurfaceColumn (otherwise).
    val classId: Byte,
) : (GapComposer, Int) -> Unit {
    /**
     * The mask is narrowed to a signed Byte. A mask of 0x104 reaches the callee as 4, and 0xFF
     * comes back from toInt as -1, with every bit set.
     */
    val default: Byte = default.toByte()

    override fun invoke(composer: GapComposer, changedFlags: Int) {
        when (classId.toInt()) {
            0 -> {
                val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
                HtmlTextKt.SurfaceCard_jb_40ds(modifier, shape, color, elevation, verticalArrangement, horizontalAlignment, content, composer, updateChangedFlags, default.toInt())
            }
            else -> {
                val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
                HtmlTextKt.SurfaceColumn_jb_40ds(modifier, shape, color, elevation, verticalArrangement, horizontalAlignment, content, composer, updateChangedFlags, default.toInt())
            }
        }
    }
}
