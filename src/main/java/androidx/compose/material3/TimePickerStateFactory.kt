/*
 * Each call creates a new TimePickerStateImpl from the stored hour and minute, always passing true
 * as the third argument.
 */
package androidx.compose.material3

/** Creates a [TimePickerStateImpl] for the given initial time. */
@OptIn(ExperimentalMaterial3Api::class)
internal class TimePickerStateFactory(
    private val initialHour: Int,
    private val initialMinute: Int,
) : () -> TimePickerStateImpl {
    override fun invoke(): TimePickerStateImpl =
        TimePickerStateImpl(initialHour, initialMinute, true)
}
