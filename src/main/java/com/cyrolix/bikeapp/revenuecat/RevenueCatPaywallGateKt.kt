/*
 * Decides whether a paywall can open by asking for an available offering within a time limit.
 */
package com.cyrolix.bikeapp.revenuecat

import com.cyrolix.bikeapp.purchase.PaywallPlacement
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.withTimeoutOrNull

val PAYWALL_PRECHECK_TIMEOUT = 1_500.toDuration(DurationUnit.MILLISECONDS)

/**
 * A timeout yields null, and `== true` then turns it into false.
 */
suspend fun RevenueCatService.canOpenPaywall(
    placement: PaywallPlacement,
    timeout: Duration,
): Boolean = withTimeoutOrNull(timeout) {
    hasAvailableOffering(placement)
} == true
