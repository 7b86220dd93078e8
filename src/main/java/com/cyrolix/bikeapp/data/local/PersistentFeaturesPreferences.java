/*
 * Opens one named SharedPreferences file at construction and also carries a mutable
 * cachedFeatureMap field, which starts out null.
 */
package com.cyrolix.bikeapp.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.collections.immutable.PersistentMap;

public final class PersistentFeaturesPreferences {
    public static final PersistentFeaturesPreferences$Companion Companion = new PersistentFeaturesPreferences$Companion();
    public PersistentMap cachedFeatureMap;
    public final SharedPreferences preferences;

    public PersistentFeaturesPreferences(Context context) {
        // The context is not null-checked first, so a null context throws a NullPointerException
        // on this call.
        this.preferences = context.getSharedPreferences("com.cyrolix.PersistentFeaturesPreferences", 0);
    }
}
