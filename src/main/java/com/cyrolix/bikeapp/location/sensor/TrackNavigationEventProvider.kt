package com.cyrolix.bikeapp.location.sensor

import com.cyrolix.bikeapp.data.model.track.TrackNavigationEvent
import com.cyrolix.bikeapp.data.model.track.`TrackNavigation$EventType`
import com.cyrolix.bikeapp.location.CurrentNavigation
import com.cyrolix.bikeapp.location.RideDatastore
import kotlin.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

class TrackNavigationEventProvider(
    private val rideDatastore: RideDatastore,
    private val clock: Clock,
) {
    /**
     * A STOP for the plan navigated before and a START for the new one whenever the navigated plan
     * changes (start, reroute, end), so the ride's record tells which plan was followed when.
     */
    val events: Flow<TrackNavigationEvent> = flow {
        var previous: CurrentNavigation? = null
        rideDatastore.getCurrentNavigation().distinctUntilChanged { a, b -> a?.planId == b?.planId }.collect { current ->
            val now = clock.now().toEpochMilliseconds()
            previous?.let { emit(it.toEvent(now, `TrackNavigation$EventType`.STOP)) }
            current?.let { emit(it.toEvent(now, `TrackNavigation$EventType`.START)) }
            previous = current
        }
    }

    private fun CurrentNavigation.toEvent(timestamp: Long, type: `TrackNavigation$EventType`) =
        TrackNavigationEvent(planId.responseId, planId.planId.toIntOrNull() ?: 0, timestamp, type)
}
