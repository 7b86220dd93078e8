/*
 * Builds the accessibility semantics for one clock number by installing a click action and a
 * selected flag on the receiver. Each call to invoke creates a new ClockTextTapAction from the
 * same captured values, so a semantics pass always gets an action that reports the tap to the same
 * state and value.
 */
package androidx.compose.material3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import kotlinx.coroutines.CoroutineScope

/**
 * Semantics of a clock item: a click action and the selected flag.
 *
 * @param scope The coroutine scope in which the click is handled.
 * @param state The state passed on to the click action.
 * @param value The value represented by this clock item.
 * @param isVertical if the clock orientation is vertical. Horizontal if false.
 * @param textMeasurer passed on to the click action.
 * @param textLayoutResults passed on to the click action.
 * @param selection whether this clock item is selected.
 */
@ExperimentalMaterial3Api
internal class ClockSelectedSemantics(
    private val scope: CoroutineScope,
    private val state: AnalogTimePickerState,
    private val value: Float,
    private val isVertical: Boolean,
    private val textMeasurer: MutableState<TextMeasurer?>,
    private val textLayoutResults: MutableState<Array<TextLayoutResult?>?>,
    private val selection: State<Boolean>,
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Runs once per semantics pass. It only sets properties on the receiver and holds no state
     * between calls.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The action is a fresh object on every pass, but all its inputs are fields of this class.
        // Two passes therefore produce actions that behave the same way.
        semantics.onClick(
            action =
                ClockTextTapAction(
                    scope = scope,
                    state = state,
                    value = value,
                    isVertical = isVertical,
                    textMeasurer = textMeasurer,
                    textLayoutResults = textLayoutResults,
                )
        )
        // Reads selection.value at the moment invoke runs. The selected flag is a snapshot of the
        // state at that pass and does not follow later changes to it.
        semantics.selected = selection.value
    }
}
