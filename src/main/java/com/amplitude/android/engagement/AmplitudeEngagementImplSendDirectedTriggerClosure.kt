/*
 * Builds a deferred log message that names a directed nudge trigger call and embeds the nudge and
 * its optional payload.
 */
package com.amplitude.android.engagement

import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.TriggerEventPayload

// classId picks which of the two log messages is built
class AmplitudeEngagementImplSendDirectedTriggerClosure(
    private val nudge: Nudge,
    private val triggerEventPayload: TriggerEventPayload?,
    private val classId: Int,
) : () -> String {
    override fun invoke(): String {
        return when (classId) {
            // A null triggerEventPayload prints as the text null, so the message is still built.
            0 -> "AmplitudeEngagement.sdk[internal]#sendDirectedTrigger(nudge=$nudge, triggerEventPayload=$triggerEventPayload)"
            else -> "AmplitudeEngagement.sdk[internal]#forceTriggerSingleNudge(nudge=$nudge, triggerEventPayload=$triggerEventPayload)"
        }
    }
}
