/*
 * Opens the SharedPreferences file com.cyrolix.TrackFunFactPreferences once, in the constructor,
 * and keeps the handle.
 */
package com.cyrolix.bikeapp.data.local;

import android.content.Context;
import android.content.SharedPreferences;

public final class TrackFunFactPreferences {
    public static final TrackFunFactPreferences$Companion Companion = new TrackFunFactPreferences$Companion();
    public final SharedPreferences preferences;

    public TrackFunFactPreferences(Context context) {
        context.getClass();
        // Mode 0 is Context.MODE_PRIVATE; a null context has already failed on getClass above.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.cyrolix.TrackFunFactPreferences", 0);
        this.preferences = sharedPreferences;
    }
}
