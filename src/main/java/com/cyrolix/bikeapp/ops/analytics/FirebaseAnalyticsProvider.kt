/*
 * Forwards events, screen views, user IDs and user properties to Firebase Analytics, but only
 * while consent has created the FirebaseAnalytics instance; while it is null, calls do nothing.
 * setUserConsent fetches the instance and replays the cached user ID, so an ID set before consent
 * still reaches Firebase. removeUserConsent resets Firebase's stored data and drops the instance.
 */
package com.cyrolix.bikeapp.ops.analytics

import android.content.Context
import android.os.Bundle
import co.touchlab.kermit.Logger
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import kotlinx.coroutines.tasks.await

class FirebaseAnalyticsProvider(context: Context) : AnalyticsProvider {

    val applicationContext: Context = context.applicationContext
    var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Cached even without an instance so setUserConsent can apply it later; the JVM setter name
     * avoids clashing with the setUserId(String?) override.
     */
    @set:JvmName("cacheUserId")
    var userId: String? = null

    suspend fun getFirebaseAppInstanceId(): String? {
        // Failures from the instance-ID task are logged and turned into null, the same result as
        // having no consent.
        return runCatching {
            firebaseAnalytics?.appInstanceId?.await()
        }.onFailure {
            Logger.i("FirebaseAnalyticsProvider", it) { "Error getting appInstanceId" }
        }.getOrNull()
    }

    override fun logEvent(event: AnalyticsEvent) {
        val bundle = Bundle(event.properties.size)
        for ((key, value) in event.properties) {
            // Booleans are stored as the strings "true" or "false", not as Bundle booleans; ints,
            // strings and doubles keep their types.
            when (value) {
                is BooleanValue -> bundle.putString(key, value.value.toString())
                is IntValue -> bundle.putInt(key, value.value)
                is StringValue -> bundle.putString(key, value.value)
                is DoubleValue -> bundle.putDouble(key, value.value)
                else -> throw NoWhenBranchMatchedException()
            }
        }
        firebaseAnalytics?.logEvent(event.eventName, bundle)
    }

    override fun logScreenView(screenName: String, screenClass: String?) {
        val bundle = Bundle(2)
        bundle.putString("screen_name", screenName)
        // screen_class is optional and is left out when null; screen_name is always put.
        if (screenClass != null) {
            bundle.putString("screen_class", screenClass)
        }
        firebaseAnalytics?.logEvent("screen_view", bundle)
    }

    override fun removeUserConsent() {
        firebaseAnalytics?.resetAnalyticsData()
        // Later calls become no-ops until consent is given again, while the cached user ID is
        // kept.
        firebaseAnalytics = null
    }

    override fun setUserConsent() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
        setUserId(userId)
    }

    override fun setUserId(userId: String?) {
        this.userId = userId
        firebaseAnalytics?.setUserId(userId)
    }

    override fun setUserProperty(value: Boolean?) {
        firebaseAnalytics?.setUserProperty("notifications_enabled", value!!.toString())
    }

    override fun setUserProperty(value: Float?) {
        // Locale.ROOT keeps a dot as the decimal separator on any device, so 1.3 is sent as
        // "1.30".
        firebaseAnalytics?.setUserProperty("font_scale", String.format(Locale.ROOT, "%.2f", value!!))
    }

    override fun setUserProperty(value: Int?) {
        firebaseAnalytics?.setUserProperty("density_dpi", value!!.toString())
    }

    override fun setUserProperty(key: String, value: String?) {
        firebaseAnalytics?.setUserProperty(key, value)
    }

    companion object
}
