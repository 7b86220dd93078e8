/*
 * Restart lambda for the time picker layouts. classId 0 restarts VerticalTimePicker, 1 restarts
 * HorizontalTimePicker, and any other value restarts ClockFace. All three receive the same stored
 * arguments in the same order, and the changed argument of invoke is ignored.
 */
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/** Restart lambda of the time picker layouts; [classId] selects the layout. */
@OptIn(ExperimentalMaterial3Api::class)
internal class TimePickerLayoutLambda(
    private val state: AnalogTimePickerState,
    private val modifier: Modifier,
    private val colors: TimePickerColors,
    private val flag: Boolean,
    private val changedFlags: Int,
    private val classId: Byte,
) : (Composer, Int) -> Unit {

    /**
     * Takes modifier before state, unlike the primary constructor, and fixes classId to 2. That
     * makes it always restart ClockFace.
     */
    constructor(
        modifier: Modifier,
        state: AnalogTimePickerState,
        colors: TimePickerColors,
        flag: Boolean,
        changedFlags: Int,
    ) : this(state, modifier, colors, flag, changedFlags, 2)

    override fun invoke(composer: Composer, changed: Int) {
        when (classId.toInt()) {
            // The flags passed on are always changedFlags with the lowest bit set, whatever
            // changed the composer supplies.
            0 ->
                VerticalTimePicker(
                    updateChangedFlags(changedFlags or 1),
                    state,
                    colors,
                    composer,
                    modifier,
                    flag,
                )
            1 ->
                HorizontalTimePicker(
                    updateChangedFlags(changedFlags or 1),
                    state,
                    colors,
                    composer,
                    modifier,
                    flag,
                )
            else ->
                ClockFace(
                    updateChangedFlags(changedFlags or 1),
                    state,
                    colors,
                    composer,
                    modifier,
                    flag,
                )
        }
    }
}
