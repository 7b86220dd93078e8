/*
 * Runs one of two planner actions as a no-argument function, chosen by classId: 0 opens the place
 * chooser, and any other value toggles the waypoints card. The passed Compose state is read as a
 * PlannerChatUiState for 0 and as a Boolean for the toggle. The toggle writes the planner view
 * model's waypoint flag first, then either adds an empty waypoint slot or trims the route points,
 * and logs an expand or collapse event last.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import androidx.compose.runtime.MutableState
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.core.utils.ParcelableInt
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.BooleanValue
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatUiState
import io.ktor.http.persistentListOf
import io.ktor.http.toPersistentList
import kotlinx.coroutines.flow.asStateFlow
import org.slf4j.helpers.Util

class PlannerFragmentAction(
    private val fragment: PlannerFragment,
    private val state: MutableState<*>,
    private val classId: Byte,
) : () -> Unit {

    override fun invoke() {
        when (classId) {
            // The first navigation argument is true exactly when the chat UI state reports no user
            // location; the cast throws ClassCastException if the state holds another type.
            0.toByte() -> Util.findFullscreenNavController(fragment)
                .navigate(
                    MainGraphDirections.openPlaceChooser(
                        !(state.value as PlannerChatUiState).hasUserLocation,
                        null,
                        null,
                        null,
                        ParcelableInt(-42),
                        null,
                    )
                )
            else -> {
                val plannerViewModel = fragment.plannerViewModel
                // Here the state must hold a Boolean, the card's current expanded flag as the UI
                // sees it; newState is the flag it should switch to.
                val value = state.value as Boolean
                val newState = !value
                val isRoundTrip = plannerViewModel._isRoundTrip
                val waypointsEnabled = plannerViewModel._waypointsEnabled
                // When the view model already holds newState, nothing runs: no slot is added, no
                // points are trimmed and no event is logged.
                if (waypointsEnabled.value != newState) {
                    waypointsEnabled.value = newState
                    when {
                        // A false old value means the card is expanding, so one empty waypoint
                        // slot is added.
                        !value -> plannerViewModel.addNewWaypointSlot(null)
                        else -> {
                            // Trim the route points down to what the collapsed card can show
                            val routePointsInputFlow = plannerViewModel.routePointsInput
                            // Compare-and-set loop: it recomputes the trimmed list from the latest
                            // value and retries if another writer changed the flow between the
                            // read and the write.
                            do {
                                val routePoints = routePointsInputFlow.value
                                val newList = when {
                                    // For a round trip only the start is kept, e.g. [A, B, C]
                                    // becomes [A]; lists of one or zero points stay as they are.
                                    isRoundTrip.value -> when {
                                        routePoints.size > 1 -> persistentListOf(routePoints.first())
                                        else -> routePoints
                                    }
                                    // For a one-way route the first and last points are kept, e.g.
                                    // [A, B, C, D] becomes [A, D]; lists of two or fewer stay as
                                    // they are.
                                    routePoints.size > 2 -> listOfNotNull(
                                        routePoints.firstOrNull(),
                                        routePoints.lastOrNull()
                                    )
                                        .toPersistentList()
                                    else -> routePoints
                                }
                            } while (!routePointsInputFlow.compareAndSet(routePoints, newList))
                        }
                    }
                    // The event name follows the toggle direction, and is_round_trip is read when
                    // the event is logged, after any trimming.
                    AnswersUtils.logEvent(
                        when {
                            !value -> GeneratedAnalyticsEvent(
                                "RouteSearchCardExpand",
                                mapOf(
                                    "card_id" to StringValue("waypoints"),
                                    "is_round_trip" to BooleanValue(isRoundTrip.asStateFlow().value)
                                )
                            )
                            else -> GeneratedAnalyticsEvent(
                                "RouteSearchCardCollapse",
                                mapOf(
                                    "card_id" to StringValue("waypoints"),
                                    "is_round_trip" to BooleanValue(isRoundTrip.asStateFlow().value)
                                )
                            )
                        }
                    )
                }
            }
        }
    }
}
