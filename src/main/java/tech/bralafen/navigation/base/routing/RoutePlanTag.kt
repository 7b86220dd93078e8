package tech.bralafen.navigation.base.routing

/**
 * A tag that describes a route plan, e.g. its type or profile, as given by the routing service.
 */
data class RoutePlanTag(
    val key: String,
    val value: String,
)
