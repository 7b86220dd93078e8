/*
 * Declares two constants, ABILITY and FEATURE, plus an entries list built from values().
 */
package com.cyrolix.bikeapp.data.remote;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SurveyFeatureType {
    ABILITY,
    FEATURE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    SurveyFeatureType() {}
}
