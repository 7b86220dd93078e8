/*
 * Captures the arguments of one EmailAuthScreen call and replays that call with the same inputs
 * when invoked with a composer.
 */
package com.firebase.ui.auth.ui.screens.email

import android.content.Context
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import com.firebase.ui.auth.AuthException
import com.firebase.ui.auth.FirebaseAuthUI
import com.firebase.ui.auth.configuration.AuthUIConfiguration
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.internal.zzx

/**
 * Recomposes [EmailAuthScreen] with the arguments it was created with.
 */
class EmailAuthScreenRecomposer(
    val context: Context,
    val configuration: AuthUIConfiguration,
    val authUI: FirebaseAuthUI,
    val credential: AuthCredential?,
    val emailLink: String?,
    val onSuccess: (zzx) -> Unit,
    val onError: (AuthException) -> Unit,
    val onCancel: () -> Unit,
    val changed: Int,
    defaults: Int
) : (GapComposer, Int) -> Unit {
    /**
     * The mask is narrowed to a Byte here and widened with toInt in invoke, so values from 0 to
     * 127 come back unchanged.
     */
    val defaults: Byte = defaults.toByte()

    override fun invoke(composer: GapComposer, changedFlags: Int) {
        // Bit 1 is set on the stored changed flags before updateChangedFlags; the changedFlags
        // argument of invoke is not used.
        EmailAuthScreen(
            this.context, this.configuration, this.authUI, this.credential, this.emailLink,
            this.onSuccess, this.onError, this.onCancel,
            composer, updateChangedFlags(this.changed or 1), this.defaults.toInt()
        )
    }
}
