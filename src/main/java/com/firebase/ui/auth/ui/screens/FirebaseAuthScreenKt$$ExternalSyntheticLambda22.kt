/*
 * Calls FirebaseAuthScreen again with the arguments captured at construction, taking only the
 * composer from its caller. The two flag words and the last integer are stored once and adjusted
 * on each call before being passed back.
 */
package com.firebase.ui.auth.ui.screens

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import coil.memory.MemoryCacheService
import com.firebase.ui.auth.FirebaseAuthUI
import com.firebase.ui.auth.configuration.AuthUIConfiguration
import com.google.firebase.auth.zzai

// Restarts FirebaseAuthScreen on recomposition with the captured arguments and flags.
class `FirebaseAuthScreenKt$$ExternalSyntheticLambda22`(val configuration: AuthUIConfiguration, val onResult: Function1<*, *>, val onError: Function1<*, *>, val onCancel: Function0<*>, val modifier: Modifier, val ui: FirebaseAuthUI, val privacyUrl: String, val cacheService: MemoryCacheService, val content: Function4<*, *, *, *, *>, val provider: zzai, val footer: Function4<*, *, *, *, *>, val changed: Int, val changed1: Int, i: Int) : Function2<Any?, Any?, Unit> {
    /**
     * The Int is kept as a Char and turned back with .code, which gives the same number only for
     * values 0 to 65535.
     */
    val i: Char = i.toChar()

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as GapComposer
        // Only the first flag word gets its lowest bit set before going through
        // updateChangedFlags; the second goes through unchanged.
        val absorbedChanged = Updater.updateChangedFlags(this.changed or 1)
        val absorbedChanged1 = Updater.updateChangedFlags(this.changed1)
        FirebaseAuthScreenKt.FirebaseAuthScreen(this.configuration, this.onResult, this.onError, this.onCancel, this.modifier, this.ui, this.privacyUrl, this.cacheService, this.content, this.provider, this.footer, composer, absorbedChanged, absorbedChanged1, this.i.code)
    }
}
