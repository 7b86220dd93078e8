/*
 * Lookup tables from enum ordinal to a switch case number: ScreenStateEvent ON and
 * TrackNavigation$EventType START map to 1, OFF and STOP map to 2, and every other constant reads
 * 0.
 */
package com.cyrolix.bikeapp.cyclenow.rides.business;

import com.cyrolix.bikeapp.data.model.track.ScreenStateEvent;
import com.cyrolix.bikeapp.data.model.track.TrackNavigation$EventType;

public abstract class SensorConverterKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] screenStateMapping = new int[ScreenStateEvent.values().length];
        // NoSuchFieldError is caught so that a constant missing from the enum at run time leaves
        // its slot at 0 instead of failing class initialization.
        try {
            screenStateMapping[ScreenStateEvent.ON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            screenStateMapping[ScreenStateEvent.OFF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = screenStateMapping;
        int[] eventTypeMapping = new int[TrackNavigation$EventType.values().length];
        try {
            eventTypeMapping[TrackNavigation$EventType.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeMapping[TrackNavigation$EventType.STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = eventTypeMapping;
    }
}
