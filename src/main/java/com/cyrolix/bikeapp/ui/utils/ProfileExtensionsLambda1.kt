/*
 * Captures the arguments of UserLevel_xjFF_98. When invoked with a composer, it calls that
 * function again with the same values, flags from changed with its low bit set, and the stored
 * defaults byte.
 */
package com.cyrolix.bikeapp.ui.utils

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import coil3.util.FileSystemsKt

class ProfileExtensionsLambda1 : Function2<Any?, Any?, Any?> {
    val fontSize: Float
    val verticalPadding: Int
    val color: Long
    val changed: Int
    val modifier: Modifier
    val defaults: Byte

    constructor(verticalPadding: Int, modifier: Modifier, color: Long, fontSize: Float, changed: Int, defaults: Int) {
        this.verticalPadding = verticalPadding
        this.modifier = modifier
        this.color = color
        this.fontSize = fontSize
        this.changed = changed
        // defaults is narrowed to a Byte, so only its low eight bits remain; 256 would become 0.
        this.defaults = defaults.toByte()
    }

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val b = this.defaults
        val gapComposer = obj as GapComposer
        obj2 as Int
        FileSystemsKt.UserLevel_xjFF_98(this.verticalPadding, this.modifier, this.color, this.fontSize, gapComposer, Updater.updateChangedFlags(this.changed or 1), b)
        return Unit
    }
}
