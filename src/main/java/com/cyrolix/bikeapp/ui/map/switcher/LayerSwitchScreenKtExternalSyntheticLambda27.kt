package com.cyrolix.bikeapp.ui.map.switcher

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.Function2
import kotlin.Unit

class LayerSwitchScreenKtExternalSyntheticLambda27(
    private val primary: Int,
    private val secondary: Int,
    private val selected: Boolean,
    private val modifier: Modifier,
    private val enabled: Boolean,
    changed: Int,
    changedHigh: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Stored as an Int, so all bits of the changed mask are kept.
     */
    private val changed: Int = changed
    /**
     * toByte keeps only the low 8 bits of changedHigh. For example, 0x101 becomes 1.
     */
    private val changedHigh: Byte = changedHigh.toByte()

    override fun invoke(composerValue: Any?, flagsValue: Any?): Any? {
        val composer = composerValue as GapComposer
        // The lowest bit is set before the mask is passed on.
        val changedFlags = updateChangedFlags(changed or 1)
        MapStyleToggle(primary, secondary, selected, modifier, enabled, composer, changedFlags, changedHigh)
        return Unit
    }
}
