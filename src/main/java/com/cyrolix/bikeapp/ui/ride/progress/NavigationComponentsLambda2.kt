/*
 * Acts as a click handler that reports an analytics event and then runs onClick. Both branches
 * send the same event name and a screen_id taken from the constructor; classId changes only the
 * content_id value.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue

// Logs a Plus ad click for the content chosen by classId, then runs the click action
class NavigationComponentsLambda2(private val onClick: ()->Unit, private val screenId: String, private val classId: Int):
    Function0<Unit> {
    override fun invoke() {
        // classId 0 reports content_id particular_navigation, and any other value, such as 1 or
        // -5, reports advance_route_settings.
        when (classId) {
            0 -> {
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent(
                        eventName = "PlusAdClick",
                        parameters = mapOf(
                            "content_id" to StringValue("particular_navigation"),
                            "screen_id" to StringValue(screenId),
                        )
                    )
                )
                // onClick runs only after logEvent returns, so the event is sent before the action
                // runs, and an exception thrown while logging would skip the action.
                onClick()
            }
            else -> {
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent(
                        eventName = "PlusAdClick",
                        parameters = mapOf(
                            "content_id" to StringValue("advance_route_settings"),
                            "screen_id" to StringValue(screenId),
                        )
                    )
                )
                onClick()
            }
        }
    }
}
