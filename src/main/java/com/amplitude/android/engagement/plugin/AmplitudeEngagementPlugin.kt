/*
 * Hooks the engagement SDK into the analytics pipeline as an enrichment plugin. Both setup and
 * every execute call pass the current user and device ids to maybeBootOrReboot, which boots the
 * engagement script once a usable id is known, and which shuts it down and tries again whenever
 * either id changes. execute also resets the engagement session when the event's session id
 * changes, reports screen views and forwards events, each on a new coroutine on the main
 * dispatcher, then returns the event unmodified.
 */
package com.amplitude.android.engagement.plugin

import coil.request.RequestService
import com.amplitude.android.Amplitude
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.utils.json
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.Plugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.serializer
import org.json.JSONObject

internal class AmplitudeEngagementPlugin(
    val amplitudeEngagement: AmplitudeEngagementImpl,
) : Plugin {
    override val type: Plugin.Type
        get() = Plugin.Type.Enrichment

    private val logger = RequestService("AmplitudeEngagementPlugin", 18)
    /**
     * Set in setup; until then, the integration callback built at boot tracks nothing.
     */
    private var amplitude: Amplitude? = null
    /**
     * Becomes true on the first successful boot and is never cleared here, so later id changes
     * shut down before trying to boot again.
     */
    var hasBooted = false
    /**
     * Last session id seen; it is null until an event carries one, so the first session id never
     * triggers a reset.
     */
    private var sessionId: Long? = null
    /**
     * userId and deviceId hold the ids from the latest maybeBootOrReboot call, blank ones
     * included, and the next call compares against them.
     */
    private var userId: String? = null
    private var deviceId: String? = null

    override fun setup(amplitude: Amplitude) {
        this.amplitude = amplitude
        // A blank user id from the store is treated as absent.
        val currentUserId = amplitude.store.userId?.takeIf { it.isNotBlank() }
        val currentDeviceId = amplitude.store.deviceId
        logger.hardwareBitmapService = amplitudeEngagement.options.logLevel
        logger.debug { "AmplitudeEngagementPlugin#setup(); currentUserId=$currentUserId, currentDeviceId=$currentDeviceId" }

        maybeBootOrReboot(currentUserId, currentDeviceId)
    }

    override fun execute(event: BaseEvent): BaseEvent {
        maybeBootOrReboot(event.userId, event.deviceId)
        // Events without a session id leave the stored id untouched.
        event.sessionId?.let { newSessionId ->
            val oldSessionId = sessionId
            sessionId = newSessionId
            if (oldSessionId != null && oldSessionId != newSessionId) {
                logger.debug { "Session ID changed from $oldSessionId to $newSessionId" }
                CoroutineScope(Dispatchers.Main).launch {
                    amplitudeEngagement.resetSession()
                }
            }
        }

        if (event.eventType == "[Amplitude] Screen Viewed") {
            // With this option set, screen-view events return here before forwardEvent, so they
            // are neither reported nor forwarded to the engagement SDK.
            if (amplitudeEngagement.options.ignoreAnalyticsAutomaticScreenTracking) {
                logger.debug("ignoring [Amplitude] Screen Viewed event because ignoreAnalyticsAutomaticScreenTracking is enabled")
                return event
            }
            val screenName = event.eventProperties?.get("[Amplitude] Screen Name")
            if (screenName != null && screenName is String) {
                CoroutineScope(Dispatchers.Main).launch {
                    amplitudeEngagement.onAnalyticsScreenViewed(screenName)
                }
            }
        }

        // The work is dispatched to the main thread on a fresh scope instead of running inside
        // execute.
        CoroutineScope(Dispatchers.Main).launch {
            amplitudeEngagement.forwardEvent(event)
        }

        logger.debug { "AmplitudeEngagementPlugin#execute(); ${event.eventType}" }
        return event
    }

    fun maybeBootOrReboot(
        userId: String?,
        deviceId: String?,
    ) {
        logger.debug { "maybeBootOrReboot(); userId=$userId, deviceId=$deviceId" }
        val previousUserId = this.userId
        val previousDeviceId = this.deviceId
        this.userId = userId
        this.deviceId = deviceId

        if (hasBooted) {
            // The comparison is exact, so a change from null to an empty string counts as a change
            // and causes a shutdown.
            if (userId == previousUserId && deviceId == previousDeviceId) {
                // Nothing has changed; no-op
                return
            }

            // Something changed! Let's reboot.
            amplitudeEngagement.shutdown()
        }

        // With neither id usable, nothing boots and hasBooted keeps its previous value.
        if ((userId.isNullOrBlank() && deviceId.isNullOrBlank())) {
            return
        }

        hasBooted = true

        // Blank ids are normalized to null so they serialize as undefined rather than as an empty
        // JSON string.
        val finalUserId = if (userId.isNullOrBlank()) null else userId
        val finalDeviceId = if (deviceId.isNullOrBlank()) null else deviceId

        // Events tracked by the engagement script are handed back through the integrations bridge
        val integrations: Array<(BaseEvent) -> Unit> =
            arrayOf({ trackedEvent -> amplitude?.track(trackedEvent) })

        if (finalUserId == null && finalDeviceId == null) {
            AmplitudeEngagementImpl.logger.debug("User ID or Device ID must be set for targeting to work")
        }

        val contextManager = amplitudeEngagement.contextManager
        if (finalUserId.isNullOrBlank() && finalDeviceId.isNullOrBlank()) {
            AmplitudeEngagementImpl.logger.warn("User ID or Device ID must be set for targeting to work")
            return
        }

        // Each id becomes a quoted JSON string literal, e.g. user-1 becomes "user-1", ready to
        // splice into the script. A null id or a serialization failure yields the bare token
        // undefined.
        val serializedUserId =
            finalUserId?.let {
                try {
                    json.encodeToString(String.serializer(), it)
                } catch (e: Exception) {
                    AmplitudeEngagementImpl.logger.warn("Failed to serialize to JSON string: ${e.message}")
                    null
                }
            } ?: "undefined"
        val serializedDeviceId =
            finalDeviceId?.let {
                try {
                    json.encodeToString(String.serializer(), it)
                } catch (e: Exception) {
                    AmplitudeEngagementImpl.logger.warn("Failed to serialize to JSON string: ${e.message}")
                    null
                }
            } ?: "undefined"
        val userProperties = JSONObject(emptyMap<String, Any>()).toString()

        // Clearing the list first leaves exactly one callback in it across reboots.
        contextManager.integrationsBridge.list.clear()
        val integrationsBridge = contextManager.integrationsBridge
        for (integration in integrations) {
            integrationsBridge.list.add(integration)
        }

        AmplitudeEngagementImpl.logger.debug {
            "boot(); user_id=$serializedUserId, device_id=$serializedDeviceId, user_properties=$userProperties"
        }
        // The ids and an empty user_properties object are spliced into the boot call as JS
        // literals; the result callback is empty, so the boot result is never inspected.
        contextManager.evaluateAsync(
            """
            window.engagement.boot({
                user: {
                    user_id: $serializedUserId,
                    device_id: $serializedDeviceId,
                    user_properties: $userProperties
                },
                integrations: [
                  {
                    track: (event) => {
                        IntegrationsBridge.track(JSON.stringify(event));
                    },
                  },
                ],
                autoRefreshIntervalSeconds: 0
            })
            """.trimIndent(),
        ) { }
    }
}
