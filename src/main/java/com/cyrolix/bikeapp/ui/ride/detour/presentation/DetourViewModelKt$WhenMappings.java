/*
 * Table mapping each AvoidSegmentDisplayableReason ordinal to a number from 1 to 8. The static
 * initializer fills it once and publishes it through $EnumSwitchMapping$0.
 */
package com.cyrolix.bikeapp.ui.ride.detour.presentation;

public abstract class DetourViewModelKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array length comes from values() at run time, so slots for constants that are not
        // assigned below stay 0.
        int[] mapping = new int[AvoidSegmentDisplayableReason.values().length];

        // Each assignment sits in its own try, so a NoSuchFieldError for one constant leaves only
        // that slot at 0. With the enum as declared, MISSING_PATH at ordinal 0 gets 1 and OTHER at
        // ordinal 7 gets 8.
        try {
            mapping[AvoidSegmentDisplayableReason.MISSING_PATH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            mapping[AvoidSegmentDisplayableReason.PHYSICAL_BARRIER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            mapping[AvoidSegmentDisplayableReason.CONSTRUCTION_WORK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            mapping[AvoidSegmentDisplayableReason.LEGAL_RESTRICTION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            mapping[AvoidSegmentDisplayableReason.BAD_SURFACE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            mapping[AvoidSegmentDisplayableReason.STEEP_SLOPE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            mapping[AvoidSegmentDisplayableReason.OVERGROWN_PATH.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }

        try {
            mapping[AvoidSegmentDisplayableReason.OTHER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }

        $EnumSwitchMapping$0 = mapping;
    }
}
