/*
 * Serves as the semantics click action for one clock item. It does not handle the tap itself but
 * starts a coroutine that forwards the item's value, orientation and text measuring state to the
 * picker state.
 */
package androidx.compose.material3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click action of a clock item: handles the tap in [scope] and reports the click as handled.
 *
 * @param scope The coroutine scope in which the tap is handled.
 * @param state The state that receives the tap.
 * @param value The value represented by this clock item.
 * @param isVertical if the clock orientation is vertical. Horizontal if false.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ClockTextTapAction(
    private val scope: CoroutineScope,
    private val state: AnalogTimePickerState,
    private val value: Float,
    private val isVertical: Boolean,
    private val textMeasurer: MutableState<TextMeasurer?>,
    private val textLayoutResults: MutableState<Array<TextLayoutResult?>?>,
) : () -> Boolean {
    override fun invoke(): Boolean {
        // launch returns at once, so the state update runs later inside scope and invoke does not
        // wait for it.
        scope.launch {
            state.onClockTextTap(value, isVertical, textMeasurer, textLayoutResults)
        }
        // true is returned before the launched work runs, whether or not that work later succeeds.
        return true
    }
}
