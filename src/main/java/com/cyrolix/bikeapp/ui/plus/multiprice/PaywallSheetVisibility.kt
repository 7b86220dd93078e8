/*
 * Shows the paywall sheet by setting its shared Compose visibility state to true.
 */
package com.cyrolix.bikeapp.ui.plus.multiprice

import androidx.compose.runtime.MutableState

internal fun showPaywallSheet(sheetVisibility: MutableState<Boolean>) {
  sheetVisibility.value = true
}
