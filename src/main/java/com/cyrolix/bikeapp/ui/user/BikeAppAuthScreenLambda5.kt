/*
 * Composable content slot for the auth method picker that renders either the supplied picker
 * function or the default AccountAuthMethodPickerContent, passing width and height as Dp.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.runtime.GapComposer
import androidx.compose.ui.unit.Dp
import com.cyrolix.bikeapp.ui.intro.IntroSignupConsentsType

class BikeAppAuthScreenLambda5(
    val function: Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>?,
    val width: Float,
    val height: Float,
    val type: IntroSignupConsentsType,
    val flag: Boolean,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val providers = p1 as List<*>
        val onSelect = p2 as Function1<*, *>
        val composer = p3 as GapComposer
        val changed = p4 as Int
        // Compose changed flags for the providers and the selection callback
        var dirty = changed
        // A slot reading 0 means the composer is asked; a change sets 4 (or 32 for onSelect), no
        // change sets 2 (or 16).
        if ((changed and 6) == 0) {
            dirty = (if (if ((changed and 8) == 0) composer.changed(providers) else composer.changedInstance(providers)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(onSelect)) 32 else 16)
        }
        // Skipping needs both slots unchanged and bit 128 already present in the incoming flags;
        // e.g. changed 0 with nothing new gives at most 18 after masking, not 146, so the body
        // still runs.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (function != null) {
                composer.startReplaceGroup(1662580524)
                function.invoke(providers, onSelect, Dp(width), Dp(height), composer, dirty and 0x7e)
                composer.end(false)
            } else {
                composer.startReplaceGroup(1662726689)
                AccountAuthMethodPickerContent(providers, onSelect, null, Dp(width), Dp(height), type, flag, composer, dirty and 0x7e)
                composer.end(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
