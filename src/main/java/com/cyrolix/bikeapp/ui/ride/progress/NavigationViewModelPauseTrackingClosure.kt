/*
 * Runs one of five tracking actions against a NavigationViewModel, selected by the integer given
 * at construction; the scope argument is not used. Three branches suspend until the model's
 * trackingClient flow yields its first value, then call that client, skipping the call when the
 * client or callback is null.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import com.cyrolix.bikeapp.location.RideServicesStopMockingClosure2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import tech.bralafen.tracking.TrackingInputEvent

// classId picks the action: 0 pause, 1 stop mocking, 2 battery saver wakeup, 3 resume, otherwise mark interstitial seen.
class NavigationViewModelPauseTrackingClosure(
    private val model: NavigationViewModel,
    private val classId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (classId) {
            0 -> model.trackingClient.first()?.pauseCallback?.invoke()
            // Stopping mocking runs under NonCancellable so it completes even if the calling
            // coroutine is cancelled.
            1 -> withContext(
                NonCancellable,
                RideServicesStopMockingClosure2(model.application, model.rideServices, 2),
            )
            2 -> {
                // With no client, the wakeup is dropped; otherwise the event carries the clock's
                // time and the position kept by the marker closure.
                val api = model.trackingClient.first() ?: return
                val event = TrackingInputEvent.BatterySaverWakeup(
                    model.clock.now(),
                    model.currentUserPosition,
                )
                api.onBatterySaverWakeupCallback(event)
            }
            3 -> model.trackingClient.first()?.resumeCallback?.invoke()
            else -> model.setNavigationInterstitialSeenUseCase()
        }
    }
}
