/*
 * Binds a name to a String callback so that it can be passed wherever a no-argument action is
 * expected.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import kotlin.Function0
import kotlin.Function1
import kotlin.Unit

class LayerSwitchScreenKtExternalSyntheticLambda21(
    private val classId: Byte,
    private val name: String,
    private val onSelect: Function1<String, Unit>,
) : Function0<Any?> {

    override fun invoke(): Any? {
        val unit = Unit
        // Every classId, including values not listed, ends in the same onSelect(name) call and
        // returns Unit, so the selector does not change the result.
        when (classId.toInt()) {
            0 -> {
                onSelect.invoke(name)
                return unit
            }
            1 -> {
                onSelect.invoke(name)
                return unit
            }
            2 -> {
                onSelect.invoke(name)
                return unit
            }
            3 -> {
                onSelect.invoke(name)
                return unit
            }
            else -> {
                onSelect.invoke(name)
                return unit
            }
        }
    }
}
