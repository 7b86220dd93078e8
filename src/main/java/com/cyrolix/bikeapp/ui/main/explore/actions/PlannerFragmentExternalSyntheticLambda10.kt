/*
 * Observes planner LiveData and, depending on classId, either syncs the route point list with its
 * adapter or rebuilds the bike-sharing toggles. Branch 0 maps the number of intermediate stops to
 * a waypoint state on the fragment, then replaces the adapter's places only when the id sequence
 * differs. The other branch finds a direction zone from the emitted place or the last known
 * location, then fills bikeSharingBox with one toggle per provider in that zone.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import androidx.lifecycle.Observer
import com.squareup.picasso.Picasso
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.pojos.TargetLocation
import com.cyrolix.bikeapp.ui.main.explore.views.PlannerToggleView
import com.cyrolix.bikeapp.ui.main.guide.OldGuideFragmentExternalSyntheticLambda3

class PlannerFragmentExternalSyntheticLambda10(
    private val fragment: PlannerFragment,
    private val classId: Int
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (classId) {
            0 -> {
                val routePoints = o as List<RoutePointPlace>
                // The route points include the origin and the destination
                val intermediateStops = routePoints.size - 2
                // Two points give 0 stops and five give 3; zero or fewer, exactly one, two to
                // nine, and ten or more stops select the four states, so 12 points reach the
                // maximum.
                if (intermediateStops <= 0) {
                    fragment.setNoWaypoints()
                } else if (intermediateStops == 1) {
                    fragment.setOneWaypoint()
                } else if (intermediateStops in 2..9) {
                    fragment.setSeveralWaypoints()
                } else {
                    fragment.setMaxWaypoints()
                }
                val routePointsAdapter = fragment.routePointAdapter
                val routePointList = routePointsAdapter.places
                // The list counts as changed when the sizes differ or any position holds a
                // different id. The fold yields true only if every id matches, so an identical
                // list skips the reload.
                val routePointsChanged =
                    routePointList.size != routePoints.size
                            || routePointList.foldIndexed(true) { index, acc, routePointPlace ->
                        acc && routePoints[index].id == routePointPlace.id
                    }.not()
                if (routePointsChanged) {
                    // Before the list is replaced, the old places' resources and the dragging data
                    // lose the observers tied to the adapter's lifecycle owner.
                    for (routePointPlace in routePointsAdapter.places) {
                        routePointPlace.resource.removeObservers(routePointsAdapter.lifecycleOwner)
                    }
                    routePointsAdapter.dragging.removeObservers(
                        routePointsAdapter.lifecycleOwner,
                    )
                    routePointsAdapter.places = routePoints
                    routePointsAdapter.notifyDataSetChanged()
                }
            }
            else -> {
                // Only a Success holding a Place gives a target; any other Resource, or null,
                // falls back to the last stored location.
                val place = (o as Resource<*>? as? Success<*>?)?.data as Place?
                val locationOfPlace = place?.let { TargetLocation(it.location, it.id) }
                val latestLocation = locationOfPlace ?: fragment.locationPreferences.lastLocation
                val zone = fragment.zonesChecker.directionZones.firstOrNull {
                    it.boundingBox.inside(latestLocation)
                } ?: return
                val ridePreferences = fragment.ridePreferences
                val selectedBikeSharingProviders = ridePreferences
                    .getSelectedBikeSharingProviders(zone)
                val context = fragment.requireContext()
                val binding = fragment.binding
                // Cleared first so that repeated emissions do not stack toggles.
                binding.bikeSharingBox.removeAllViews()
                for (operator in zone.bikeSharingProviders) {
                    val view = PlannerToggleView(context)
                    val picasso = Picasso.with(context)
                    picasso.load(operator.getOperatorLogoURL()).into(view.getIconView(), null)
                    val text = context.getString(
                        R.string.use_bike_sharing_provider, operator.getOperatorName(),
                    )
                    view.setText(text)
                    view.setChecked(
                        selectedBikeSharingProviders.selectedProviderIds
                            .contains(operator.getOperatorId())
                    )
                    view.setOnClickListener(
                        OldGuideFragmentExternalSyntheticLambda3(
                            fragment,
                            operator,
                            zone
                        )
                    )
                    val binding = fragment.binding
                    binding.bikeSharingBox.addView(view)
                }
            }
        }
    }
}
