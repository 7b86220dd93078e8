/*
 * Holds a SharedPreferences instance supplied by the caller in the preferences field and defines
 * no reads or writes of its own.
 */
package com.cyrolix.bikeapp.preferences;

import android.content.SharedPreferences;

public final class VersionPreferences {
    public static final VersionPreferences$Companion Companion = new VersionPreferences$Companion();
    public final SharedPreferences preferences;

    public VersionPreferences(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }
}
