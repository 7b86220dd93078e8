/*
 * Resets sign-in progress by setting both captured states to null and the auth state flow of the
 * given FirebaseAuthUI to Idle.
 */
package com.firebase.ui.auth.ui.screens

import androidx.compose.runtime.MutableState
import com.firebase.ui.auth.AuthState
import com.firebase.ui.auth.FirebaseAuthUI

// Clears both states and resets the auth state flow to idle.
class `FirebaseAuthScreenKt$$ExternalSyntheticLambda30`(val state: MutableState<Any?>, val secondState: MutableState<Any?>, val ui: FirebaseAuthUI, val classId: Byte) : Function0<Unit> {

    override fun invoke() {
        val idle = AuthState.Idle
        // Both branches make the same three writes in the same order, so classId does not change
        // the outcome.
        when (this.classId.toInt()) {
            0 -> {
                this.state.value = null
                this.secondState.value = null
                this.ui._authStateFlow.value = idle
            }
            else -> {
                this.state.value = null
                this.secondState.value = null
                this.ui._authStateFlow.value = idle
            }
        }
    }
}
