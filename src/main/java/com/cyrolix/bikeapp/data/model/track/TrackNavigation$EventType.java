/*
 * Marks whether a TrackNavigation row records navigation starting or stopping.
 */
package com.cyrolix.bikeapp.data.model.track;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrackNavigation$EventType {
    START,
    STOP;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
