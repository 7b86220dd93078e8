/*
 * Declares six screen constants, BAIKER through POST_TRIP, plus an entries list built from
 * values().
 */
package com.cyrolix.bikeapp.data.remote;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SurveyScreen {
    BAIKER,
    ROUTE_CHOICE,
    ROUTE_EDIT,
    NAVIGATION_PAUSED,
    MAP,
    POST_TRIP;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    SurveyScreen() {}
}
