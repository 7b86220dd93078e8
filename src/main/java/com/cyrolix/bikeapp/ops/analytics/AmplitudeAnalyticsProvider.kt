/*
 * Sends analytics events, screen views and user properties to Amplitude, but only while the user
 * has consented. Until setUserConsent builds the client, amplitude is null and every call is
 * skipped. setUserConsent also applies any userId that was stored earlier. removeUserConsent
 * clears the user, resets the device id, opts out and drops the client.
 */
package com.cyrolix.bikeapp.ops.analytics

import android.content.Context
import androidx.collection.ArrayMap
import com.amplitude.android.Amplitude
import com.amplitude.android.AutocaptureOption
import com.amplitude.android.Configuration
import com.amplitude.core.events.Identify
import com.cyrolix.bikeapp.BuildConfig
import java.util.UUID

internal class AmplitudeAnalyticsProvider(context: Context) : AnalyticsProvider {
    private val applicationContext = context.applicationContext
    /**
     * Null means no consent, so every use goes through a safe call and does nothing.
     */
    private var amplitude: Amplitude? = null
    /**
     * Kept even without a client, so a later setUserConsent can apply it.
     */
    private var userId: String? = null

    override fun logEvent(event: AnalyticsEvent) {
        val eventProperties = ArrayMap<String, Any?>(event.data.size)
        for ((key, value) in event.data) {
            // Each wrapper is unwrapped to its raw value; any other value type throws instead of
            // being sent.
            when (value) {
                is BooleanValue -> eventProperties[key] = value.value
                is IntValue -> eventProperties[key] = value.value
                is StringValue -> eventProperties[key] = value.value
                is DoubleValue -> eventProperties[key] = value.value
                else -> throw NoWhenBranchMatchedException()
            }
        }
        amplitude?.track(event.type, eventProperties)
    }

    override fun logScreenView(screenName: String, screenClass: String?) {
        val eventProperties = ArrayMap<String, Any?>(2)
        eventProperties["screen_name"] = screenName

        // A null class leaves the key out rather than sending it as null.
        if (screenClass != null) {
            eventProperties["screen_class"] = screenClass
        }
        amplitude?.track("screen_view", eventProperties)
    }

    override fun removeUserConsent() {
        // Drop the user and reset the device id before disabling tracking
        amplitude?.apply {
            setUserId(null)
            // Once the client is built, its context plugin regenerates the device id; before that,
            // a random UUID with an "R" suffix is set.
            if (isBuilt.isCompleted) {
                androidContextPlugin.initializeDeviceId(configuration, true)
            } else {
                setDeviceId(UUID.randomUUID().toString() + "R")
            }
            configuration.optOut = true
        }
        // A later setUserConsent then builds a fresh client.
        this.amplitude = null
    }

    override fun setUserConsent() {
        // Repeated consent reuses the existing client instead of creating a second one.
        if (amplitude == null) {
            val config = Configuration(
                context = applicationContext,
                apiKey = BuildConfig.AMPLITUDE_KEY,
                autocapture = setOf(
                    AutocaptureOption.SESSIONS,
                    AutocaptureOption.APP_LIFECYCLES,
                    AutocaptureOption.DEEP_LINKS
                )
            )
            amplitude = Amplitude(config)
        }
        amplitude?.logger?.setLogMode()
        amplitude?.setUserId(userId)
    }

    override fun setUserId(userId: String?) {
        this.userId = userId
        amplitude?.setUserId(userId)
    }

    override fun setUserProperty(value: Boolean?) {
        setUserPropertyInternal(value, "notifications_enabled")
    }

    override fun setUserProperty(value: Int?) {
        setUserPropertyInternal(value, "density_dpi")
    }

    override fun setUserProperty(value: Float?) {
        setUserPropertyInternal(value, "font_scale")
    }

    override fun setUserProperty(key: String, value: String?) {
        setUserPropertyInternal(value, key)
    }

    private fun setUserPropertyInternal(value: Any?, key: String) {
        val identify = Identify()
        // Null and other types match no branch, so the Identify sent has no property set.
        when (value) {
            is String -> identify.set(key, value)
            is Double -> identify.set(key, value)
            is Float -> identify.set(key, value)
            is Int -> identify.set(key, value)
            is Long -> identify.set(key, value)
            is Boolean -> identify.set(key, value)
        }

        amplitude?.identify(identify)
    }
}
