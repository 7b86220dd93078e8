/*
 * Opens a private preferences file and offers one setter, which stores a long countdown for app
 * links association under a fixed key.
 */
package com.cyrolix.bikeapp.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public final class UxPreferences {
    public static final UxPreferences$Companion Companion = new UxPreferences$Companion();
    public final SharedPreferences preferences;

    public UxPreferences(Context context) {
        context.getClass();
        this.preferences = context.getSharedPreferences("com.cyrolix.UxPreferences", 0);
    }

    public final void setAppLinksAssociationCountdown(long countdown) {
        // apply makes the value readable in memory at once and persists it later.
        this.preferences.edit().putLong("APP_LINKS_ASSOCIATION_COUNTDOWN", countdown).apply();
    }
}
