/*
 * Runs one of three slider callbacks on a captured SliderState, chosen by classId. One stores the
 * measured thumb size, one sets the value from a float, and one ends a gesture. The value branch
 * returns a Boolean, and the slider's set-progress accessibility action calls it. The other two
 * branches return Unit.
 */
package androidx.compose.material3

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.ui.unit.IntSize
import coil.size.Dimension
import kotlin.math.abs

/** Slider callbacks taking one argument; [classId] selects the body. */
class `SliderKt$$ExternalSyntheticLambda2`(val state: SliderState, val classId: Byte) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        return when (classId.toInt()) {
            0 -> {
                // Store the measured thumb size.
                val size = p1 as IntSize
                // Width comes from the high 32 bits of packedValue and height from the low 32
                // bits.
                val width = (size.packedValue shr 32).toInt()
                state.`thumbWidth$delegate`.intValue = width
                val height = (size.packedValue and 0xffffffffL).toInt()
                state.`thumbHeight$delegate`.intValue = height
                unit
            }
            1 -> {
                // Coerce the requested value into the range, snap it to the nearest step and report whether it changed.
                val floatValue = p1 as Float
                val valueRange = state.valueRange
                val valueState: ParcelableSnapshotMutableFloatState = state.`valueState$delegate`
                val end = valueRange._endInclusive
                var coerced = floatValue.coerceIn(valueRange._start, end)
                val steps = state.steps
                var changed = false
                if (steps > 0) {
                    val tickCount = steps + 1
                    // Snapping is skipped only if steps + 1 overflowed, which happens when steps
                    // is Int.MAX_VALUE.
                    if (tickCount >= 0) {
                        var minDistance = Float.POSITIVE_INFINITY
                        var closest = coerced
                        var index = 0
                        while (true) {
                            // The candidate fractions are index / tickCount for index 0 through
                            // tickCount. With steps = 3 they are 0, 0.25, 0.5, 0.75 and 1.
                            val tick = Dimension.lerp(valueRange._start, end, index.toFloat() / tickCount)
                            val distance = tick - coerced
                            // Using <= lets a later tick win a tie, so a value exactly halfway
                            // between two ticks snaps to the upper one.
                            if (abs(distance) <= minDistance) {
                                minDistance = abs(distance)
                                closest = tick
                            }
                            if (index == tickCount) {
                                coerced = closest
                                break
                            }
                            index++
                        }
                    }
                }
                // If the snapped value equals the current one, no callback runs and the result is
                // false.
                if (coerced != valueState.floatValue) {
                    if (coerced != valueState.floatValue) {
                        val onValueChange = state.onValueChange
                        // When a caller supplied onValueChange, it receives the value instead of
                        // state.value being written directly.
                        if (onValueChange != null) {
                            onValueChange.invoke(coerced)
                        } else {
                            state.value = coerced
                        }
                    }
                    // onValueChangeFinished follows at once, so one set call reports both the
                    // change and its end.
                    val onValueChangeFinished = state.onValueChangeFinished
                    if (onValueChangeFinished != null) {
                        onValueChangeFinished.invoke()
                    }
                    changed = true
                }
                changed
            }
            else -> {
                // A zero delta goes through dispatchRawDelta before gestureEndAction runs. p1 is
                // ignored in this branch.
                state.dispatchRawDelta(0.0f)
                state.gestureEndAction.invoke()
                unit
            }
        }
    }
}
