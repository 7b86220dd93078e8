package com.cyrolix.bikeapp.ui.plus.revenuecat

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The paywall host screen: RevenueCat's own paywall is a separate activity, so this screen shows
 * the flow's state around it (loading, waiting for activation, failure with retry and close) in
 * a centred card.
 */
@Composable
fun RevenueCatPaywallScreen(
    state: RevenueCatPaywallState,
    onRetry: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier.padding(24.dp), contentAlignment = Alignment.Center) {
        AnimatedContent(state) { shown ->
            // Tag 0: the state inside a card.
            with(RevenueCatPaywallStateContent(shown, onRetry, onClose, 0)) { cardContent() }
        }
    }
}
