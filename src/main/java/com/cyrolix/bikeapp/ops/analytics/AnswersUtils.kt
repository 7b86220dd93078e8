/*
 * Sends analytics events to every registered Firebase Analytics provider and, for a few finishing
 * events, to Singular, always writing a Timber debug line first. setUserGdprConsent registers the
 * provider, gives each provider its FirebaseAnalytics instance and starts Singular with consent;
 * until then each provider skips its Firebase calls. setUserId spreads one id to the object, each
 * provider, Singular, the Facebook logger and Crashlytics. A provider keeps its stored id, so
 * setUserGdprConsent can apply it later.
 */
package com.cyrolix.bikeapp.ops.analytics

import android.content.Context
import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import com.facebook.FacebookSdk
import com.google.android.gms.analytics.Tracker
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.singular.sdk.Singular
import com.cyrolix.bikeapp.ops.attribution.SingularAttribution
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Remote delivery happens only while logToRemote is true. A provider still lacking a
 * FirebaseAnalytics instance, which is set in setUserGdprConsent, skips each event.
 */
object AnswersUtils {
    /**
     * Every logging call reads this map. The only key added here is FIREBASE_ANALYTICS_PROVIDER,
     * through computeIfAbsent, so repeated consent calls keep the first provider.
     */
    @JvmField
    val analyticsProviders: ConcurrentHashMap<String, FirebaseAnalyticsProvider> =
        ConcurrentHashMap()
    /**
     * Event names that logEvent(AnalyticsEvent) also forwards to Singular; matching is exact and
     * case-sensitive.
     */
    @JvmField
    val attributionEvents = hashSetOf("TrackingFinish", "NavigationFinish", "RouteSearchFinish")
    @JvmField
    val attributionTools = listOf(SingularAttribution.INSTANCE)
    /**
     * Checked once at the top of each logging method; while false, only the Timber line is
     * written.
     */
    @Volatile
    @JvmField
    var logToRemote = false
    @JvmField
    var fbLogger: AppEventsLogger? = null
    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null
    @JvmField
    var tracker: Tracker? = null
    @Volatile
    @JvmField
    var userId: String? = null
    /**
     * Written last in setUserGdprConsent. Because the field is volatile, a thread that reads true
     * also sees the provider instances assigned before it.
     */
    @Volatile
    @JvmField
    var hasUserConsent = false

    /**
     * Firebase gets the properties as a Bundle and Singular gets them as JSON, and booleans differ
     * between the two. Example: event RouteSearchFinish with BooleanValue true under key ok gives
     * Firebase the string true and Singular the JSON boolean true.
     */
    fun logEvent(event: AnalyticsEvent) {
        Timber.d("ANSWERS log %s", event)
        if (logToRemote) {
            analyticsProviders.values.forEach { provider ->
                val bundle = mapToBundle(event.properties)
                provider.firebaseAnalytics?.logEvent(event.eventName, bundle)
            }

            if (attributionEvents.contains(event.eventName)) {
                val properties = mapToArrayMap(event.properties)
                val eventName = event.eventName
                // With no properties, Singular gets the bare event name.
                if (properties.isEmpty()) {
                    Singular.event(eventName)
                } else {
                    try {
                        val json = JSONObject()
                        for ((key, value) in properties) {
                            json.put(key, value)
                        }
                        Singular.eventJSON(eventName, json)
                    } catch (e: JSONException) {
                        Timber.w(e)
                    }
                }
            }
        }
    }

    /** Logs an event named [label] with its ACTION and, when given, its LABEL parameter. */
    @JvmStatic
    fun logEvent(label: String, action: String, label2: String?) {
        Timber.d("ANSWERS log event %s %s label %s", label, action, label2)
        if (logToRemote) {
            analyticsProviders.values.forEach { provider ->
                val bundle = Bundle(2)
                bundle.putString("ACTION", action)
                // A null label2 leaves LABEL out rather than storing null.
                if (label2 != null) {
                    bundle.putString("LABEL", label2)
                }
                provider.firebaseAnalytics?.logEvent(label, bundle)
            }
        }
    }

    /**
     * screen_class comes from the runtime class's simple name, which is empty for an anonymous
     * class.
     */
    @JvmStatic
    fun logScreenView(screen: AnalyticsScreen) =
        logScreenView(screen.javaClass.simpleName, screen.screenId)

    @JvmStatic
    fun logScreenView(screenClass: String?, screenName: String) {
        Timber.d("ANSWERS ScreenView %s: %s", screenClass, screenName)
        if (logToRemote) {
            analyticsProviders.values.forEach { provider ->
                val bundle = Bundle(2)
                bundle.putString("screen_name", screenName)
                if (screenClass != null) {
                    bundle.putString("screen_class", screenClass)
                }
                provider.firebaseAnalytics?.logEvent("screen_view", bundle)
            }
        }
    }

    // Logs the screen view on resume; nothing needs to be undone on pause
    @JvmStatic
    fun LifecycleResumePauseEffectScope.logScreenView(screenName: String): LifecyclePauseOrDisposeEffectResult {
        // Passing a null class sends only screen_name.
        logScreenView(null, screenName)
        return onPauseOrDispose { }
    }

    /**
     * Providers without a FirebaseAnalytics instance still store the id, and setUserGdprConsent
     * later hands it to their new instance.
     */
    @JvmStatic
    fun setUserId(userId: String) {
        AnswersUtils.userId = userId
        analyticsProviders.values.forEach {
            it.userId = userId
            it.firebaseAnalytics?.setUserId(userId)
        }
        attributionTools.forEach { Singular.setCustomUserId(userId) }
        AppEventsLogger.setUserID(userId)
        FirebaseCrashlytics.getInstance().setUserId(userId)
    }

    /** The account deletion at logout failed. */
    fun logSignOutDeleteDataError() = logEvent(GeneratedAnalyticsEvent("SignOutDeleteDataError"))

    /** The local deletions at logout failed. */
    fun logUserDeleteWorkError() = logEvent(GeneratedAnalyticsEvent("UserDeleteWorkError"))

    /** Hands a caught failure to Crashlytics as a non-fatal. */
    fun logRecordException(throwable: Throwable) = FirebaseCrashlytics.getInstance().recordException(throwable)

    /**
     * Booleans become the strings true or false, while ints and doubles keep their Bundle types.
     * An empty map gives an empty Bundle.
     */
    private fun mapToBundle(map: Map<String, AnalyticsPropertyValue>): Bundle {
        val bundle = Bundle(map.size)
        for ((key, property) in map) {
            when (property) {
                is StringValue -> bundle.putString(key, property.value)
                is IntValue -> bundle.putInt(key, property.value)
                is DoubleValue -> bundle.putDouble(key, property.value)
                is BooleanValue -> bundle.putString(key, property.value.toString())
            }
        }
        return bundle
    }

    /**
     * Unlike in mapToBundle, booleans stay Boolean here, and each value is boxed as Any for
     * JSONObject.put.
     */
    private fun mapToArrayMap(map: Map<String, AnalyticsPropertyValue>): ArrayMap<String, Any> {
        val arrayMap = ArrayMap<String, Any>(map.size)
        for ((key, property) in map) {
            when (property) {
                is StringValue -> arrayMap.put(key, property.value)
                is IntValue -> arrayMap.put(key, property.value)
                is DoubleValue -> arrayMap.put(key, property.value)
                is BooleanValue -> arrayMap.put(key, property.value)
            }
        }
        return arrayMap
    }

    @JvmStatic
    fun setFacebookUserConsent() {
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.setAdvertiserIDCollectionEnabled(true)
    }

    /**
     * Runs in this order: Facebook flags, register the provider, bind every provider, start
     * Singular, then set hasUserConsent. Calling it again reuses the provider but fetches and
     * assigns the instance again.
     */
    @JvmStatic
    fun setUserGdprConsent(context: Context) {
        setFacebookUserConsent()

        analyticsProviders.computeIfAbsent("FIREBASE_ANALYTICS_PROVIDER") { FirebaseAnalyticsProvider(context) }

        analyticsProviders.values.forEach { provider ->
            val firebaseAnalytics = FirebaseAnalytics.getInstance(provider.applicationContext)
            provider.firebaseAnalytics = firebaseAnalytics
            // Replays the id that setUserId stored on the provider, which may have been set before
            // this call.
            firebaseAnalytics.setUserId(provider.userId)
        }

        attributionTools.forEach { SingularAttribution.initWithConsent(context) }

        hasUserConsent = true
    }
}
