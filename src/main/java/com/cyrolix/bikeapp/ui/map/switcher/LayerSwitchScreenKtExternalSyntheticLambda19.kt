/*
 * Stores every argument of PlusFeatureToggle so that the composable can be called again later with
 * whatever composer is supplied; the second invoke argument is ignored.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.Function0
import kotlin.Function1
import kotlin.Function2
import kotlin.Unit

class LayerSwitchScreenKtExternalSyntheticLambda19(
    private val first: Int,
    private val second: Int,
    private val third: Int,
    private val fourth: Int,
    private val isEnabled: Boolean,
    private val onToggle: Function1<Any?, Any?>,
    private val modifier: Modifier,
    private val selected: Boolean,
    private val onClick: Function0<Any?>,
    private val changed: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composerValue: Any?, flagsValue: Any?): Any? {
        val composer = composerValue as GapComposer
        // The stored changed mask is reused with its lowest bit set, rather than taking flags from
        // the caller.
        val changedFlags = updateChangedFlags(changed or 1)
        PlusFeatureToggle(first, second, third, fourth, isEnabled, onToggle, modifier, selected, onClick, composer, changedFlags)
        return Unit
    }
}
