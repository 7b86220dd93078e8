/*
 * Opens one named SharedPreferences file when constructed and exposes it as preferences; it holds
 * no other state.
 */
package com.cyrolix.bikeapp.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class UserStatsPreferences {
    public static final UserStatsPreferences$Companion Companion = new UserStatsPreferences$Companion();
    public final SharedPreferences preferences;

    public UserStatsPreferences(Context context) {
        // A null context throws a descriptive exception here, before getSharedPreferences is
        // reached.
        Intrinsics.checkNotNullParameter(context, "context");
        this.preferences = context.getSharedPreferences("com.cyrolix.UserStatsPreferences", 0);
    }
}
