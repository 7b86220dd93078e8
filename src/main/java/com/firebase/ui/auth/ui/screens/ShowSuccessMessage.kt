package com.firebase.ui.auth.ui.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

/**
 * Shows the pending message in the snackbar, then clears it.
 */
suspend fun showSuccessMessage(
    successMessage: MutableState<String?>,
    snackbarHostState: SnackbarHostState
) {
    // If no message is pending, return without showing a snackbar.
    val message = successMessage.value ?: return
    snackbarHostState.showSnackbar(message)
    // showSnackbar suspends until dismissal. The message therefore stays set while shown, or if
    // the coroutine is cancelled.
    successMessage.value = null
}
