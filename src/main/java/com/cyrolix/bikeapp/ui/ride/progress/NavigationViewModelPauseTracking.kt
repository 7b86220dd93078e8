/*
 * Runs ride-tracking actions against a NavigationViewModel. Three of the methods suspend until
 * trackingClient emits its first value, then call one of that client's optional callbacks; they do
 * nothing if the client or the callback is null. stopMocking and setNavigationInterstitialSeen
 * delegate to the model's services.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import tech.bralafen.tracking.TrackingInputEvent.BatterySaverWakeup

private class NavigationViewModelPauseTracking(
    private val model: NavigationViewModel,
) {
    suspend fun pauseCallback() {
        (model.trackingClient.first())?.pauseCallback?.invoke()
    }

    suspend fun stopMocking() {
        val rideServices = model.rideServices
        val application = model.application
        // NonCancellable lets stopMocking finish even if the calling coroutine is cancelled while
        // it runs.
        withContext(NonCancellable) { rideServices.stopMocking(application) }
    }

    suspend fun batterySaverWakeup() {
        // The event combines the clock's current time with the position the model held when this
        // line ran.
        model.trackingClient.first()?.onBatterySaverWakeupCallback?.invoke(
            BatterySaverWakeup(model.clock.now(), model.currentUserPosition)
        )
    }

    suspend fun resumeCallback() {
        model.trackingClient.first()?.resumeCallback?.invoke()
    }

    suspend fun setNavigationInterstitialSeen() = model.setNavigationInterstitialSeenUseCase()
}
