/*
 * Repeats an IconColorButton_3f6hBDE call with the captured click handler, text, painter,
 * modifier, colour, enabled state and arrangement, taking the composer from the first argument of
 * invoke.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

// Re-invokes IconColorButton on recomposition with the captured arguments.
class CoreComponentsLambda5(
    val onClick: Function0<*>,
    val text: String,
    val painter: Painter,
    val modifier: Modifier,
    val textColor: Long,
    val enabled: Boolean,
    val horizontalArrangement: Arrangement.Horizontal,
    val changed: Int,
    i2: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Only the low eight bits of i2 are kept, and invoke widens them with toInt().
     */
    val default: Byte = i2.toByte()

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val composer = obj as GapComposer
        // The lowest bit is ORed into changed before updateChangedFlags, so 0 becomes 1.
        val changedFlags = Updater.updateChangedFlags(changed or 1)
        HtmlTextKt.IconColorButton_3f6hBDE(onClick, text, painter, modifier, textColor, enabled, horizontalArrangement, composer, changedFlags, default.toInt())
        return Unit
    }
}
