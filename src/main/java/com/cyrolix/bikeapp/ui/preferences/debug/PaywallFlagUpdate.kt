/*
 * Suspending helpers that write a Boolean to the paywall store through updateData, tagged by a
 * fixed leading byte in TimePickerLambda28.
 */
package com.cyrolix.bikeapp.ui.preferences.debug

import androidx.compose.material3.TimePickerLambda28
import com.cyrolix.bikeapp.preferences.PaywallDataStore

suspend fun updatePaywallFlag2(store: PaywallDataStore, v: Boolean) {
    updateData(store, TimePickerLambda28(2.toByte(), v))
}

suspend fun updatePaywallFlag3(store: PaywallDataStore, v: Boolean) {
    updateData(store, TimePickerLambda28(3.toByte(), v))
}
