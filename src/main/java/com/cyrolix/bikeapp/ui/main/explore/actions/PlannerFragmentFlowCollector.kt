/*
 * Applies values emitted by the planner flows to the fragment's views and fields, with a byte tag
 * choosing how each untyped value is cast and used. Each instance must be collected from a flow of
 * the matching type, or the cast throws ClassCastException. Tag 0 stores the unit system the click
 * handler needs to open the chat, and tags 4 and 5 handle the assistant tooltip and usage
 * override. Tags 1, 2, 6 and the else branch switch controls between round-trip and one-way
 * layouts, and tag 7 feeds route points to three adapters.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import android.view.View
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.utils.RepositoryUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow
import tech.bralafen.navigation.android.utils.DistanceUnits
import tech.bralafen.navigation.routing.presets.PlannerDistanceUnit

internal class PlannerFragmentFlowCollector(
    private val fragment: PlannerFragment,
    private val classId: Byte,
) : FlowCollector<Any?> {
    override suspend fun emit(p1: Any?) {
        when (classId) {
            (0).toByte() -> {
                // The mapping goes by ordinal: the first constant maps to Metric, the second to
                // Imperial, and any other ordinal throws NoWhenBranchMatchedException.
                val unit = when ((p1 as DistanceUnits).ordinal) {
                    0 -> PlannerDistanceUnit.Metric
                    1 -> PlannerDistanceUnit.Imperial
                    else -> throw NoWhenBranchMatchedException()
                }
                fragment.baikerUnitSystem = unit
                // The button is enabled right after the unit is stored. The click handler's chat
                // branch does nothing while the unit is still null.
                fragment.binding.buttonAssistant.isEnabled = true
            }
            (1).toByte() -> {
                var isRoundTrip = p1 as Boolean
                if (isRoundTrip) {
                    // Round trip mode
                    PlannerFragment.Companion
                    fragment.binding.layoutWaypoints.visibility = View.VISIBLE
                    fragment.binding.recyclerWaypoints.visibility = View.GONE
                    fragment.binding.tvDestinationError.visibility = View.GONE

                    fragment.binding.recyclerRoundTripOrigin.visibility = View.VISIBLE
                    // One ItemTouchHelper is moved between lists, because attaching it to a new
                    // RecyclerView detaches it from the previous one, so drag-and-drop works only
                    // on the visible list.
                    fragment.itemTouchHelper.attachToRecyclerView(
                        fragment.binding.recyclerSeparateWaypoints,
                    )
                    // Hide waypoint-specific controls
                    fragment.binding.ivAddWaypoint.visibility = View.GONE
                    fragment.binding.ivExchangeDestinations.visibility = View.GONE
                    fragment.binding.ivMapSelection.visibility = View.GONE
                    fragment.binding.tvOriginLabel.setText(R.string.origin_round_trip_label)
                } else {
                    // One-way route mode
                    PlannerFragment.Companion
                    fragment.binding.layoutWaypoints.visibility = View.GONE
                    fragment.binding.recyclerWaypoints.visibility = View.VISIBLE
                    fragment.binding.tvDestinationError.visibility = View.GONE

                    fragment.binding.recyclerRoundTripOrigin.visibility = View.GONE
                    // This moves drag-and-drop back onto the one-way waypoint list.
                    fragment.itemTouchHelper.attachToRecyclerView(fragment.binding.recyclerWaypoints)
                    // Show waypoint-specific controls
                    fragment.binding.ivExchangeDestinations.visibility = View.VISIBLE
                    fragment.binding.ivMapSelection.visibility = View.VISIBLE
                    // In one-way mode ivAddWaypoint is left untouched here, and its visibility is
                    // set by the else branch from the point count.
                    fragment.binding.tvOriginLabel.setText(R.string.origin_destination_label)
                }

                if (isRoundTrip) {
                    // The toggle that matches the emitted mode is checked, so the buttons follow
                    // the state even when it changes elsewhere.
                    fragment.binding.buttonRoundTrip.isChecked = true
                } else {
                    fragment.binding.buttonRoute.isChecked = true
                }
            }
            (2).toByte() -> {
                var isRoundTrip = p1 as Boolean
                PlannerFragment.Companion
                fragment.binding.groupRoundTripHint.visibility = if (isRoundTrip) View.VISIBLE else View.GONE
            }
            (3).toByte() -> {
                var baikerEligible = p1 as Boolean
                PlannerFragment.Companion
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift when eligibility changes.
                fragment.binding.buttonAssistant.visibility =
                    if (baikerEligible) View.VISIBLE else View.INVISIBLE
            }
            (4).toByte() -> {
                PlannerFragment.Companion
                // The emitted value is not read. The tooltip is kept on the fragment so the click
                // handler can dismiss it, and the stored false marks the discovery as seen.
                fragment.assistantDiscoveryBalloon = RepositoryUtils.showToolTipBottom(
                    fragment,
                    fragment.binding.buttonAssistant,
                    R.string.baiker_discovery_balloon,
                )
                val dataStore = fragment.plannerViewModel.featureDiscoveryRepository.dataStore
                dataStore.set(dataStore.baikerDiscoveryBalloonKey, false)
            }
            (5).toByte() -> {
                var chatUsageLimitOverride = p1 as Boolean
                // The override is stored on the fragment so the click handler reapplies it when
                // the chat opens, and it is also written into the eligibility now.
                fragment.chatUsageLimitOverride = chatUsageLimitOverride
                val plannerChatViewModel = fragment.plannerChatViewModel
                val eligibility = plannerChatViewModel.usageEligibility
                plannerChatViewModel.usageEligibility = eligibility.copy(
                    eligibility.component1(),
                    chatUsageLimitOverride,
                    eligibility.component3(),
                )
            }
            (6).toByte() -> {
                var isRoundTrip = p1 as Boolean
                PlannerFragment.Companion
                fragment.binding.groupWaypointsDetails.visibility = if (isRoundTrip) View.VISIBLE else View.GONE
                fragment.binding.ivWaypointsAdd.visibility = if (isRoundTrip) View.VISIBLE else View.GONE
            }
            (7).toByte() -> {
                var points = p1 as List<RoutePointInput>
                // Example: [A, B, C] gives the route adapter all three points, the origin adapter
                // [A] and the waypoint adapter [B, C]. An empty list makes first() throw
                // NoSuchElementException.
                fragment.routePointAdapter.submitData(points)
                // Separate handling for round trip
                fragment.roundTripOriginAdapter.submitData(listOf(points.first()))
                fragment.roundTripWaypointAdapter.submitData(points.drop(1))
            }
            else -> {
                // This branch handles tag 8 and any unknown tag, and it expects a Pair of points
                // and the round-trip flag.
                val pair = p1 as Pair<List<RoutePointInput>, Boolean>
                var points = pair.first
                var isRoundTrip = pair.second
                // Limit on route points, one lower for round trips
                var limitNotReached = points.size < (if (isRoundTrip) 1 else 2) + 10
                PlannerFragment.Companion
                if (isRoundTrip) {
                    if (limitNotReached) {
                        // Below the limit the add icon still depends on the current value of
                        // _waypointsEnabled.
                        fragment.binding.ivWaypointsAdd.visibility =
                            if (fragment.plannerViewModel._waypointsEnabled.asStateFlow().value) View.VISIBLE
                            else View.GONE
                    } else {
                        fragment.binding.ivWaypointsAdd.visibility = View.GONE
                    }
                } else {
                    if (limitNotReached) {
                        fragment.binding.ivAddWaypoint.visibility = View.VISIBLE
                    } else {
                        // At the limit the add icon keeps its space but is hidden, and the
                        // exchange button is shown.
                        fragment.binding.ivAddWaypoint.visibility = View.INVISIBLE
                        fragment.binding.ivExchangeDestinations.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
