/*
 * Waits until enough subscribers listen on the session's additional notification events, then
 * emits a custom notification event that carries the rerouting token.
 */
package com.cyrolix.bikeapp.location

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import tech.bralafen.navigation.base.navigation.NavigationNotificationEvent
import tech.bralafen.navigation.routing.BralafenReroutingToken

class NavigationSessionClosure7x1(
    private val session: NavigationSession,
    private val token: BralafenReroutingToken
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Wait until the event flow has more than one subscriber
        session.navigationManager.additionalNotificationEvents.subscriptionCount.first { it > 1 }
        // tryEmit does not suspend, so if the flow's buffer cannot take the event, the event is
        // dropped instead of waited on.
        session.navigationManager.additionalNotificationEvents.tryEmit(
            NavigationNotificationEvent.CustomNavigationNotificationEvent(token)
        )
    }
}
