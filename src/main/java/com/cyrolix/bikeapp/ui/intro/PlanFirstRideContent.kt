/*
 * Four exclusive states for planning the first ride; every state except Loading carries the
 * matching IntroPlanLoadState data.
 */
package com.cyrolix.bikeapp.ui.intro

sealed interface PlanFirstRideContent {
    data object Loading : PlanFirstRideContent

    /**
     * A null planningError means the input flow shows no error.
     */
    data class InputFlow(val planningError: IntroPlanLoadState.Error?) : PlanFirstRideContent

    data class RouteChoice(val routeChoice: IntroPlanLoadState.RouteChoice) : PlanFirstRideContent

    data class NavigationPreview(val preview: IntroPlanLoadState.Preview) : PlanFirstRideContent
}
