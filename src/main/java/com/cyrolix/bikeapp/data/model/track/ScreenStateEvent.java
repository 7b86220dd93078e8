/*
 * Lists the two screen state changes that ScreenStateEntity records, ON and OFF.
 */
package com.cyrolix.bikeapp.data.model.track;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScreenStateEvent {
    ON,
    OFF;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
