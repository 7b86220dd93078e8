/*
 * Lists the places a user event can come from, ending with an UNKNOWN constant.
 */
package com.cyrolix.bikeapp.api.backend.user;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EventOrigin {
    ORGANIC,
    SUGGESTED,
    NOTIFICATION,
    NEWS,
    UNKNOWN;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
