/*
 * Dispatches three planner button clicks chosen by classId. Value 0 opens the vehicle type
 * selector dialog, 1 reverses the planned route, and any other value opens the group picker popup.
 * The reverse action rewrites two pieces of PlannerViewModel state together, the routePointsInput
 * list and the PlanSpecification held in _planSpec, so the points on screen and the plan stay in
 * step. _isRoute chooses between two reversals: a full one that swaps origin and destination, or
 * one that keeps both ends fixed and flips only the stops between them. Dialogs are shown on the
 * fragment's parentFragmentManager.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.TargetLocation
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.GroupPopupFragment
import com.cyrolix.bikeapp.ui.user.vehicle.VehicleTypeSelectorFragment
import java.util.Objects

/**
 * classId is fixed at construction and selects the branch in onClick, so values other than 0 and 1
 * all fall through to the group picker.
 */
class PlannerFragmentLambda6(val fragment: PlannerFragment, val classId: Int) :
    View.OnClickListener {
    public override fun onClick(v: View) {
        when (this.classId) {
            0 -> {
                // The dialog is tagged with the selector class's simple name, so it can be found
                // again by that tag in the parent fragment manager.
                VehicleTypeSelectorFragment.Companion.getInstance(true)
                    .show(
                        fragment.parentFragmentManager,
                        VehicleTypeSelectorFragment::class.simpleName
                    )
            }
            1 -> {
                val plannerViewModel = fragment.plannerViewModel
                // _isRoute must hold a value here, because a null value makes !! throw
                // NullPointerException.
                if (plannerViewModel._isRoute.value!!) {
                    // Reverse the whole route: points, waypoints, and swap origin with destination
                    plannerViewModel.routePointsInput.value =
                        plannerViewModel.routePointsInput.value?.reversed()
                    val data = plannerViewModel._planSpec
                    // requireNonNull throws if no plan specification is set, so _planSpec must be
                    // filled before this click.
                    val planSpecification = Objects.requireNonNull<Any>(data.value) as PlanSpecification
                    ArrayList<Any>()
                    LinkedHashSet<Any>()
                    val origin = planSpecification.origin
                    val destination = planSpecification.destination
                    // toMutableList copies the waypoints, so reversing the copy leaves the old
                    // specification's list untouched.
                    val list = planSpecification.waypoints.toMutableList()
                    // list2 is the same list object as list, so list2.reverse() below also
                    // reverses what is later passed as list.
                    val list2 = list
                    val previousResponseId = planSpecification.previousResponseId
                    val previousPlanId = planSpecification.previousPlanId
                    val bikeType = planSpecification.bikeType
                    val avoidTraffic = planSpecification.avoidTraffic
                    val avoidClimbs = planSpecification.avoidClimbs
                    val avoidSurface = planSpecification.avoidSurface
                    val avoidPavement = planSpecification.avoidPavement
                    val avoidStairs = planSpecification.avoidStairs
                    val avoidOneWays = planSpecification.avoidOneWays
                    val extraSafe = planSpecification.extraSafe
                    val bikeSharingProvidersIds = planSpecification.bikeSharingProvidersIds
                    val modeSelector = planSpecification.modeSelector
                    val combineWithPT = planSpecification.combineWithPT
                    val tripId = planSpecification.tripId
                    val planForTimestamp = planSpecification.planForTimestamp
                    val desiredLengthMeters = planSpecification.desiredLengthMeters
                    val optimizeWaypointOrder = planSpecification.optimizeWaypointOrder
                    // tripPoints are copied into a list that keeps their original order and any
                    // duplicates.
                    val set = ArrayList(planSpecification.tripPoints)
                    val route = planSpecification.route
                    list2.reverse()
                    // Destination and origin are passed in swapped positions, and every other
                    // field is carried over. Example: origin A, waypoints [W1, W2] and destination
                    // B become origin B, waypoints [W2, W1] and destination A.
                    data.value = PlanSpecification(
                        destination,
                        origin,
                        list,
                        previousResponseId,
                        previousPlanId,
                        bikeType,
                        avoidTraffic,
                        avoidClimbs,
                        avoidSurface,
                        avoidPavement,
                        avoidStairs,
                        avoidOneWays,
                        extraSafe,
                        bikeSharingProvidersIds,
                        modeSelector,
                        combineWithPT,
                        tripId,
                        planForTimestamp,
                        desiredLengthMeters,
                        optimizeWaypointOrder,
                        ArrayList(set),
                        route
                    )
                } else {
                    // Keep the first and last points in place and reverse the stops in between
                    val value = plannerViewModel.routePointsInput.value
                    // Both end locations are read before the list is replaced. Either one is null
                    // when the list is empty or when that point has no location set.
                    val targetLocation = value?.firstOrNull()?.location?.value
                    val value2 = plannerViewModel.routePointsInput.value
                    val lastOrNull = value2?.lastOrNull()?.location?.value
                    val routePointsInput = plannerViewModel.routePointsInput
                    // Reverses the list, then puts fresh RoutePointInput objects with the original
                    // end locations back at both ends. Example: [A, B, C, D] reverses to [D, C, B,
                    // A], then index 0 gets A and the last index gets D, giving [A, C, B, D]. The
                    // end entries are new objects with new MutableLiveData instances, so anything
                    // observing the old end entries does not see later changes.
                    routePointsInput.value = routePointsInput.value?.reversed()?.toMutableList()
                        ?.apply {
                            if (this.size > 0) {
                                this[0] = RoutePointInput(location = MutableLiveData<TargetLocation>(targetLocation))
                                this[this.size - 1] =
                                    RoutePointInput(location = MutableLiveData<TargetLocation>(lastOrNull))
                            }
                        }
                    val data2 = plannerViewModel._planSpec
                    val planSpecification2 =
                        Objects.requireNonNull<Any>(data2.value) as PlanSpecification
                    ArrayList<Any>()
                    LinkedHashSet<Any>()
                    val origin2 = planSpecification2.origin
                    val destination2 = planSpecification2.destination
                    // Only the waypoint order changes in this branch, and origin and destination
                    // go back in their original positions.
                    val list3 = planSpecification2.waypoints.toMutableList()
                    val list4 = list3
                    val previousResponseId2 = planSpecification2.previousResponseId
                    val previousPlanId2 = planSpecification2.previousPlanId
                    val bikeType2 = planSpecification2.bikeType
                    val avoidTraffic2 = planSpecification2.avoidTraffic
                    val avoidClimbs2 = planSpecification2.avoidClimbs
                    val avoidSurface2 = planSpecification2.avoidSurface
                    val avoidPavement2 = planSpecification2.avoidPavement
                    val avoidStairs2 = planSpecification2.avoidStairs
                    val avoidOneWays2 = planSpecification2.avoidOneWays
                    val extraSafe2 = planSpecification2.extraSafe
                    val bikeSharingProvidersIds2 = planSpecification2.bikeSharingProvidersIds
                    val modeSelector2 = planSpecification2.modeSelector
                    val combineWithPT2 = planSpecification2.combineWithPT
                    val tripId2 = planSpecification2.tripId
                    val planForTimestamp2 = planSpecification2.planForTimestamp
                    val desiredLengthMeters2 = planSpecification2.desiredLengthMeters
                    val optimizeWaypointOrder2 = planSpecification2.optimizeWaypointOrder
                    // This is the same list copy as in the full reversal: trip points keep their
                    // order and any duplicates.
                    val set2 = ArrayList(planSpecification2.tripPoints)
                    val route2 = planSpecification2.route
                    list4.reverse()
                    data2.value = PlanSpecification(
                        origin2,
                        destination2,
                        list3,
                        previousResponseId2,
                        previousPlanId2,
                        bikeType2,
                        avoidTraffic2,
                        avoidClimbs2,
                        avoidSurface2,
                        avoidPavement2,
                        avoidStairs2,
                        avoidOneWays2,
                        extraSafe2,
                        bikeSharingProvidersIds2,
                        modeSelector2,
                        combineWithPT2,
                        tripId2,
                        planForTimestamp2,
                        desiredLengthMeters2,
                        optimizeWaypointOrder2,
                        ArrayList(set2),
                        route2
                    )
                }
            }
            else -> {
                // When the popup is dismissed, PlannerFragmentInitGroupPicker11 is called with
                // this fragment, and the popup is shown without a tag.
                val groupPopupFragment = GroupPopupFragment()
                groupPopupFragment.onDismissListener =
                    PlannerFragmentInitGroupPicker11(fragment)
                groupPopupFragment.show(fragment.parentFragmentManager, null as String?)
            }
        }
    }
}
