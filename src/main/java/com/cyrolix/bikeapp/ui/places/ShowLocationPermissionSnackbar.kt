/*
 * Shows a pending location-permission message as a long snackbar with a dismiss button. Once the
 * snackbar ends, whether acted on, dismissed or timed out, the message is marked as shown.
 */
package com.cyrolix.bikeapp.ui.places

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

private suspend fun showLocationPermissionSnackbar(
  hasLocationPermissionDeniedMessage: Boolean,
  snackbarAction: String?,
  snackbarHostState: SnackbarHostState,
  snackbarMessage: String,
  onPermissionSnackbarAction: () -> Unit,
  onLocationPermissionDeniedMessageShown: () -> Unit,
  showLocationPermissionSettingsAction: Boolean
) {
  if (!hasLocationPermissionDeniedMessage) return
  // Without the settings action the label is null, so no action button appears and the action
  // callback cannot fire.
  val actionLabel = if (showLocationPermissionSettingsAction) snackbarAction else null
  val result =
    snackbarHostState.showSnackbar(
      message = snackbarMessage,
      actionLabel = actionLabel,
      withDismissAction = true,
      duration = SnackbarDuration.Long
    )
  if (result == SnackbarResult.ActionPerformed) onPermissionSnackbarAction()
  onLocationPermissionDeniedMessageShown()
}
