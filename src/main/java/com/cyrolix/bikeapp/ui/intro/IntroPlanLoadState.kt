/*
 * Lists the states that loading a route plan in the intro can be in: idle, loading, a single plan
 * to preview, a choice among several plans with an optional highlighted plan id and text details,
 * or a planning error paired with how to recover from it.
 */
package com.cyrolix.bikeapp.ui.intro

import tech.bralafen.navigation.base.routing.RoutePlan
import com.cyrolix.bikeapp.routing.domain.RoutePlanningError
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap

sealed interface IntroPlanLoadState {

    data object Idle : IntroPlanLoadState

    data object Loading : IntroPlanLoadState

    data class Preview(
        val routePlan: RoutePlan,
    ) : IntroPlanLoadState

    data class RouteChoice(
        val routePlans: ImmutableList<*>,
        val highlightedRoutePlanId: String?,
        val textDetails: PersistentMap<*, *>,
    ) : IntroPlanLoadState

    data class Error(
        val errorCode: RoutePlanningError.ErrorCode,
        val recovery: IntroPlanFailureRecovery,
    ) : IntroPlanLoadState
}
