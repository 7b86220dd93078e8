package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.Serializable

/**
 * One route of a routing reply with the alternative plans found for it.
 */
@Serializable
data class RouteWire(
    val id: Int = 0,
    val plans: List<PlanWire> = emptyList(),
)
