/*
 * Repeats a SurfaceRow_FU0evQE call with the captured modifier, shape, colour, arrangement,
 * alignment and content, taking the composer from the first argument of invoke.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

// Re-invokes SurfaceRow on recomposition with the captured arguments.
class CoreComponentsLambda23(
    val modifier: Modifier,
    val surfaceShape: Shape,
    val surfaceColor: Long,
    val horizontalArrangement: Arrangement.Horizontal,
    val verticalAlignment: BiasAlignment.Vertical,
    val surfaceRowContent: ComposableLambdaImpl,
    val changed: Int,
    i1: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Only the low eight bits of i1 are kept, and invoke widens them with toInt() for the defaults
     * argument.
     */
    val default: Byte = i1.toByte()

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val composer = obj as GapComposer
        // changed is kept whole as an Int and the lowest bit is ORed in, so 48 becomes 49.
        val changedFlags = Updater.updateChangedFlags(changed or 1)
        HtmlTextKt.SurfaceRow_FU0evQE(modifier, surfaceShape, surfaceColor, horizontalArrangement, verticalAlignment, surfaceRowContent, composer, changedFlags, default.toInt())
        return Unit
    }
}
