/*
 * Composes a text button when invoked as a composable lambda with a composer and change flags. In
 * each branch the label is a remembered composable lambda built from the string provider. Branch 0
 * remembers its click action against onBack and completed, while the other branch calls onBack
 * directly and disables itself once completed holds true.
 */
package com.firebase.ui.auth.ui.screens.email

import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Expect_jvmKt

import com.firebase.ui.auth.configuration.string_provider.DefaultAuthUIStringProvider
import com.cyrolix.bikeapp.ui.ride.FirstRidePromptSheetStateAction

// classId selects which of the two text buttons is composed
class ResetPasswordActions(
    private val onBack: () -> Unit,
    private val completed: MutableState<Boolean>,
    private val provider: DefaultAuthUIStringProvider,
    private val classId: Byte
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        // Both arguments must be a GapComposer and an Int; any other type makes these casts throw.
        val it = p1 as GapComposer
        val int = p2 as Int

        when (classId.toInt()) {
            0 -> if (it.shouldExecute((int and 3) != 2, int and 1)) {
                val back = onBack
                // The click action is rebuilt only when onBack or completed differs from the last
                // composition, or when nothing is stored yet (Composer.Empty); otherwise the
                // remembered instance is reused, so the button keeps a stable callback.
                val changed = it.changed(back) or it.changed(completed)
                var onClick = it.rememberedValue()
                if (changed || onClick === Composer.Empty) {
                    onClick = FirstRidePromptSheetStateAction(back, completed, 2.toByte())
                    it.updateRememberedValue(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                val click = onClick as () -> Unit
                CardKt.TextButton(
                    click, null, false, null, null, null,
                    Expect_jvmKt.rememberComposableLambda(
                        1023295442, it,
                        `SignInUIKt$$ExternalSyntheticLambda11`(20.toByte(), provider, false)
                    ),
                    it, 805306368, 510
                )
            } else {
                it.skipToGroupEnd()
            }
            else -> if (it.shouldExecute((int and 3) != 2, int and 1)) {
                val enabled = !completed.value
                val content = Expect_jvmKt.rememberComposableLambda(
                    2033428990, it,
                    `SignInUIKt$$ExternalSyntheticLambda11`(2.toByte(), provider, false)
                )
                CardKt.TextButton(onBack, null, enabled, null, null, null, content, it, 805306368, 506)
            } else {
                it.skipToGroupEnd()
            }
        }
    }
}
