/*
 * Holds every argument of one CommonDecorationBox call so that call can be replayed when its
 * composition group restarts. invoke ignores the flag argument passed to it. It rebuilds both
 * changed masks from the captured ones, then forwards all captured values unchanged, together with
 * the supplied composer.
 */
package androidx.compose.material3.internal

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldLabelPosition.Attached
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl

// Restart lambda that recomposes the common decoration box with the captured arguments.
class TextFieldImplLambda4(
    val value: CharSequence,
    val innerTextField: Function2<Composer, Int, Unit>,
    val labelPosition: Attached,
    val label: Function3<Any?, Composer, Int, Unit>,
    val placeholder: Function2<Composer, Int, Unit>,
    val leadingIcon: Function2<Composer, Int, Unit>,
    val trailingIcon: Function2<Composer, Int, Unit>,
    val supportingText: Function2<Composer, Int, Unit>,
    val singleLine: Boolean,
    val enabled: Boolean,
    val isError: Boolean,
    val interactionSource: MutableInteractionSourceImpl,
    val contentPadding: PaddingValues,
    val colors: TextFieldColors,
    val container: ComposableLambdaImpl,
    val changed: Int,
    val changed1: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, composerChanged: Int) {
        // OR-ing 1 into the first captured mask sets bit 0, which Compose's changed-flag
        // convention uses to force the replayed call. The second mask keeps its captured bits.
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        val updateChangedFlags1 = AnchoredGroupPath.updateChangedFlags(changed1)
        // Arguments follow the constructor's field order, then the composer and the two rebuilt
        // masks, one mask per group of parameters.
        TextFieldImplKt.CommonDecorationBox(
            value, innerTextField, labelPosition, label, placeholder, leadingIcon, trailingIcon,
            supportingText, singleLine, enabled, isError, interactionSource, contentPadding, colors,
            container, composer, updateChangedFlags, updateChangedFlags1
        )
    }
}
