/*
 * Shows the email sign-in screen for the email destination. Each call reads the current credential
 * and email from two states and reuses or rebuilds three callbacks through the composer's
 * remembered slots. It passes them, with the captured context, configuration and FirebaseAuthUI,
 * to EmailAuthScreen. Only p3, the composer, is used.
 */
package com.firebase.ui.auth.ui.screens

import android.content.Context
import androidx.compose.material3.`DateInputKt$$ExternalSyntheticLambda3`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.room.`RoomRawQuery$$ExternalSyntheticLambda0`
import androidx.room.util.StringUtil
import com.firebase.ui.auth.FirebaseAuthUI
import com.firebase.ui.auth.configuration.AuthUIConfiguration
import com.google.firebase.auth.AuthCredential
import io.intercom.android.sdk.survey.block.`BlockViewKt$$ExternalSyntheticLambda1`

// Content of the email sign-in destination.
class `FirebaseAuthScreenKt$$ExternalSyntheticLambda33`(val credentialState: MutableState<*>, val emailState: MutableState<*>, val context: Context, val configuration: AuthUIConfiguration, val ui: FirebaseAuthUI, val onError: Function1<*, *>, val enabled: Boolean, val onCancel: Function0<*>, val navController: NavHostController) : Function4<Any?, Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val composer = p3 as GapComposer
        val state = this.credentialState
        // Both values are read on each call, so EmailAuthScreen always gets what the states hold
        // at that moment.
        val credential = state.value as AuthCredential?
        val email = this.emailState.value as String?
        var credentialHandler = composer.rememberedValue()
        val empty = Composer.Companion.Empty
        // Created only when nothing is remembered yet; it is not rebuilt even if credentialState
        // is later a different object.
        if (credentialHandler === empty) {
            credentialHandler = `DateInputKt$$ExternalSyntheticLambda3`(state, 13.toByte())
            composer.updateRememberedValue(credentialHandler)
        }
        val onError = this.onError
        // Only a change in onError, compared by equality, rebuilds the error handler.
        val changed = composer.changed(onError)
        var errorHandler = composer.rememberedValue()
        if (changed || errorHandler === empty) {
            errorHandler = `RoomRawQuery$$ExternalSyntheticLambda0`(onError, 7.toByte())
            composer.updateRememberedValue(errorHandler)
        }
        val enabled = this.enabled
        val changed1 = composer.changed(enabled)
        val onCancel = this.onCancel
        val changed2 = changed1 or composer.changed(onCancel)
        val navController = this.navController
        // Rebuilt when enabled or onCancel differ by equality or navController by identity; the
        // credentialState object is captured each time it is built.
        val invalid = changed2 or composer.changedInstance(navController)
        var cancelHandler = composer.rememberedValue()
        if (invalid || cancelHandler === empty) {
            cancelHandler = `BlockViewKt$$ExternalSyntheticLambda1`(state, enabled, onCancel, navController)
            composer.updateRememberedValue(cancelHandler)
        }
        // The three handlers come from remembered slots and are cast to the function types
        // EmailAuthScreen takes.
        StringUtil.EmailAuthScreen(this.context, this.configuration, this.ui, credential, email, credentialHandler as Function1<*, *>,
            errorHandler as Function1<*, *>, cancelHandler as Function0<*>, composer, 196608, 0)
    }
}
