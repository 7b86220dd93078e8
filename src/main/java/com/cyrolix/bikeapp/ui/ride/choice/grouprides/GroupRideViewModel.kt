/*
 * Builds the group ride screen state. It combines the datastore's current location sharing,
 * tracking and navigation with two local flows, the joining flag and the selected plan. For each
 * combined Input it observes the group ride's member list. Because transformLatest is used, any
 * input change cancels the running observation and starts a new one. A failure ends the session. A
 * success becomes Joining, Joined or Preview. In Preview the code can write back to
 * selectedRoutePlan, which re-enters the combine and restarts observation.
 */
package com.cyrolix.bikeapp.ui.ride.choice.grouprides

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.repository.LocationSharingManager
import com.cyrolix.bikeapp.location.RideDatastore
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.yield

class GroupRideViewModel(
    private val mapStyle: GetMapStyleUseCase,
    private val manager: LocationSharingManager,
    private val rideDatastore: RideDatastore,
    application: Application
) : AndroidViewModel(application) {
    private val transition = MutableStateFlow<GroupRideTransition.StartRide?>(null)

    private val joining = MutableStateFlow(false)
    /**
     * Starts at None and is corrected inside state() to a plan that is actually offered.
     */
    private val selectedRoutePlan = MutableStateFlow<AvailableRoutePlan>(AvailableRoutePlan.None)

    @OptIn(ExperimentalCoroutinesApi::class)
    fun state(groupRideId: String): Flow<GroupRideOverviewState> =
        combine(
            rideDatastore.getCurrentLocationSharing(),
            rideDatastore.getCurrentTracking(),
            rideDatastore.getCurrentNavigation(),
            joining,
            selectedRoutePlan,
            ::Input,
        ).transformLatest { input ->
            manager.observeGroupRide(groupRideId).collectLatest { result ->
                when (result) {
                    is ApiFailure -> emit(GroupRideSessionEnded)
                    is ApiSuccess -> {
                        val isTracking = input.tracking != null
                        // Joining is checked first, so it wins even if sharing already matches
                        // this ride.
                        if (input.joining) {
                            emit(GroupRideSuccess.Joining(groupRideId, result.data.toImmutableList(), isTracking))
                        } else if (input.locationSharing?.sessionId == groupRideId) {
                            emit(GroupRideSuccess.Joined(groupRideId, result.data.toImmutableList(), isTracking))
                        } else {
                            val currentPlanId = input.navigation?.planId
                            // Example with an own plan P1 and members Bob with P2 and Al with no
                            // plan: the list is [CurrentUser(P1), OtherUser(P2, Bob)]. Without an
                            // own plan it is [OtherUser(P2, Bob), None]. With no plans at all it
                            // stays empty.
                            val availablePlans = buildList {
                                if (currentPlanId != null) {
                                    add(AvailableRoutePlan.CurrentUser(currentPlanId))
                                }
                                // Members without both a plan id and a nickname are skipped.
                                for (location in result.data.sortedBy { it.nickname }) {
                                    val planId = location.planId
                                    val nickname = location.nickname
                                    if (planId != null && nickname != null) {
                                        add(AvailableRoutePlan.OtherUser(planId, nickname))
                                    }
                                }
                                // None is only offered alongside at least one other plan when the
                                // rider has no own plan.
                                if (currentPlanId == null && isNotEmpty()) {
                                    add(AvailableRoutePlan.None)
                                }
                            }.toImmutableList()
                            // For an empty list the reset writes None again; StateFlow ignores an
                            // equal value, so no restart happens.
                            if (!availablePlans.contains(input.selectedRoutePlan)) {
                                selectedRoutePlan.value = availablePlans.firstOrNull() ?: AvailableRoutePlan.None
                                // Give the changed selection a chance to restart the flow with a new input
                                yield()
                            }
                            emit(
                                GroupRideSuccess.Preview(
                                    groupRideId,
                                    result.data.toImmutableList(),
                                    isTracking,
                                    availablePlans,
                                    input.selectedRoutePlan,
                                )
                            )
                        }
                    }
                }
            }
        }
}
