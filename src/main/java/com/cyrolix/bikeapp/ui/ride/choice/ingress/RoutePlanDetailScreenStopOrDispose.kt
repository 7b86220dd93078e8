package com.cyrolix.bikeapp.ui.ride.choice.ingress

import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult

/** Stop-or-dispose result that has nothing to release. */
class RoutePlanDetailScreenStopOrDispose : LifecycleStopOrDisposeEffectResult {
    /**
     * Nothing is acquired when the effect starts, so stopping or disposing has nothing to release.
     */
    override fun runStopOrDisposeEffect() {
    }
}
