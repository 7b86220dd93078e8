package com.cyrolix.bikeapp.api.backend;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesList;

public enum TipCategory {
    BEGINNER,
    ADVANCED,
    EXPERT;

    /**
     * Lists values() in declaration order: BEGINNER, ADVANCED, EXPERT.
     */
    private static final /* synthetic */ EnumEntries $ENTRIES = new EnumEntriesList(values());
}
