/*
 * Builds a lookup table, indexed by MapStyleId ordinal, that gives branch numbers for a switch
 * over that enum.
 */
package com.cyrolix.bikeapp.api.backend.survey;

import com.cyrolix.bikeapp.ui.map.MapStyleId;

public abstract class SurveyContextWireKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    // Maps MapStyleId ordinals to switch branch numbers.
    static {
        // Sized from MapStyleId.values(), so any ordinal above 1 keeps the default 0.
        int[] mapping = new int[MapStyleId.values().length];
        try {
            // Ordinal 0 maps to branch 1, and ordinal 1 to branch 2.
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
