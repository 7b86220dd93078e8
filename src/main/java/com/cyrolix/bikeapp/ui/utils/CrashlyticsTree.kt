/*
 * Sends Timber logs of warning level and above to Firebase Crashlytics as non-fatal reports,
 * tagging each with its priority, tag and message as custom keys before recording the exception.
 * Info goes to the Crashlytics breadcrumb log.
 */
package com.cyrolix.bikeapp.ui.utils

import android.os.Build
import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.regex.Pattern

import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {
    /**
     * Stack frames from these classes are skipped when deriving a tag, so the tag names the caller.
     */
    private val fqcnIgnore = hashSetOf(
        Timber::class.java.name,
        Timber.Forest::class.java.name,
        Timber.Tree::class.java.name,
        CrashlyticsTree::class.java.name,
    )

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Derive the tag from the first stack frame outside the logging classes.
        val tag = tag ?: Throwable().stackTrace.first { it.className !in fqcnIgnore }.let { element ->
            var name = element.className.substringAfterLast('.')
            val matcher = ANONYMOUS_CLASS.matcher(name)
            if (matcher.find()) {
                name = matcher.replaceAll("")
            }
            // Before API 26, tags longer than 23 characters are cut to 23. From API 26 on, the full
            // name is kept.
            if (name.length > 23 && Build.VERSION.SDK_INT < 26) name.substring(0, 23) else name
        }
        val crashlytics = FirebaseCrashlytics.getInstance()
        // Lower priorities only go to the Crashlytics log.
        if (priority < Log.WARN) {
            val prefix = when (priority) {
                Log.VERBOSE -> "V"
                Log.DEBUG -> "D"
                Log.INFO -> "I"
                else -> "INVALID_LEVEL"
            }
            // Example line: "I MainActivity: started caused by java.io.IOException: x".
            crashlytics.log("$prefix $tag: $message" + if (t != null) " caused by $t" else "")
            return
        }
        val severity = when (priority) {
            Log.WARN -> CrashlyticsSeverity.WARNING
            Log.ERROR -> CrashlyticsSeverity.ERROR
            Log.ASSERT -> CrashlyticsSeverity.ASSERT
            // Priorities above 7 throw instead of being reported.
            else -> throw IllegalStateException("Priority $priority is not recorded as a Crashlytics non-fatal")
        }
        crashlytics.setCustomKey("priority", priority.toString())
        crashlytics.setCustomKey("severity", severity.name)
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
     * Timber calls log only when this passes, so only INFO, WARN, ERROR and ASSERT reach
     * Crashlytics.
     */
    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return priority >= Log.INFO
    }

    companion object {
        /**
         * Matches trailing anonymous-class suffixes, so "Foo$1$2" becomes "Foo".
         */
        private val ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$")
    }
}
