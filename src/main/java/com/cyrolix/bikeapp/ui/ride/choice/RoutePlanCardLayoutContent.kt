/*
 * Re-invokes RoutePlanCardLayout with its captured card fields, color, click handler, trailing and
 * details slots and content. It takes the composer from the first argument and ignores the second.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

internal class RoutePlanCardLayoutContent(
    private val title: String,
    private val value1: LabeledValue,
    private val value2: LabeledValue,
    private val value3: LabeledValue,
    private val modifier: Modifier,
    private val color: Long,
    private val onClick: Function0<*>,
    private val trailing: Function2<*, *, *>,
    private val details: Function3<*, *, *, *>,
    private val content: ComposableLambdaImpl,
    private val changedFlags: Int,
    defaults: Int
) : Function2<Any?, Any?, Any> {

    private val defaultsFlags: Short = defaults.toShort()

    override fun invoke(v1: Any?, v2: Any?): Any {
        // The lowest bit is forced on before the flags are refreshed; the defaults mask is passed
        // through as captured, already narrowed to a Short at construction.
        val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
        val composer = v1 as GapComposer
        RoutePlanCardLayout(
            title,
            value1,
            value2,
            value3,
            modifier,
            color,
            onClick,
            trailing,
            details,
            content,
            composer,
            updateChangedFlags,
            defaultsFlags
        )
        return Unit
    }
}
