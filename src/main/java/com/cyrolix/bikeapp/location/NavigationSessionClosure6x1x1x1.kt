/*
 * Waits 50 ms, then emits a RerouteRequestedEvent on the session's additional notification events,
 * unless the rerouting job has completed and the flag reads true.
 */
package com.cyrolix.bikeapp.location

import java.util.concurrent.atomic.AtomicReference
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay
import tech.bralafen.navigation.base.navigation.NavigationNotificationEvent

class NavigationSessionClosure6x1x1x1(
    private val rerouting: Deferred<*>,
    private val throttled: AtomicReference<Boolean?>,
    private val session: NavigationSession
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // The wait gives a fast rerouting job time to finish and set the flag before the check. A
        // null or false flag still lets the event through.
        delay(50.toDuration(DurationUnit.MILLISECONDS))

        // Skip the event only when rerouting has already completed and the request was throttled
        if (!rerouting.isCompleted || throttled.get() != true) {
            session.navigationManager.additionalNotificationEvents.tryEmit(
                NavigationNotificationEvent.RerouteRequestedEvent
            )
        }
    }
}
