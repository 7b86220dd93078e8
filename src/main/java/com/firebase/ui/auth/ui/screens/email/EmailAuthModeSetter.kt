package com.firebase.ui.auth.ui.screens.email

import androidx.compose.runtime.MutableState

/**
 * Variants 0 to 3 clear every input state and switch to sign up, sign in, password reset or email link sign in;
 * any other variant stores the list itself in [state].
 */
class EmailAuthModeSetter(
    val inputStates: List<*>,
    val state: MutableState<Any?>,
    val variant: Byte
) : () -> Unit {

    /**
     * Variants 0 to 3 assume every element is a MutableState<String>. Another element type fails
     * inside the loop.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (variant.toInt()) {
            0 -> {
                // The fields are emptied before the mode switches, so the next form starts blank.
                // An empty list still switches the mode.
                for (inputState in inputStates as Iterable<MutableState<String>>) {
                    inputState.value = ""
                }
                state.value = EmailAuthMode.SignUp
            }
            1 -> {
                for (inputState in inputStates as Iterable<MutableState<String>>) {
                    inputState.value = ""
                }
                state.value = EmailAuthMode.SignIn
            }
            2 -> {
                for (inputState in inputStates as Iterable<MutableState<String>>) {
                    inputState.value = ""
                }
                state.value = EmailAuthMode.ResetPassword
            }
            3 -> {
                for (inputState in inputStates as Iterable<MutableState<String>>) {
                    inputState.value = ""
                }
                state.value = EmailAuthMode.EmailLinkSignIn
            }
            else -> {
                // The list itself becomes the value, which is why state is typed Any?.
                state.value = inputStates
            }
        }
    }
}
