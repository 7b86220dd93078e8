/*
 * Composes a single Text for the reset-password and phone flows. Branch 0 formats the
 * recovery-confirmation resource with message and styles it with bodyMedium from the current
 * typography, aligned to the start. Branch 1 and every other value show message, each with its own
 * localized fallback resource. All strings come from the provider's localized context, and each
 * branch skips its body when the composer allows it.
 */
package com.firebase.ui.auth.ui.screens.email

import androidx.compose.material3.TextKt
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.text.style.TextAlign

import com.firebase.ui.auth.configuration.string_provider.DefaultAuthUIStringProvider
import com.cyrolix.bikeapp.R

// classId selects the text shown; a null message falls back to a default string
class ResetPasswordText private constructor(
    private val classId: Byte,
    private val provider: DefaultAuthUIStringProvider,
    private val message: String?
) : (Any?, Any?) -> Unit {

    /**
     * Callers of this constructor always get branch 0, the recovery-confirmation text.
     */
    constructor(provider: DefaultAuthUIStringProvider, message: String?) : this(0.toByte(), provider, message)

    /**
     * Same fields with a caller-chosen classId; any value other than 0 or 1 selects the
     * verify-phone branch.
     */
    constructor(message: String?, provider: DefaultAuthUIStringProvider, classId: Byte) : this(classId, provider, message)

    override fun invoke(p1: Any?, p2: Any?) {
        val it = p1 as GapComposer
        val int = p2 as Int
        when (classId.toInt()) {
            0 -> if (it.shouldExecute((int and 3) != 2, int and 1)) {
                // Here message is passed as a format argument rather than replaced, so a null
                // message is not swapped for a default.
                val text = provider.localizedContext.getString(R.string.fui_confirm_recovery_body, message)
                val style = it.consume(TypographyKt.LocalTypography).bodyMedium
                TextKt.Text_Nvy7gAk(
                    text, null, 0L, 0L, null, null, null, 0L, null, TextAlign.Start, 0L, 0,
                    false, 0, 0, null, style, it, 0, 0, 130046
                )
            } else {
                it.skipToGroupEnd()
            }
            1 -> if (it.shouldExecute((int and 3) != 2, int and 1)) {
                val text = message ?: provider.localizedContext.getString(R.string.fui_sign_in_with_phone)
                TextKt.Text_Nvy7gAk(
                    text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, it, 0, 0, 262142
                )
            } else {
                it.skipToGroupEnd()
            }
            else -> if (it.shouldExecute((int and 3) != 2, int and 1)) {
                val text = message ?: provider.localizedContext.getString(R.string.fui_verify_phone_number)
                TextKt.Text_Nvy7gAk(
                    text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, it, 0, 0, 262142
                )
            } else {
                it.skipToGroupEnd()
            }
        }
    }
}
