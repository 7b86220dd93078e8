/*
 * Wraps a SharedPreferences instance supplied by the caller and stores whether the welcome step is
 * done under one boolean key.
 */
package com.cyrolix.bikeapp.preferences;

import android.content.SharedPreferences;

public final class HintPreferences {
    public final SharedPreferences preferences;

    public HintPreferences(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    public final void setWelcomeDone(boolean welcomeDone) {
        SharedPreferences.Editor edit = this.preferences.edit();
        // Fails with NullPointerException if edit() returned null, before anything is written.
        edit.getClass();
        edit.putBoolean("com.cyrolix.bikeapp.pref_welcome_done_uc30", welcomeDone);
        edit.apply();
    }
}
