/*
 * Title with optional description text for a route plan.
 */
package tech.bralafen.navigation.base.routing

data class RoutePlanTextDetails(
    val title: String,
    val description: String?
)
