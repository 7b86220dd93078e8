/*
 * Opens a private preferences file for login reminder state and keeps a running count under one
 * integer key.
 */
package com.cyrolix.bikeapp.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public final class LoginReminderPreferences {
    public static final LoginReminderPreferences$Companion Companion = new LoginReminderPreferences$Companion();
    public final SharedPreferences preferences;

    public LoginReminderPreferences(Context context) {
        context.getClass();
        this.preferences = context.getSharedPreferences("com.cyrolix.LoginReminderPreferences", 0);
    }

    /** One more ride finished: the count ExploreFragment compares with TRACKING_INTERVAL. */
    public void incrementTrackingCount() {
        // Reads the count, using 0 if absent, and stores it plus one, so the first call stores 1;
        // past Integer.MAX_VALUE the count wraps negative.
        preferences.edit().putInt("TRACKING_COUNT", preferences.getInt("TRACKING_COUNT", 0) + 1).apply();
    }
}
