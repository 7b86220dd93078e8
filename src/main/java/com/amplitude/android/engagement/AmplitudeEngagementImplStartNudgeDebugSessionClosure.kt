/*
 * Builds the deferred log text for starting a nudge debug session from its variantId.
 */
package com.amplitude.android.engagement

class AmplitudeEngagementImplStartNudgeDebugSessionClosure(private val variantId: Int) : () -> String {
    override fun invoke(): String {
        return "AmplitudeEngagement.sdk#startNudgeDebugSession(variantId=$variantId)"
    }
}
