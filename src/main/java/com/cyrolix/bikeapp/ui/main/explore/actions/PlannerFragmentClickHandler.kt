/*
 * Sends each click on the planner screen to one action, chosen by a byte tag fixed when the
 * listener is built, so every view gets its own instance. The actions call the planner view model,
 * navigate with the fragment's nav controller, reorder the route points, or open the assistant
 * chat through the chat view model. The chat branch reads the fragment fields baikerUnitSystem,
 * chatUsageLimitOverride and assistantDiscoveryBalloon, which PlannerFragmentFlowCollector writes
 * when its flows emit.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import android.view.View
import androidx.navigation.fragment.findNavController
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.safeNavigate
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Tags 0 to 6 have their own branches, and any other value falls to else, which navigates like tag
 * 5; tags 0 and 4 do the same thing.
 */
internal class PlannerFragmentClickHandler(
    private val fragment: PlannerFragment,
    private val classId: Byte,
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (classId) {
            (0).toByte() -> {
                PlannerFragment.Companion
                fragment.plannerViewModel.addNewWaypointSlot(null)
            }
            (1).toByte() -> {
                PlannerFragment.Companion
                fragment.findNavController().navigateUp()
            }
            (2).toByte() -> {
                PlannerFragment.Companion
                fragment.plannerViewModel.routeSearchOnClick(null)
            }
            (3).toByte() -> {
                PlannerFragment.Companion
                // The tooltip shown by the flow collector's tag 4 is dismissed on the first click,
                // and clearing the reference leaves nothing for later clicks to dismiss.
                fragment.assistantDiscoveryBalloon?.dismiss()
                fragment.assistantDiscoveryBalloon = null
                val plannerChatViewModel = fragment.plannerChatViewModel
                // The location may be null, and the log line below records whether it was present.
                val location = fragment.plannerViewModel._userLocation.value.toBaikerLatLon()
                val chatUsageLimitOverride = fragment.chatUsageLimitOverride
                val baikerUnitSystem = fragment.baikerUnitSystem
                // The chat starts only once the unit system is known and the chat is not open yet
                if (baikerUnitSystem != null && !plannerChatViewModel._state.value.isOpen) {
                    val eligibility = plannerChatViewModel.usageEligibility
                    // Only the second component is replaced with the override, the same copy the
                    // flow collector's tag 5 makes, so the chat starts with the latest override.
                    plannerChatViewModel.usageEligibility = eligibility.copy(
                        eligibility.component1(),
                        chatUsageLimitOverride,
                        eligibility.component3(),
                    )
                    plannerChatViewModel.logger.i { "Baiker chat opened hasLocation=${location != null}" }
                    plannerChatViewModel.startConversation(location, baikerUnitSystem)
                }
            }
            (4).toByte() -> {
                PlannerFragment.Companion
                fragment.plannerViewModel.addNewWaypointSlot(null)
            }
            (5).toByte() -> {
                PlannerFragment.Companion
                fragment.findNavController().safeNavigate(
                    R.id.action_plannerMapFragment)
            }
            (6).toByte() -> {
                PlannerFragment.Companion
                val plannerViewModel = fragment.plannerViewModel
                val isRoundTrip = plannerViewModel._isRoundTrip.asStateFlow().value
                val routePointsInput = plannerViewModel.routePointsInput
                if (isRoundTrip) {
                    // The origin stays first, only the remaining points are reversed
                    routePointsInput.update { points ->
                        val list = ArrayList(points.reversed())
                        // Example: [A, B, C] reverses to [C, B, A], then A is taken off the end
                        // and put back in front, giving [A, C, B]. If the list is empty,
                        // removeLastOrNull returns null and the list stays empty.
                        val origin = list.removeLastOrNull()
                        if (origin != null) {
                            list.add(0, origin)
                        }
                        list.toPersistentList()
                    }
                } else {
                    // In one-way mode every point is reversed, so [A, B, C] becomes [C, B, A] and
                    // the origin and destination swap.
                    routePointsInput.update { points -> points.reversed().toPersistentList() }
                }
            }
            else -> {
                PlannerFragment.Companion
                fragment.findNavController().safeNavigate(
                    R.id.action_plannerMapFragment)
            }
        }
    }
}
