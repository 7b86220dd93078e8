package com.cyrolix.bikeapp.ui.ride.choice.gpx;

import com.cyrolix.bikeapp.location.PlannerType;
import com.cyrolix.bikeapp.location.PlannerType$Companion;

public abstract class GpxDownloadViewModel$fetchGpx$2$WhenMappings {
    // Maps planner type ordinals to branch indices of the planner type switch.
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Indexed by enum ordinal. Entries left at 0 fall to the default branch.
        int[] mapping = new int[PlannerType.values().length];
        try {
            PlannerType$Companion companion = PlannerType.Companion;
            // Only ordinal 0 maps to branch 1; if the constant is missing at run time, the catch
            // leaves the entry at 0.
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
