package com.cyrolix.bikeapp.ui.intro.analytics

import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils

/** Sends the events of a finished login intro session to analytics under the signed-in user. */
class IntroLoginAnalyticsDispatcher(private val analytics: AnswersUtils) {
    /** True once the events are handed to analytics; false while there is no user to send them for. */
    suspend fun dispatch(userId: String, events: List<AnalyticsEvent>): Boolean {
        if (userId.isEmpty()) return false
        analytics.setUserId(userId)
        events.forEach(analytics::logEvent)
        return true
    }
}
