package com.cyrolix.bikeapp.data.model.track;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesList;

/**
 * Two states; order matters to anything relying on ordinal.
 */
public enum ScreenStateEvent {
    ON,
    OFF;
    private static final EnumEntries $ENTRIES = new EnumEntriesList(values());
}
