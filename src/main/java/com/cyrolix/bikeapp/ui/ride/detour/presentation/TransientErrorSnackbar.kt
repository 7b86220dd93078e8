/*
 * Shows an error in a long snackbar and then marks it seen however the snackbar ends; a null error
 * does nothing.
 */
package com.cyrolix.bikeapp.ui.ride.detour.presentation

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

private class TransientErrorSnackbar(
    private val error: String?,
    private val snackbarHostState: SnackbarHostState,
    private val onErrorSeen: () -> Unit,
) {
    suspend fun run() {
        if (error == null) return

        snackbarHostState.showSnackbar(error, duration = SnackbarDuration.Long)
        // Runs once showSnackbar returns, whether the snackbar timed out, was dismissed or had its
        // action pressed.
        onErrorSeen()
    }
}
