/*
 * Wraps four planner-map actions in one Function0, chosen by an integer id. Id 0 returns the
 * fragment's factory, id 1 builds map padding from dimension resources, and id 2 opens the layer
 * switcher. Any other id launches a coroutine in the view lifecycle scope.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import android.os.Bundle
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import com.mapbox.maps.EdgeInsets
import com.cyrolix.bikeapp.R
import kotlinx.coroutines.launch

/** Actions of the planner map, the one to run is selected by [id]. */
class PlannerMapFragmentAction(
    private val fragment: PlannerMapFragment,
    private val id: Int,
) : Function0<Any> {
    override fun invoke(): Any =
        when (id) {
            0 -> fragment.factory
            1 -> {
                val horizontal =
                    fragment.resources.getDimension(R.dimen.default_map_padding_horizontal).toDouble()
                val vertical =
                    fragment.resources.getDimension(R.dimen.default_map_padding_vertical).toDouble()
                // Mapbox EdgeInsets takes top, left, bottom and right, so the vertical dimension
                // pads top and bottom and the horizontal dimension pads left and right.
                EdgeInsets(vertical, horizontal, vertical, horizontal)
            }
            2 -> {
                val controller = fragment.findNavController()
                val bundle = Bundle()
                bundle.putBoolean("showMapObjectLayers", false)
                controller.navigate(R.id.openLayerSwitcher, bundle, null)
            }
            else -> {
                // The view lifecycle scope cancels this work when the fragment's view is
                // destroyed. Unit is returned explicitly because launch itself returns a Job.
                fragment.viewLifecycleOwner.lifecycle.coroutineScope.launch(
                    block = PlannerMapFragmentLambda8(fragment, 2),
                )
                Unit
            }
        }
}
