package tech.bralafen.navigation.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import tech.bralafen.navigation.base.navigation.NavigationConfig
import tech.bralafen.navigation.base.navigation.NavigationEvent
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.core.components.InstructionManager
import tech.bralafen.navigation.core.components.UserLocationManager

/**
 * Manager for navigation.
 * @param [provider] The source of the device rotation for the bearing of the marker and map.
 * @param [scope] A coroutine scope to be used to build the navigation graph in the background.
 * @param [config] The configuration for the navigation.
 */
internal class NavigationManager(
    provider: RotationProvider,
    scope: CoroutineScope,
    config: NavigationConfig,
) {

    /**
     * A manager for instructions and events that are generated from the navigation.
     */
    val instructionManager: InstructionManager = InstructionManager(scope, config)

    /**
     * A manager for the flow of locations from the source.
     */
    val locationManager: UserLocationManager = UserLocationManager(scope, config, provider)

    /**
     * A flow of additional notification events.
     */
    val additionalNotificationEvents: MutableSharedFlow<NavigationEvent> = MutableSharedFlow(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * A flow of reroute events.
     */
    val rerouteRequest: SharedFlow<NavigationEvent.RerouteRequest> =
        instructionManager.rerouteRequest

    /**
     * Start navigating the specified plan. Any state of a previous navigation is reset.
     */
    fun start(plan: RoutePlan) =
        instructionManager.start(plan)
}
