/*
 * Observes planner LiveData and, depending on classId, reacts to a Boolean, a Vehicle or a list of
 * trip locations. The Vehicle branch sets the bike type icon, title and description. The location
 * branch rewrites the tripPoints of the plan specification held in plannerViewModel, then rebuilds
 * one closable chip per location and shows a hint when the list is empty.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.chip.Chip
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.setGone
import com.cyrolix.bikeapp.data.model.TripLocation
import com.cyrolix.bikeapp.data.model.Vehicle
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.TargetLocation
import com.cyrolix.bikeapp.ui.user.ProfileActivityExternalSyntheticLambda12
import com.cyrolix.bikeapp.ui.user.bike.BikeUtils

class PlannerFragmentExternalSyntheticLambda11(
    private val fragment: PlannerFragment,
    private val classId: Int
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (classId) {
            0 -> {
                val value = o as Boolean
                value
            }
            1 -> {
                val vehicle = o as Vehicle
                val binding = fragment.binding
                binding.ivBikeType.setImageResource(
                    BikeUtils.getModeOfTransportIcon(vehicle.type)
                )
                val bikeName = BikeUtils.getModeOfTransportName(vehicle.type)
                val typeName = vehicle.name
                // A named vehicle shows its own name as the title and the type name below it; an
                // unnamed one shows the type name as the title and hides the description.
                if (typeName != null) {
                    val binding = fragment.binding
                    binding.tvBikeType.text = typeName
                    val binding2 = fragment.binding
                    binding2.tvBikeTypeDescription.setText(bikeName)
                    val binding3 = fragment.binding
                    binding3.tvBikeTypeDescription.visibility = View.VISIBLE
                } else {
                    val binding = fragment.binding
                    binding.tvBikeType.setText(bikeName)
                    val binding2 = fragment.binding
                    binding2.tvBikeTypeDescription.setGone()
                }
            }
            else -> {
                val locations = o as List<TripLocation>
                val plannerViewModel = fragment.plannerViewModel
                val checkedMlvPlanSpec = plannerViewModel._planSpec
                // Throws if the plan specification has not been set yet, so locations must not
                // arrive before it.
                val planSpec = checkedMlvPlanSpec.getValue()!!
                val waypoints = planSpec.waypoints.toMutableList()
                // tripPoints ends up holding exactly the TargetLocations built from locations,
                // each with a null id; because it is a set, equal entries collapse to one.
                val tripPoints = HashSet(planSpec.tripPoints)
                val tripPointSet =
                    locations.mapTo(mutableSetOf()) { TargetLocation(it, null) }
                tripPoints.clear()
                tripPoints.addAll(tripPointSet)
                // Every field is copied from the old spec except tripPoints, which becomes a list
                // made from the new set, and waypoints, which is a fresh copy.
                val planSpec2 = PlanSpecification(
                    planSpec.origin,
                    planSpec.destination,
                    waypoints,
                    planSpec.previousResponseId,
                    planSpec.previousPlanId,
                    planSpec.bikeType,
                    planSpec.avoidTraffic,
                    planSpec.avoidClimbs,
                    planSpec.avoidSurface,
                    planSpec.avoidPavement,
                    planSpec.avoidStairs,
                    planSpec.avoidOneWays,
                    planSpec.extraSafe,
                    planSpec.bikeSharingProvidersIds,
                    planSpec.modeSelector,
                    planSpec.combineWithPT,
                    planSpec.tripId,
                    planSpec.planForTimestamp,
                    planSpec.desiredLengthMeters,
                    planSpec.optimizeWaypointOrder,
                    ArrayList(tripPoints),
                    planSpec.route,
                )
                // Setting the value notifies the observers of _planSpec with the rebuilt spec.
                checkedMlvPlanSpec.setValue(planSpec2)
                // An empty list clears the chips and shows the hint; otherwise the hint becomes
                // INVISIBLE, which keeps its layout space, and the chips are rebuilt from scratch.
                if (locations.isEmpty()) {
                    val binding = fragment.binding
                    binding.chipGroup.removeAllViews()
                    val binding2 = fragment.binding
                    binding2.chipHint.visibility = View.VISIBLE
                } else {
                    val binding = fragment.binding
                    binding.chipHint.visibility = View.INVISIBLE
                    val binding2 = fragment.binding
                    binding2.chipGroup.removeAllViews()
                    for (location in locations) {
                        val from = LayoutInflater.from(fragment.requireContext())
                        val binding3 = fragment.binding
                        // Inflated against chipGroup to get layout parameters but not attached,
                        // because addView below attaches it.
                        val chip = from.inflate(R.layout.visit_chip, binding3.chipGroup, false) as Chip
                        chip.text = location.name
                        // The close icon is handled by ProfileActivityExternalSyntheticLambda12,
                        // given this fragment and location.
                        chip.setOnCloseIconClickListener(
                            ProfileActivityExternalSyntheticLambda12(
                                fragment,
                                location
                            )
                        )
                        val binding4 = fragment.binding
                        binding4.chipGroup.addView(chip)
                    }
                }
            }
        }
    }
}
