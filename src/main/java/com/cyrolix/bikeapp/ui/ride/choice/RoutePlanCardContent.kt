/*
 * Re-invokes RoutePlanCard with the title, three labeled values, three actions, modifier, selected
 * and enabled state, trailing slot and three content slots it captured. It takes the composer from
 * its first argument and ignores the second.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

internal class RoutePlanCardContent(
    private val title: String,
    private val value1: LabeledValue,
    private val value2: LabeledValue,
    private val value3: LabeledValue,
    private val action1: Function0<*>,
    private val action2: Function0<*>,
    private val action3: Function0<*>,
    private val modifier: Modifier,
    private val selected: Boolean,
    private val enabled: Boolean,
    private val trailing: Function2<*, *, *>,
    private val content1: Function3<*, *, *, *>,
    private val content2: Function3<*, *, *, *>,
    private val content3: Function3<*, *, *, *>,
    private val changedFlags: Int,
    private val changedFlags1: Int,
    defaults: Int
) : Function2<Any?, Any?, Any> {

    /**
     * The defaults mask is kept as a Short and passed through unchanged, so only its low 16 bits
     * survive the conversion.
     */
    private val defaultsFlags: Short = defaults.toShort()

    override fun invoke(v1: Any?, v2: Any?): Any {
        // Only the first flag word has its lowest bit forced on before the refresh; the second
        // word is refreshed as given.
        val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
        val composer = v1 as GapComposer
        val updateChangedFlags2 = Updater.updateChangedFlags(changedFlags1)
        RoutePlanCard(
            title,
            value1,
            value2,
            value3,
            action1,
            action2,
            action3,
            modifier,
            selected,
            enabled,
            trailing,
            content1,
            content2,
            content3,
            composer,
            updateChangedFlags,
            updateChangedFlags2,
            defaultsFlags
        )
        return Unit
    }
}
