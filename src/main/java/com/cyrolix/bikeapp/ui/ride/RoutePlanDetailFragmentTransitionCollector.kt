package com.cyrolix.bikeapp.ui.ride

import androidx.compose.ui.platform.ComposeView

// The transition flow never completes, so this suspends until the calling coroutine is cancelled.
internal suspend fun RoutePlanDetailFragment.collectTransitions(composeView: ComposeView) {
    // Each transition is handled in order, and the next one is not taken until onTransition
    // returns for the current one.
    viewModel.transition.collect { transition -> onTransition(composeView, transition) }
}
