/*
 * Handles a tap on a Mapbox map by opening the route choice preview in PlannedRidePreview mode,
 * built from the ride's response id, plan id, local id and the author flag.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import androidx.navigation.fragment.findNavController
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.safeNavigate
import com.cyrolix.bikeapp.data.model.PlannedRide
import com.cyrolix.bikeapp.ui.ride.RouteChoiceMode

class PlannedRideMapClickListener(
    private val fragment: PlannedRideFragment,
    private val plannedRide: PlannedRide,
    private val isAuthor: Boolean,
) : OnMapClickListener {

    /**
     * The click counts as consumed exactly when safeNavigate returns true, since its result is
     * handed back to the map.
     */
    override fun onMapClick(point: Point): Boolean {
        return fragment.findNavController().safeNavigate(
            R.id.action_routeChoicePreview,
            PlannedRideFragmentDirections.actionRouteChoicePreview(
                RouteChoiceMode.PlannedRidePreview(
                    plannedRide.responseId,
                    plannedRide.planId,
                    isAuthor,
                    plannedRide.id,
                ),
            ).arguments,
        )
    }
}
