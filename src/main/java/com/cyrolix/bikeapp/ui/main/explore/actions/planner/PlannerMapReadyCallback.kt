/*
 * Once the map is ready, requests the style through TripDetailStyleCallback and then eases the
 * camera over the plan's places. If the plan has no origin but a current location is known, a
 * local copy of the plan takes that location as origin, so the framing includes it. The planSpec
 * passed in stays as it is. Two or more places are fitted inside bounds; otherwise a single point
 * is centered.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.cyrolix.bikeapp.core.data.model.BaseLocation
import com.cyrolix.bikeapp.core.data.model.SimpleLocation
import com.cyrolix.bikeapp.core.utils.toPx
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.TargetLocation
import com.cyrolix.bikeapp.ui.user.trips.TripDetailStyleCallback

class PlannerMapReadyCallback(
    private val pair: Pair<*, SimpleLocation?>,
    private val planSpec: PlanSpecification,
    private val fragment: PlannerMapFragment,
) : OnMapReadyCallback {
    override fun onMapReady(mapboxMap: MapboxMap) {
        // Only the second element of the pair is read; the first is never used.
        val current = pair.second
        mapboxMap.getStyle(TripDetailStyleCallback(fragment, planSpec, current))

        var spec = planSpec
        // Without an origin, the current location becomes the origin
        if (spec.origin == null && current != null) {
            val origin = TargetLocation.wrapNoDb(current)
            spec = PlanSpecification(
                origin,
                // When not planning a route, the destination is the origin as well
                if (!spec.route) origin else spec.destination,
                spec.waypoints.toMutableList(),
                spec.previousResponseId,
                spec.previousPlanId,
                spec.bikeType,
                spec.avoidTraffic,
                spec.avoidClimbs,
                spec.avoidSurface,
                spec.avoidPavement,
                spec.avoidStairs,
                spec.avoidOneWays,
                spec.extraSafe,
                spec.bikeSharingProvidersIds,
                spec.modeSelector,
                spec.combineWithPT,
                spec.tripId,
                spec.planForTimestamp,
                spec.desiredLengthMeters,
                spec.optimizeWaypointOrder,
                ArrayList(spec.tripPoints),
                spec.route,
            )
        }

        val allPlaces: List<TargetLocation> = spec.allPlaces
        val update = when {
            allPlaces.size > 1 -> {
                // Padding goes left, top, right, bottom: if toPx returns 64, the left and right
                // get 128 px and the top and bottom 192 px.
                val margin = fragment.requireContext().toPx(32)
                val bounds = LatLngBounds.Builder()
                    .includes(allPlaces.map { LatLng(it.lat, it.lon) })
                    .build()
                CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    margin * 2,
                    margin * 3,
                    margin * 2,
                    margin * 3,
                )
            }

            else -> {
                // With one place the camera centers on it; with none it falls back to the last
                // stored location, both at zoom 14.
                val location: BaseLocation = allPlaces.firstOrNull() ?: fragment.locationPreferences.lastLocation
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(location.lat, location.lon),
                    14.0,
                )
            }
        }

        // Animates over 300 ms instead of jumping.
        mapboxMap.easeCamera(update, 300)
    }
}
