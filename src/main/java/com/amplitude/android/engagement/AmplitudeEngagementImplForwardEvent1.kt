/*
 * Zero-argument function that builds a log message for an event: classId 0 gives the forwardEvent
 * call with the whole event, and any other id lists its user id, type and properties.
 */
package com.amplitude.android.engagement

import com.amplitude.core.events.BaseEvent

internal class AmplitudeEngagementImplForwardEvent1(
  private val event: BaseEvent,
  private val classId: Int
) : () -> Any? {
  override fun invoke(): Any? {
    return when (classId) {
      0 -> "AmplitudeEngagement.sdk#forwardEvent(event=${event})"
      else -> "AmplitudeEngagement#execute(); userId=${event.userId}, eventType=${event.eventType}, eventProperties=${event.eventProperties}"
    }
  }
}
