/*
 * Runs one session action chosen by classId: 0 cancels notification id 146, and any other id
 * starts a new segment.
 */
package com.cyrolix.bikeapp.location

internal class TrackingSessionTask(private val session: TrackingSession, private val classId: Byte) {

  suspend fun invokeSuspend() {
    when (classId.toInt()) {
      0 -> session.autoPauseNotificationManager.notificationManager.cancel(null, 146)
      else -> session.session.startSegment()
    }
  }
}
