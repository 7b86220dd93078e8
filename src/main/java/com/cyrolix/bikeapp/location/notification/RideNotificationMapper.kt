/*
 * Builds the in-progress notification state from a tracking history. Distance and duration come
 * from the manager's formatters, while the recording state, the navigation flag and the manager's
 * bike flag pass through unchanged.
 */
package com.cyrolix.bikeapp.location.notification

import com.cyrolix.bikeapp.location.notification.RideNotificationManager.State
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.android.utils.ValueAndUnit
import tech.bralafen.tracking.RecordingState
import tech.bralafen.tracking.TrackingHistory

class RideNotificationMapper(private val manager: RideNotificationManager) {

    fun map(history: TrackingHistory, state: RecordingState, isNavigating: Boolean): State.InProgress {
        // BEST_UNIT rounding lets the formatter pick the unit that suits the raw distance.
        val distance = manager.distanceFormatter.distance(
            history.progress.distance,
            DistanceRounding.BEST_UNIT,
        )
        val duration = manager.durationFormatter.formatRideDuration(history.progress.duration) as List<ValueAndUnit>
        return State.InProgress(state = state, distance = distance, duration = duration, isNavigating = isNavigating, isBike = manager.isBike)
    }
}
