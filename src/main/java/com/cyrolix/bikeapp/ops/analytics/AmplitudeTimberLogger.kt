/*
 * Forwards Amplitude log calls to Timber under the tag "Amplitude". Each message is filtered by
 * comparing logMode with the call's own level. Amplitude errors go out as Timber warnings, and
 * Amplitude warnings go out as Timber info.
 */
package com.cyrolix.bikeapp.ops.analytics

import com.amplitude.common.Logger

import timber.log.Timber

class AmplitudeTimberLogger : Logger {
    /**
     * Reading this before setLogMode has run throws UninitializedPropertyAccessException, so any
     * log call made first fails.
     */
    lateinit var logMode: Logger.LogMode

    /**
     * Debug message.
     */
    override fun debug(message: String) {
        // Enum comparison uses declaration order, so a message passes only when logMode is
        // declared at or before DEBUG.
        if (logMode <= Logger.LogMode.DEBUG) {
            Timber.tag("Amplitude").d(message)
        }
    }

    /**
     * Error message.
     */
    override fun error(message: String) {
        if (logMode <= Logger.LogMode.ERROR) {
            Timber.tag("Amplitude").w(message)
        }
    }

    override fun setLogMode() {
        // The argument-less override always selects ERROR. After that, each method logs only if
        // its level is declared at or after ERROR.
        logMode = Logger.LogMode.ERROR
    }

    /**
     * Warning message.
     */
    override fun warn(message: String) {
        if (logMode <= Logger.LogMode.WARN) {
            Timber.tag("Amplitude").i(message)
        }
    }
}
