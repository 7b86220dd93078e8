/*
 * Turns one result of a group ride location fetch into a state emitted on the collector. A failure
 * ends the session, and a success becomes Joining, Joined or Preview depending on the stored Input
 * and the session id. The Preview path builds the route plan choices and may first reset the
 * model's selected route plan.
 */
package com.cyrolix.bikeapp.ui.ride.choice.grouprides

import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.repository.UserLocation
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

class GroupRideViewModelStateClosure4x1(
    private val collector: FlowCollector<Any?>,
    private val input: Input,
    private val id: String,
    private val model: GroupRideViewModel,
) : suspend (ApiResult<List<UserLocation>>) -> Unit {

    override suspend fun invoke(listOfLocations: ApiResult<List<UserLocation>>) {
        return when (listOfLocations) {
            is ApiFailure -> {
                // Any failure, whatever its cause, emits GroupRideSessionEnded and nothing else.
                collector.emit(GroupRideSessionEnded)
            }
            is ApiSuccess -> {
                val trackingActive = input.tracking != null
                val destination = input.navigation?.planId
                val locationSharing = input.locationSharing
                // Joining is checked first, so it wins even when the sharing session already
                // matches id.
                if (input.joining) {
                    val success = GroupRideSuccess.Joining(id, listOfLocations.data.toImmutableList(), trackingActive)
                    collector.emit(success)
                } else if (locationSharing != null && locationSharing.sessionId == id) {
                    val success = GroupRideSuccess.Joined(id, listOfLocations.data.toImmutableList(), trackingActive)
                    collector.emit(success)
                } else {
                    // Plans are ordered with the user's own destination first, then riders nearest
                    // first, then None only when there is no destination and the list is not
                    // empty. For example, with no destination and riders A and B, the plans are
                    // OtherUser A, OtherUser B, None; with no riders they are empty.
                    val plans = buildList {
                        if (destination != null) {
                            add(AvailableRoutePlan.CurrentUser(destination))
                        }

                        // Riders lacking a planId or a nickname are left out of the choices.
                        listOfLocations.data.sortedBy(UserLocation::distance)
                            .mapNotNull { userLocation ->
                                val planId = userLocation.planId
                                val nickname = userLocation.nickname
                                if (planId != null && nickname != null) {
                                    this.add(
                                        AvailableRoutePlan.OtherUser(
                                            id = planId,
                                            nickname = nickname
                                        )
                                    )
                                } else {
                                    null
                                }
                            }

                        // isNotEmpty checks the list being built here, not the fetched locations.
                        if (destination == null && isNotEmpty()) {
                            add(AvailableRoutePlan.None)
                        }
                    }.toImmutableList()

                    val selectedPlan = input.selectedRoutePlan
                    // If the stored choice is not among the new plans, the model is moved to the
                    // first plan, or to None when there are no plans.
                    if (!plans.orEmpty().contains(selectedPlan)) {
                        val first = plans.firstOrNull() ?: AvailableRoutePlan.None
                        model.selectedRoutePlan.value = first

                        // Suspends so other coroutines can run after the model's value changes and
                        // before the Preview is emitted.
                        yield()
                    }

                    val success = GroupRideSuccess.Preview(
                        id,
                        listOfLocations.data.toImmutableList(),
                        trackingActive,
                        plans,
                        selectedPlan
                    )
                    collector.emit(success)
                }
            }
        }
    }
}
