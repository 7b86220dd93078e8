/*
 * Collects one session flow, picked by classId, into a TrackingSessionCollector tagged with the
 * matching id; the call suspends for as long as that collection runs.
 */
package com.cyrolix.bikeapp.location

internal suspend fun TrackingSession.collectFlow(classId: Int) {
    when (classId) {
        0 -> {
            request.locations
                .collect(TrackingSessionCollector(this, 0))
        }

        1 -> {
            autoPauseStateMachine.state.collect(TrackingSessionCollector(this, 1))
        }

        2 -> {
            trackingStateMachine.autoStopNotification.collect(TrackingSessionCollector(this, 2))
        }

        3 -> {
            // A null screenStateFlow means nothing is collected and the call returns at once.
            request.screenStateFlow?.collect(TrackingSessionCollector(this, 3))
        }

        4 -> {
            request.qualityProvider.quality.collect(TrackingSessionCollector(this, 4))
        }

        else -> {
            // Every id outside 0–4 collects navigation with tag 5, e.g. 7 maps to 5.
            request.currentNavigation.collect(TrackingSessionCollector(this, 5))
        }
    }
}
