/*
 * Collects one session flow, picked by classId, into a TrackingSessionCollector with the matching
 * id. collect suspends until the flow completes or the coroutine is cancelled.
 */
package com.cyrolix.bikeapp.location

internal class TrackingSessionLambda(private val session: TrackingSession, private val classId: Byte) {

  suspend fun invokeSuspend() {
    when (classId.toInt()) {
      0 -> session.request.locations.collect(TrackingSessionCollector(session, 0))
      1 -> session.autoPauseStateMachine.state.collect(TrackingSessionCollector(session, 1))
      2 ->
        session.trackingStateMachine.autoStopNotification.collect(TrackingSessionCollector(session, 2))
      // With no screen-state flow, the safe call skips collecting and returns at once.
      3 -> session.request.screenStateFlow?.collect(TrackingSessionCollector(session, 3))
      4 -> session.request.qualityProvider.quality.collect(TrackingSessionCollector(session, 4))
      else -> session.request.currentNavigation.collect(TrackingSessionCollector(session, 5))
    }
  }
}
