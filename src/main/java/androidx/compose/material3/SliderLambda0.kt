/*
 * Recomposes the value-based SliderKt.Slider overload that takes thumb and track slots by
 * replaying the arguments captured at construction. Compose calls invoke with the composer as p1,
 * and p2 is ignored. Both captured masks go through Updater.updateChangedFlags before the call,
 * and bit 0 is set on changed each time.
 */
package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import kotlin.ranges.ClosedFloatRange

/** Restart lambda that recomposes the value-based [SliderKt.Slider] with thumb and track slots. */
class `SliderKt$$ExternalSyntheticLambda0`(
    val value: Float,
    val onValueChange: Function1<*, *>?,
    val modifier: Modifier?,
    val enabled: Boolean,
    val onValueChangeFinished: Function0<*>?,
    val colors: SliderColors?,
    val interactionSource: MutableInteractionSourceImpl?,
    steps: Int,
    val thumb: ComposableLambdaImpl?,
    val track: ComposableLambdaImpl?,
    val valueRange: ClosedFloatRange?,
    val changed: Int,
    val extraChanged: Int,
) : Function2<Any?, Any?, Any?> {
    val steps: Byte = steps.toByte()

    /**
     * Keeps steps as the full Int. invoke passes this value, not the Byte field above, so any step
     * count reaches Slider unchanged.
     */
    private val stepCount: Int = steps

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as GapComposer
        // Only the first mask gets bit 0 set. extraChanged goes through updateChangedFlags as
        // captured.
        val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
        val updateChangedFlags1 = Updater.updateChangedFlags(extraChanged)
        SliderKt.Slider(value, onValueChange, modifier, enabled, onValueChangeFinished, colors, interactionSource, stepCount, thumb, track, valueRange, composer, updateChangedFlags, updateChangedFlags1)
        return Unit
    }
}
