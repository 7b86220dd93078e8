/*
 * Opens a fixed-name SharedPreferences file in private mode (0) from the given Context and exposes
 * it as preferences for callers to read and write.
 */
package com.cyrolix.bikeapp.data.local.games;

import android.content.Context;
import android.content.SharedPreferences;

public final class StreakPreferences {
    public static final StreakPreferences$Companion Companion;
    public final SharedPreferences preferences;

    static {
        Companion = new StreakPreferences$Companion();
    }

    public StreakPreferences(final Context context) {
        preferences = context.getSharedPreferences("com.cyrolix.StreakPreferences", 0);
    }
}
