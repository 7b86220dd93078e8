package tech.bralafen.navigation.base.navigation

import tech.bralafen.navigation.base.routing.ReroutingRequest
import tech.bralafen.navigation.base.routing.Waypoint

/**
 * Events that a running navigation sends out.
 */
sealed class NavigationEvent {
    /** The next instruction to show or announce. */
    data class Instruction(val instruction: InstructionEvent) : NavigationEvent()

    /**
     * The rider left the plan (or passed the destination) and a new route is wanted from the
     * rerouting token, with the points ridden so far.
     */
    data class RerouteRequest(
        val token: ReroutingRequest,
        val history: List<Waypoint>,
        val destinationAlreadyReached: Boolean,
        val distanceFromRoutePlan: Double?,
    ) : NavigationEvent()
}
