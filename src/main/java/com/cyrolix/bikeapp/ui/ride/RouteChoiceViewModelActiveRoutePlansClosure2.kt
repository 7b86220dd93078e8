package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.location.getPlanId
import kotlinx.collections.immutable.PersistentSet
import tech.bralafen.navigation.base.routing.RoutePlanSet

class RouteChoiceViewModelActiveRoutePlansClosure2(private val viewModel: RouteChoiceViewModel) :
  suspend (
    RoutePlanSet?,
    RouteChoiceViewModel.RoutePlanSelectedSet?,
    PlanId?,
    PersistentSet<PlanId>,
  ) -> RouteChoiceViewModel.RoutePlanSelectedSet? {

  override suspend fun invoke(
    routePlanSet: RoutePlanSet?,
    selectedSet: RouteChoiceViewModel.RoutePlanSelectedSet?,
    highlightedPlanId: PlanId?,
    lockedPlanIds: PersistentSet<PlanId>,
  ): RouteChoiceViewModel.RoutePlanSelectedSet? {
    // An existing selection wins unchanged; only its plan is highlighted again.
    if (selectedSet != null) {
      viewModel.onRouteHighlighted(selectedSet.planId)
      return selectedSet
    }
    val planIds = routePlanSet?.plans?.mapNotNull { it.getPlanId() } ?: emptyList()
    // Locked plans are dropped from the returned set, while the highlight search below still walks
    // all plan ids to keep positions.
    val unlockedPlans = routePlanSet?.plans?.filter { it.getPlanId() !in lockedPlanIds }

    // A locked highlighted plan falls back to the nearest unlocked plan before it, then after it
    val availablePlanId =
      if (highlightedPlanId != null && planIds.contains(highlightedPlanId)) {
        val index = planIds.indexOf(highlightedPlanId)
        // With ids [a, b, c] and b locked, a is tried first, then c; if every plan is locked this
        // yields null.
        if (lockedPlanIds.contains(highlightedPlanId)) {
          (index - 1 downTo 0).firstNotNullOfOrNull { i ->
            planIds[i].takeIf { it !in lockedPlanIds }
          }
            ?: (index + 1 until planIds.size).firstNotNullOfOrNull { i ->
              planIds[i].takeIf { it !in lockedPlanIds }
            }
        } else {
          highlightedPlanId
        }
      } else {
        null
      }

    // Without a usable highlight, the first plan is used even if it is locked.
    val planId = availablePlanId ?: routePlanSet?.plans?.firstOrNull()?.getPlanId()
    if (planId != null) {
      viewModel.onRouteHighlighted(planId)
      if (routePlanSet != null) {
        return RouteChoiceViewModel.RoutePlanSelectedSet(
          routePlanSet.copy(plans = unlockedPlans ?: emptyList()),
          planId,
          null,
        )
      }
    }
    // Null when there is no plan set or no plan carries an id.
    return null
  }
}
