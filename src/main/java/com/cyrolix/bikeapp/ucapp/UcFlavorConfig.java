/*
 * Compile-time flavor settings: battery saver and user level on, default track label BIKE, plus
 * one shared INSTANCE.
 */
package com.cyrolix.bikeapp.ucapp;

import com.cyrolix.bikeapp.core.data.enums.TrackLabel;

public final class UcFlavorConfig {
    public static final UcFlavorConfig INSTANCE = new UcFlavorConfig();
    public static final boolean BATTERY_SAVER = true;
    public static final TrackLabel DEFAULT_TRACK_LABEL = TrackLabel.BIKE;
    public static final boolean USER_LEVEL = true;
}
