/*
 * Decides, for each reroute request, whether automatic rerouting applies. When it does, it
 * supplies a provider that throttles requests and stores each new plan as the current navigation.
 * startNavigation builds one instance per navigation, from that navigation's CurrentNavigation.
 */
package com.cyrolix.bikeapp.location

import kotlinx.coroutines.flow.first
import tech.bralafen.navigation.base.routing.ReroutingProvider
import tech.bralafen.navigation.routing.ThrottledBralafenReroutingProvider
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

internal class NavigationServiceRerouting(
    private val service: NavigationService,
    current: CurrentNavigation,
) {

    /**
     * Distance limit example: a configured 0 or -50 becomes infinity, while 300 stays 300.
     */
    val throttledProvider =
        ThrottledBralafenReroutingProvider(
            service.bralafenRoutingProvider,
            // A non-positive configured distance means no limit
            service.unifiedConfigManager.get<Double>("rerouting_max_distance_from_route")
                .takeIf { it > 0 } ?: Double.POSITIVE_INFINITY,
            5.seconds,
            5.minutes,
            5.minutes,
        )
    private val provider: ReroutingProvider =
        NavigationServiceReroutingProvider(
            rerouting = this,
            service = service,
            current = current,
        )

    /**
     * The setting is read again on every request, so toggling it affects the next reroute.
     */
    suspend operator fun invoke(): ReroutingProvider? {
        return if (
            service.uiDataStore.automaticReroutingFlow().first()
        ) {
            provider
        } else {
            null
        }
    }
}
