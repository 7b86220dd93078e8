/*
 * Lookup tables that turn an enum ordinal into a case number for switch statements in the layout
 * settings screen. A slot left at 0 matches no case. Each assignment sits in its own try block, so
 * one failed slot does not stop the others from being filled.
 */
package com.cyrolix.bikeapp.ui.ride.ambient.settings;

import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayoutType;
import com.cyrolix.bikeapp.ui.ride.ambient.model.StatType;

public abstract class AmbientRideLayoutSettingsFragmentKt$WhenMappings {
    /**
     * Indexed by StatType ordinal: 0→4, 1→1, 2→2, 3→3, 4→5, 5→7, 6→6, 7→8, 8→9. Note that ordinals
     * 5 and 6 swap their case numbers.
     */
    public static final int[] $EnumSwitchMapping$0;
    /**
     * Indexed by AmbientRideMode ordinal: NAVIGATION→1, TRACKING→2.
     */
    public static final int[] $EnumSwitchMapping$1;

    static {
        // The array is sized by the StatType constant count, so the fixed indexes up to 8 require
        // at least nine constants.
        int[] statTypeMapping = new int[StatType.values().length];
        try {
            statTypeMapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statTypeMapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statTypeMapping[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statTypeMapping[0] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statTypeMapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            statTypeMapping[6] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            statTypeMapping[5] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            statTypeMapping[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            statTypeMapping[8] = 9;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = statTypeMapping;
        int[] modeMapping = new int[AmbientRideMode.values().length];
        try {
            // If a constant is missing at run time, NoSuchFieldError is raised and caught, and
            // that slot stays 0.
            modeMapping[AmbientRideMode.NAVIGATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeMapping[AmbientRideMode.TRACKING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = modeMapping;
        int[] layoutTypeMapping = new int[AmbientRideLayoutType.values().length];
        try {
            layoutTypeMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            layoutTypeMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            layoutTypeMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            layoutTypeMapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            layoutTypeMapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            layoutTypeMapping[5] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
