/*
 * Returns a value computed from the captured state each time it is invoked, with classId choosing
 * the result. For 0 and any unlisted id, the result is whether the state's number is positive. For
 * 1 and 2, it is an Offset rebuilt from the state's packed value.
 */
package androidx.compose.material3.internal

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.text.selection.UnspecifiedAnimationVector2D
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

// Shared lambda body; classId selects which read of the captured state is returned.
class TextFieldImplLambda1(val state: State<*>, val classId: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (classId) {
            // Example: a state of 0.5 gives true, while 0 or -1 gives false.
            0 -> (state.value as Number).toFloat() > 0.0f
            1 -> {
                val packedValue = (state.value as Offset).packedValue
                Offset(packedValue)
            }
            2 -> {
                val unspecifiedVector: AnimationVector2D = UnspecifiedAnimationVector2D
                val packedValue = (state.value as Offset).packedValue
                Offset(packedValue)
            }
            else -> (state.value as Number).toFloat() > 0.0f
        }
    }
}
