/*
 * Stores a SmartFeedback status in the SharedPreferences passed to the constructor. The status's
 * toString text is upper-cased with the US locale and written under one fixed key through apply.
 */
package com.cyrolix.bikeapp.preferences;

import android.content.SharedPreferences;

import com.cyrolix.bikeapp.ops.feedback.SmartFeedbackStatus;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class FeedbackPreferences {
    public static final FeedbackPreferences$Companion Companion = new FeedbackPreferences$Companion();
    public final SharedPreferences preferences;

    public FeedbackPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Set the status of the SmartFeedback
     */
    public final void setSmartFeedbackStatus(SmartFeedbackStatus status) {
        Timber.Forest.d("set status SmartFeedback %s", status);
        SharedPreferences.Editor edit = this.preferences.edit();
        String name = status.toString();
        // Locale.US keeps the upper-casing independent of the device locale; under a Turkish
        // locale, for example, 'i' would otherwise become a dotted capital I.
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "US");
        String upperCase = name.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later read in the same process sees the new value.
        edit.putString("com.cyrolix.bikeapp.smart_feedback_status", upperCase).apply();
    }
}
