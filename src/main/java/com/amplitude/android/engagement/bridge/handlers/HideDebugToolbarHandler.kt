/*
 * Answers a bridge request to hide the debug toolbar. It looks up the current activity from the
 * activity monitor and reports an error when there is none. Otherwise it posts a logging step to
 * the UI thread and reports success.
 */
package com.amplitude.android.engagement.bridge.handlers

import com.amplitude.android.engagement.AmplitudeEngagementActivityMonitor
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.bridge.AsyncNativeBridge
import com.amplitude.android.engagement.bridge.AsyncNativeBridgeResult

internal class HideDebugToolbarHandler(
    private val engage: AmplitudeEngagementImpl,
) : AsyncNativeBridge.AsyncHandler {
    override fun perform(
        action: String,
        args: JsonObject,
        callback: (AsyncNativeBridgeResult) -> Unit,
    ): String? {
        AmplitudeEngagementImpl.logger.log("Hiding debug toolbar with args: $args")
        val activity = AmplitudeEngagementActivityMonitor.activity
        if (activity == null) {
            callback(AsyncNativeBridgeResult.Error("No active activity to hide debug toolbar"))
            // This path returns an empty string, while the other paths return null.
            return ""
        }
        try {
            activity.runOnUiThread {
                AmplitudeEngagementImpl.logger.log("Debug toolbar hidden")
            }
            // Success is reported right away, without waiting for the posted UI-thread block to
            // run.
            callback(AsyncNativeBridgeResult.Success("true"))
        } catch (e: Exception) {
            AmplitudeEngagementImpl.logger.log("Error hiding debug toolbar", e)
            callback(AsyncNativeBridgeResult.Error("Failed to hide debug toolbar: ${e.message}"))
        }
        return null
    }
}
