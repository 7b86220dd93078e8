/*
 * Chooses which route plan to highlight from a fresh plan list and wraps the plans the user has
 * not changed into a selected set. An existing selection skips all of this and is only highlighted
 * again.
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.location.PlanId

import kotlinx.collections.immutable.implementations.persistentOrderedSet.PersistentOrderedSet

import tech.bralafen.navigation.base.routing.RoutePlan

internal suspend fun RouteChoiceViewModel.activeRoutePlans(
    newPlans: List<RoutePlan>?,
    currentPlans: RoutePlanSelectedSet?,
    lastHighlighted: PlanId?,
    changedByUser: PersistentOrderedSet<PlanId>,
): RoutePlanSelectedSet? {
    if (currentPlans != null) {
        onRouteHighlighted(currentPlans.planId)
        return currentPlans
    }

    val plansIds = newPlans?.map { it.getPlanId() } ?: emptyList()
    val plans = newPlans?.filterNot { it.getPlanId() in changedByUser }

    // Keeps the last highlighted id only if it is still in the new list. For example, with ids [A,
    // B, C], changed {B} and last B, the index is 1, so A is picked, or C if A was also changed.
    var firstRoute = lastHighlighted?.takeIf { it in plansIds }
    if (firstRoute != null) {
        val index = plansIds.indexOf(firstRoute)
        // A route changed by the user is replaced by its nearest unchanged neighbour, preferring earlier ones
        if (changedByUser.contains(firstRoute)) {
            firstRoute =
                plansIds.subList(0, index)
                    .lastOrNull { it !in changedByUser }
                    ?: plansIds.subList(index + 1, plansIds.size)
                        .firstOrNull { it !in changedByUser }
        }
    }
    if (firstRoute == null) firstRoute = newPlans?.firstOrNull()?.getPlanId()
    if (firstRoute != null) {
        onRouteHighlighted(firstRoute)
        // A null new list gives null here, and the returned plans leave out every id the user
        // changed.
        return plans?.let {
            RoutePlanSelectedSet(
                plans = plans,
                planId = firstRoute,
                reversePlanId = null,
            )
        }
    }
    return null
}
