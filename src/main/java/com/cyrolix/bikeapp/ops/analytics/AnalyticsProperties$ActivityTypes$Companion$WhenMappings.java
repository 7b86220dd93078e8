/*
 * Maps each ActivityType$Type constant, by its ordinal, to a case number from 1 to 6 in
 * $EnumSwitchMapping$0, and every unlisted constant keeps 0; for example, MOUNTAIN_BIKING's slot
 * holds 2.
 */
package com.cyrolix.bikeapp.ops.analytics;

import com.cyrolix.bikeapp.data.model.ActivityType$Type;

public abstract class AnalyticsProperties$ActivityTypes$Companion$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ActivityType$Type.values().length];
        // Each write has its own try, so a constant missing at run time skips only that entry,
        // which stays 0, instead of failing class initialization.
        try {
            mapping[ActivityType$Type.EASY_CYCLING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ActivityType$Type.MOUNTAIN_BIKING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ActivityType$Type.GRAVEL_RIDING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ActivityType$Type.ROAD_CYCLING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ActivityType$Type.SAFE_CYCLING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ActivityType$Type.E_BIKING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
