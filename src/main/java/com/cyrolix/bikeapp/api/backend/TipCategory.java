/*
 * Three tip difficulty levels, with their entries cached in $ENTRIES from values().
 */
package com.cyrolix.bikeapp.api.backend;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TipCategory {
    BEGINNER,
    ADVANCED,
    EXPERT;

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
