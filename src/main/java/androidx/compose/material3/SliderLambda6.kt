/*
 * Recomposes the value-based SliderKt.Slider overload without thumb or track slots by replaying
 * the captured arguments. The composer is taken from p1. Only changed gets bit 0 set before
 * updateChangedFlags, and defaults is passed as a plain Int.
 */
package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import kotlin.ranges.ClosedFloatRange

/** Restart lambda that recomposes the value-based [SliderKt.Slider] without custom slots. */
class `SliderKt$$ExternalSyntheticLambda6`(
    val value: Float,
    val onValueChange: Function1<*, *>?,
    val modifier: Modifier?,
    val enabled: Boolean,
    val valueRange: ClosedFloatRange?,
    steps: Int,
    val onValueChangeFinished: Function0<*>?,
    val colors: SliderColors?,
    val interactionSource: MutableInteractionSourceImpl?,
    val changed: Int,
    defaults: Int,
) : Function2<Any?, Any?, Any?> {
    val steps: Byte = steps.toByte()
    /**
     * invoke passes this full Int rather than the Byte field steps.
     */
    private val fullSteps: Int = steps
    /**
     * Widened back to Int in invoke. Values from -32768 to 32767 arrive unchanged.
     */
    val defaults: Short = defaults.toShort()

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as GapComposer
        val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
        SliderKt.Slider(value, onValueChange, modifier, enabled, valueRange, fullSteps, onValueChangeFinished, colors, interactionSource, composer, updateChangedFlags, defaults.toInt())
        return Unit
    }
}
