/*
 * Opens one private preferences file and holds it in ttfPreferences; construction throws
 * NullPointerException when the context is null or when no preferences object is returned.
 */
package com.cyrolix.bikeapp.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public final class TtfPreferences {
    public static final TtfPreferences$Companion Companion = new TtfPreferences$Companion();
    public final SharedPreferences ttfPreferences;

    public TtfPreferences(Context context) {
        context.getClass();
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.cyrolix.bikeapp_ttf", 0);
        sharedPreferences.getClass();
        this.ttfPreferences = sharedPreferences;
    }
}
