/*
 * Immutable value with response, plan and user ids and a per-meter rerouting limit.
 */
package tech.bralafen.navigation.routing

data class ReverseRoutingRequest(
    val responseId: String,
    val planId: String,

    val reroutingLimit: `ReroutingLimit$PerOriginalRouteMeter`,

    val userId: String
)
