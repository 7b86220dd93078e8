/*
 * Holds the arguments of one ButtonIcon_ww6aTOc call and repeats that call with them, taking the
 * composer from the first argument of invoke.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

// Re-invokes ButtonIcon on recomposition with the captured arguments.
class CoreComponentsLambda21(
    val iconRes: Int,
    val modifier: Modifier,
    val iconType: String,
    val iconTint: Long,
    i1: Int,
    i2: Int,
) : Function2<Any?, Any?, Any?> {
    val changed: Short = i1.toShort()
    /**
     * Kept as a Byte, so only the low eight bits of i2 survive, and invoke widens them again with
     * toInt().
     */
    val defaultFlags: Byte = i2.toByte()

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val composer = obj as GapComposer
        // ORs in the lowest bit before updateChangedFlags, so changed 6 becomes 7.
        val changedFlags = Updater.updateChangedFlags(changed.toInt() or 1)
        HtmlTextKt.ButtonIcon_ww6aTOc(iconRes, modifier, iconType, iconTint, composer, changedFlags, defaultFlags.toInt())
        return Unit
    }
}
