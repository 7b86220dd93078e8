/*
 * Reports pager page changes to the view model as highlighted routes. Each function collects the
 * pager's current page as a flow and passes the plan id found at that index to onRouteHighlighted.
 * One reads ids from a list of plan ids, the other from route choice items. Both suspend until
 * their coroutine is cancelled.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.cyrolix.bikeapp.location.PlanId
import kotlinx.collections.immutable.ImmutableList

private suspend fun RouteChoiceFragment.syncPages(
    pagerState: PagerState,
    pages: MutableState<List<PlanId>>,
) {
    snapshotFlow { pagerState.currentPage }
        .collect { page ->
            val planId = pages.value.getOrNull(page)

            if (planId != null) {
                routeChoiceViewModel.onRouteHighlighted(planId)
            }
        }
}

private suspend fun RouteChoiceFragment.syncItems(
    pagerState: PagerState,
    items: MutableState<ImmutableList<RouteChoiceItem>>,
) {
    snapshotFlow { pagerState.currentPage }
        .collect { page ->
            val item = items.value.getOrNull(page)

            if (item != null) {
                routeChoiceViewModel.onRouteHighlighted(item.routePlan.planId)
            }
        }
}
