/*
 * Runs one of five one-argument callbacks, chosen by classId, each reading a captured target and a
 * Boolean flag. The branches build slider semantics, enable back handling for a ComposeBackHandler
 * or a NavHostEventHandler from a lifecycle start scope, run a function only when flag is set, or
 * call a Boolean callback with flag inverted. The two constructors differ only in argument order.
 */
package androidx.compose.material3

import androidx.activity.compose.`BackHandlerKt$BackHandler$lambda$3$0$$inlined$onStopOrDispose$1`
import androidx.activity.compose.ComposeBackHandler
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.navigation.compose.NavHostEventHandler
import androidx.navigationevent.NavigationEventHandler
import kotlin.math.roundToInt

/** One-argument callbacks that capture an object and a flag; [classId] selects the body. */
class `SliderKt$$ExternalSyntheticLambda4` : Function1<Any?, Any?> {
    val classId: Byte
    val target: Any?
    val flag: Boolean

    constructor(target: Any?, flag: Boolean, classId: Byte) {
        this.classId = classId
        this.target = target
        this.flag = flag
    }

    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        return when (classId.toInt()) {
            0 -> {
                // Slider semantics: disabled state, value rounded to two decimals and the set-progress action.
                val state = target as SliderState
                val receiver = p1 as SemanticsPropertyReceiver
                // Here flag is the slider's enabled value, and Disabled is set only when it is
                // false.
                if (!flag) {
                    receiver.set(SemanticsProperties.Disabled, unit)
                }
                // The value is rounded to two decimals before it becomes text. For example, 0.456
                // becomes 45.6, rounds to 46 and reads as "0.46".
                val description = ((state.`valueState$delegate`.floatValue * 100.0f).roundToInt() / 100.0f).toString()
                receiver.set(SemanticsProperties.StateDescription, description)
                // SetProgress reuses the value branch of SliderKt$$ExternalSyntheticLambda2.
                // Accessibility input is therefore coerced into the range and snapped to steps,
                // and the action reports whether the value moved.
                val setProgress = `SliderKt$$ExternalSyntheticLambda2`(state, 1)
                @Suppress("UNCHECKED_CAST")
                receiver.set(SemanticsActions.SetProgress, AccessibilityAction(null, setProgress as (Float) -> Boolean))
                unit
            }
            1 -> {
                val handler = target as ComposeBackHandler
                val scope = p1 as LifecycleStartStopEffectScope
                // Both the back callback and the navigation-event handler follow flag. The branch
                // returns the object built from scope, handler and 0, not Unit.
                handler.onBackPressedCallback.isEnabled = flag
                handler.navigationEventHandler.isBackEnabled = flag
                `BackHandlerKt$BackHandler$lambda$3$0$$inlined$onStopOrDispose$1`(scope, handler, 0)
            }
            2 -> {
                val handler: NavigationEventHandler = target as NavHostEventHandler
                val scope = p1 as LifecycleStartStopEffectScope
                handler.isBackEnabled = flag
                // Same as branch 1, except only the navigation-event handler is updated and the
                // object is built with 1.
                `BackHandlerKt$BackHandler$lambda$3$0$$inlined$onStopOrDispose$1`(scope, handler, 1)
            }
            3 -> {
                val function = target as Function0<*>
                // The function runs only when flag is true. Either way, the result is Unit.
                if (flag) {
                    function.invoke()
                }
                unit
            }
            else -> {
                // Any classId above 3 lands here and passes the inverse of flag. For example, flag
                // true calls target(false).
                @Suppress("UNCHECKED_CAST")
                val function = target as (Boolean) -> Any?
                function.invoke(!flag)
                unit
            }
        }
    }

    constructor(flag: Boolean, target: Any?, classId: Byte) {
        this.classId = classId
        this.flag = flag
        this.target = target
    }
}
