package com.cyrolix.bikeapp.data.model.track;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesList;

/**
 * Marks navigation start and stop; order matters to anything relying on ordinal.
 */
public enum TrackNavigation$EventType {
    START,
    STOP;
    private static final EnumEntries $ENTRIES = new EnumEntriesList(values());
}
