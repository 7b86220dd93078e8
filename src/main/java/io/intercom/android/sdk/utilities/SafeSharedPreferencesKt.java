/*
 * Opens named SharedPreferences and returns null instead of throwing when access fails.
 */
package io.intercom.android.sdk.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;

import com.facebook.login.LoginBehavior$EnumUnboxingLocalUtility;
import com.intercom.twig.Twig;

import io.intercom.android.sdk.logger.LumberMill;

public abstract class SafeSharedPreferencesKt {
    public static final Twig twig = LumberMill.MESSENGER_TWIG;

    public static final SharedPreferences getSharedPreferencesOrNull(Context context, String str) {
        context.getClass();
        try {
            // Mode 0 is MODE_PRIVATE, which makes the file visible to this app only.
            return context.getSharedPreferences(str, 0);
        } catch (Exception e) {
            // Any exception is logged as a warning that names the file, and the null result tells
            // callers to skip migrating it.
            twig.w(LoginBehavior$EnumUnboxingLocalUtility.m(e, IntIntPair$$ExternalSyntheticOutline0.m("Failed to access legacy SharedPreferences '", str, "', skipping migration: ")), new Object[0]);
            return null;
        }
    }
}
