/*
 * Bundles the has-selected-plan flag, the selected RoutePlan and the panel mode into one Triple;
 * only the flag must be non-null, because a null flag throws on the Boolean cast.
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.ui.ride.RouteChoiceViewModel.PanelMode

import kotlin.jvm.functions.Function4

import tech.bralafen.navigation.base.routing.RoutePlan

object RouteChoiceTripleFactory : Function4<Any?, Any?, Any?, Any?, Triple<Boolean, RoutePlan?, PanelMode?>> {

    override fun invoke(
        hasSelectedPlan: Any?,
        selectedPlan: Any?,
        panelMode: Any?,
        continuation: Any?,
    ): Triple<Boolean, RoutePlan?, PanelMode?> {
        return Triple(
            hasSelectedPlan as Boolean,
            selectedPlan as RoutePlan?,
            panelMode as PanelMode?,
        )
    }
}
