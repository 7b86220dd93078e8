/*
 * Runs one action on a route point row when called as a plain function, finding the point in the
 * planner's route point list by its id rather than by row position. Action 0 builds typed targets
 * and navigates to the place chooser, while the other actions rewrite the list through a StateFlow
 * update.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.core.utils.ParcelableInt
import com.cyrolix.bikeapp.ui.main.explore.actions.RoutePointAdapter.RoutePointViewHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.slf4j.helpers.Util

/** Route point item action: 0 opens the place chooser, 1 removes the point, anything else clears it. */
class RoutePointActionLambda(val holder: RoutePointViewHolder, val place: RoutePointPlace, val action: Byte) :
    () -> Unit {

    override fun invoke() {
        val id = place.id
        // The cast throws unless the holder's listener carries a PlannerFragment in its handlers.
        val fragment = holder.routePointListener.handlers as PlannerFragment
        when (action.toInt()) {
            0 -> {
                val plannerViewModel = fragment.plannerViewModel
                // withIndex keeps each point's position for toTypedRouteTarget; target is null
                // when no point has this id, so routeTarget and locationType are then sent as
                // null.
                val target = plannerViewModel.routePointsInput.value
                    .withIndex()
                    .firstOrNull { it.value.id == id }
                    ?.let { plannerViewModel.toTypedRouteTarget(it) }
                val controller = Util.findFullscreenNavController(fragment)
                val allViewModel = fragment.plannerViewModel
                // Every point is converted, including the tapped one, so the chooser gets the
                // whole route.
                val targets = allViewModel.routePointsInput.value
                    .withIndex()
                    .map { allViewModel.toTypedRouteTarget(it) }
                controller.navigate(
                    MainGraphDirections.openPlaceChooser(
                        routeTarget = target?.routeTarget,
                        locationType = target?.type,
                        routePointId = ParcelableInt(id),
                        routePoints = targets.toTypedArray(),
                    )
                )
            }
            1 -> {
                // The first point (origin) is never removed
                fragment.plannerViewModel.routePointsInput.update { list ->
                    val index = list.indexOfFirst { it.id == id }
                    // For a list of size 3, index 1 or 2 passes, while index 0 (origin) and -1 (id
                    // not found) return the list unchanged.
                    if (index > 0 && index <= list.size - 1) list.removeAt(index) else list
                }
            }
            else -> {
                fragment.plannerViewModel.routePointsInput.update { list ->
                    val index = list.indexOfFirst { it.id == id }
                    // The slot is kept with a new input whose flow starts at null, so row count
                    // and order stay the same.
                    if (index >= 0) list.set(index, RoutePointInput(MutableStateFlow(null))) else list
                }
            }
        }
    }
}
