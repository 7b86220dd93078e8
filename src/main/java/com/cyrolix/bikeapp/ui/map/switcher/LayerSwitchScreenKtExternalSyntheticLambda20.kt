/*
 * Adapts a two-argument callback into a one-argument one: whatever Boolean arrives, it calls
 * function(name, !enabled), so with enabled captured as true the call is function(name, false).
 */
package com.cyrolix.bikeapp.ui.map.switcher

import kotlin.Function1
import kotlin.Function2
import kotlin.Unit

class LayerSwitchScreenKtExternalSyntheticLambda20(
    private val function: Function2<String, Boolean, Unit>,
    private val name: String,
    private val enabled: Boolean,
    private val classId: Byte,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        val unit = Unit
        when (classId.toInt()) {
            0 -> {
                // The value is only cast and never read, so a non-Boolean argument fails here.
                value as Boolean
                function.invoke(name, !enabled)
                return unit
            }
            else -> {
                value as Boolean
                function.invoke(name, !enabled)
                return unit
            }
        }
    }
}
