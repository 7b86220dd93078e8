/*
 * Logs a PlusAdClick analytics event and then runs the wrapped click callback. classId picks the
 * content_id: 0 sends particular_navigation and any other value sends advance_route_settings,
 * while screen_id is always the stored screenId.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue

import kotlin.Pair
import kotlin.Unit
import kotlin.jvm.functions.Function0

class PlusAdClickAction(
    private val classId: Byte,
    private val screenId: String,
    private val onClick: Function0<Unit>,
) : Function0<Unit> {

    override fun invoke(): Unit {
        when (classId) {
            0.toByte() -> {
                val utils = AnswersUtils
                val pairs = arrayOfNulls<Pair<String, StringValue>>(2)
                val value = StringValue("particular_navigation")
                pairs[0] = Pair("content_id", value)
                val value1 = StringValue(screenId)
                pairs[1] = Pair("screen_id", value1)
                // requireNoNulls succeeds only because both slots were filled just above; mapOf
                // keeps the order content_id, then screen_id.
                val map: Map<String, StringValue> = mapOf(*pairs.requireNoNulls())
                utils.logEvent(GeneratedAnalyticsEvent("PlusAdClick", map))
                // The event is logged before onClick runs, so it is recorded even if onClick
                // throws.
                onClick.invoke()
                return Unit
            }
            else -> {
                val utils = AnswersUtils
                val pairs = arrayOfNulls<Pair<String, StringValue>>(2)
                val value = StringValue("advance_route_settings")
                pairs[0] = Pair("content_id", value)
                val value1 = StringValue(screenId)
                pairs[1] = Pair("screen_id", value1)
                val map: Map<String, StringValue> = mapOf(*pairs.requireNoNulls())
                utils.logEvent(GeneratedAnalyticsEvent("PlusAdClick", map))
                onClick.invoke()
                return Unit
            }
        }
    }
}
