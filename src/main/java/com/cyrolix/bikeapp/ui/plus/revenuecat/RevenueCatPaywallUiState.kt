/*
 * Immutable value holding the paywall screen's two waiting flags, its retry action and an optional
 * string-resource error message.
 */
package com.cyrolix.bikeapp.ui.plus.revenuecat

import androidx.annotation.StringRes

data class RevenueCatPaywallUiState(
    val loadingOffering: Boolean,
    val waitingForBackendActivation: Boolean,
    val retryAction: RetryAction,
    @param:StringRes val errorMessageResId: Int?,
)
