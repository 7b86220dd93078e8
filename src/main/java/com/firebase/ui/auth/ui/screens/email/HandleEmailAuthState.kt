package com.firebase.ui.auth.ui.screens.email

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.firebase.ui.auth.AuthException
import com.firebase.ui.auth.AuthState
import com.firebase.ui.auth.configuration.AuthUIConfiguration
import com.firebase.ui.auth.configuration.string_provider.DefaultAuthUIStringProvider
import com.firebase.ui.auth.ui.components.TopLevelDialogController
import com.google.firebase.auth.internal.zzx

/**
 * Logs the current value of authState, then sends a success result, an error or a cancellation to
 * the matching callback and ignores every other state. When a dialog controller is present, an
 * error is also shown in a dialog. The first action of that dialog clears the error under the
 * operation id of the email mode that is active when the action runs.
 */
fun handleEmailAuthState(
    stringProvider: DefaultAuthUIStringProvider,
    onError: (AuthException) -> Unit,
    topLevelDialogController: TopLevelDialogController?,
    onCancel: () -> Unit,
    authState: State<AuthState>,
    onSuccess: (zzx) -> Unit,
    configuration: AuthUIConfiguration,
    authMode: MutableState<EmailAuthMode>,
) {
    Log.d("EmailAuthScreen", "Current state: ${authState.value}")

    when (val state = authState.value) {
        is AuthState.Success -> {
            // A Success with a null result calls nothing.
            state.result?.let { onSuccess(it) }
        }
        is AuthState.Error -> {
            val error = AuthException.from(state.exception, stringProvider)
            onError(error)
            topLevelDialogController?.showErrorDialog(
                error,
                {
                    // authMode is read when this action runs, not when the dialog opens, so a mode
                    // change in between picks the new operation id.
                    state.clearError(
                        configuration = configuration,
                        operationId = when (authMode.value) {
                            EmailAuthMode.SignUp -> OperationType.CREATE_EMAIL.value
                            EmailAuthMode.SignIn -> OperationType.SIGN_IN_EMAIL.value
                            EmailAuthMode.ResetPassword -> OperationType.RESET_PASSWORD.value
                            EmailAuthMode.EmailLinkSignIn -> OperationType.EMAIL_LINK_SIGN_IN.value
                        }
                    )
                },
                { },
                { }
            )
        }
        is AuthState.Cancelled -> {
            onCancel()
        }
        else -> {}
    }
}
