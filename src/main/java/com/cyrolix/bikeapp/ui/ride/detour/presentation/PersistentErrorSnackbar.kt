/*
 * Shows an error in a snackbar that stays until it is dismissed, and reports the error as seen
 * only then; a null error shows nothing.
 */
package com.cyrolix.bikeapp.ui.ride.detour.presentation

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

private class PersistentErrorSnackbar(
    private val error: String?,
    private val snackbarHostState: SnackbarHostState,
    private val onErrorSeen: () -> Unit,
) {
    suspend operator fun invoke() {
        if (error == null) return

        // Suspends until the indefinite snackbar closes.
        val snackbarResult = snackbarHostState.showSnackbar(error, duration = SnackbarDuration.Indefinite)
        // An action press returns ActionPerformed, which does not call onErrorSeen.
        if (snackbarResult == SnackbarResult.Dismissed) {
            onErrorSeen()
        }
    }
}
