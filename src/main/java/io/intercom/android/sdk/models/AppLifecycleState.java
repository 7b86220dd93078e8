/*
 * Lists three app lifecycle states, uninitialized, foreground and background, and exposes them
 * through a cached EnumEntries list.
 */
package io.intercom.android.sdk.models;

import kotlin.enums.EnumEntries;

import okio.Okio__JvmOkioKt;

public enum AppLifecycleState {
    UNINITIALIZED,
    FOREGROUND,
    BACKGROUND;

    private static final EnumEntries $ENTRIES = Okio__JvmOkioKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
