/*
 * Emits, after the given delay, whether to show the paywall, unless the first unlocked-features
 * value already disables the popup.
 */
package com.cyrolix.bikeapp.ui.ride

import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

suspend fun RouteChoiceViewModel.paywallFlow(collector: FlowCollector<Boolean>, duration: Duration) {
    val isPremium = plusRepository.unlockedFeatures.first().hasNoPaywallPopup
    // No value is emitted then.
    if (isPremium) return

    delay(duration)
    collector.emit(paywallRepository.shouldShowPaywall())
}
