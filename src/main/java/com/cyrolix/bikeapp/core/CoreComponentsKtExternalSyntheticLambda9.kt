/*
 * Wraps a call to HtmlTextKt.ColorButton_16n5L5U as a two-argument function that takes a composer
 * and a changed value. When invoked, it feeds its stored fields back into that call in order.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

// Holds the ColorButton arguments so the button can be recomposed later.
class CoreComponentsKtExternalSyntheticLambda9(
    function: Function0<Unit>,
    content: ComposableLambdaImpl,
    modifier: Modifier,
    color: Long,
    dimension: Float,
    flag: Boolean,
    padding: PaddingValues,
    secondDimension: Float,
    thirdDimension: Float,
    changed: Int,
    defaults: Int
) : Function2<Any?, Any?, Any?> {
    @JvmField val `f$0`: Function0<Unit> = function
    @JvmField val `f$1`: ComposableLambdaImpl = content
    @JvmField val `f$2`: Modifier = modifier
    @JvmField val `f$3`: Long = color
    @JvmField val `f$4`: Float = dimension
    @JvmField val `f$5`: Boolean = flag
    @JvmField val `f$6`: PaddingValues = padding
    @JvmField val `f$7`: Float = secondDimension
    @JvmField val `f$8`: Float = thirdDimension
    @JvmField val `f$9`: Int = changed
    /**
     * toShort keeps only the low 16 bits of defaults, so 65537 would be stored as 1.
     */
    @JvmField val `f$10`: Short = defaults.toShort()

    override fun invoke(composerObject: Any?, changedObject: Any?): Any? {
        val composer = composerObject as GapComposer
        // The cast only checks that the second argument is an Int; its value is unused.
        changedObject as Int
        // ORing 1 always sets the low bit before the update, so 4 becomes 5.
        val updateChangedFlags = Updater.updateChangedFlags(`f$9` or 1)
        HtmlTextKt.ColorButton_16n5L5U(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, `f$7`, `f$8`, composer, updateChangedFlags, `f$10`)
        return Unit
    }
}
