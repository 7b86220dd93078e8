/*
 * Opens one private preferences file and keeps it in the preferences field; this class reads and
 * writes no keys itself.
 */
package com.cyrolix.bikeapp.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public final class FeatureDiscoveryPreferences {
    public static final FeatureDiscoveryPreferences$Companion Companion = new FeatureDiscoveryPreferences$Companion();
    public final SharedPreferences preferences;

    public FeatureDiscoveryPreferences(Context context) {
        // Fails with NullPointerException when context is null.
        context.getClass();
        this.preferences = context.getSharedPreferences("com.cyrolix.FeatureDiscoveryPreferences", 0);
    }
}
