/*
 * Handles a click on one route plan: id 0 opens the clothing guide for that plan, and any other id
 * makes it the selected route and closes the details screen.
 */
package com.cyrolix.bikeapp.ui.ride

import android.view.View
import retrofit2.ParameterHandler
import tech.bralafen.navigation.base.routing.RoutePlan

class RouteDetailsPlanClickListener(
    private val fragment: RouteDetailsFragment,
    private val plan: RoutePlan,
    private val id: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (id) {
            ID_CLOTHING_GUIDE -> {
                // The guide needs the current response id together with the plan's id; with no
                // response id yet, the click does nothing.
                val responseId = fragment.planViewModel.responseId.value ?: return
                ParameterHandler.findNavController(fragment).safeNavigate(
                    RouteDetailsFragmentDirections.showFlavorClothingGuideFragment(
                        responseId,
                        plan.id,
                    ),
                )
            }
            else -> {
                // The plan is reported as selected before the screen is dismissed.
                fragment.routeChoiceViewModel.onRouteSelected(plan)
                fragment.dismissInternal(false, false)
            }
        }
    }

    companion object {
        protected const val ID_CLOTHING_GUIDE = 0
    }
}
