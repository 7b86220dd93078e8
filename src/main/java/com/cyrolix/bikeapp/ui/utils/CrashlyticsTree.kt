/*
 * Sends Timber logs of warning level and above to Firebase Crashlytics as non-fatal reports,
 * tagging each with its priority, tag and message as custom keys before recording the exception.
 */
package com.cyrolix.bikeapp.ui.utils

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("priority", priority.toString())
        if (tag != null) {
            crashlytics.setCustomKey("tag", tag)
        }
        crashlytics.setCustomKey("message", message)
        if (t == null) {
            // filter out Canceled errors
            if (message == "Request failed due to a permanent error: Canceled") return
            crashlytics.recordException(Exception(message))
        } else {
            crashlytics.recordException(t)
        }
    }

    /**
     * Timber calls log only when this passes, so only WARN, ERROR and ASSERT reach Crashlytics.
     */
    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return priority >= Log.WARN
    }

    companion object
}
