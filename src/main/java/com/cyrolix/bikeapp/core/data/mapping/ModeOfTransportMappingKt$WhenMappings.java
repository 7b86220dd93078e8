/*
 * Builds, when the class is first loaded, a lookup table from ModeOfTransport constants to fixed
 * case numbers. Each of the 25 listed constants is stored at its own ordinal with a number from 1
 * to 25. The constants are found by name, so a lookup gives the same number even if the enum's
 * constants are reordered. A second table is filled the same way for BikeType, writing index i
 * with i + 1 for indices 0 to 23. Both tables are built inside the static initializer, so they are
 * complete before any code can read the public field.
 */
package com.cyrolix.bikeapp.core.data.mapping;

import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport;

import tech.bralafen.navigation.routing.BikeType;

/**
 * Abstract and holding only static members, so it cannot be instantiated directly; all the work
 * happens in the static block below.
 */
public abstract class ModeOfTransportMappingKt$WhenMappings {
    /**
     * Indexed by ModeOfTransport ordinal. It holds 1 to 25 for the listed constants and 0 for any
     * constant that has no entry below; for example, WALK reads 24 and RUN reads 25, whatever
     * their ordinals are.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from values().length so that every ordinal of the enum as loaded at runtime is a
        // valid index; a new int array starts with all zeros.
        int[] modeMapping = new int[ModeOfTransport.values().length];
        // Each assignment sits in its own try, so if a constant named here does not exist in the
        // loaded enum, the NoSuchFieldError skips only that entry and the remaining entries are
        // still filled.
        try {
            modeMapping[ModeOfTransport.CITY_BIKE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeMapping[ModeOfTransport.ROAD_BIKE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeMapping[ModeOfTransport.MOUNTAIN_BIKE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeMapping[ModeOfTransport.FOLDING_BIKE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeMapping[ModeOfTransport.CARGO_BIKE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeMapping[ModeOfTransport.FIXIE_BIKE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeMapping[ModeOfTransport.HYBRID_BIKE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeMapping[ModeOfTransport.GRAVEL_BIKE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeMapping[ModeOfTransport.RECUMBENT_BIKE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeMapping[ModeOfTransport.ELECTRIC_CITY_BIKE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeMapping[ModeOfTransport.ELECTRIC_ROAD_BIKE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeMapping[ModeOfTransport.ELECTRIC_BIKE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeMapping[ModeOfTransport.ELECTRIC_FOLDING_BIKE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeMapping[ModeOfTransport.ELECTRIC_CARGO_BIKE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeMapping[ModeOfTransport.ELECTRIC_FIXIE_BIKE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeMapping[ModeOfTransport.ELECTRIC_HYBRID_BIKE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeMapping[ModeOfTransport.ELECTRIC_GRAVEL_BIKE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeMapping[ModeOfTransport.ELECTRIC_RECUMBENT_BIKE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeMapping[ModeOfTransport.SCOOTER.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeMapping[ModeOfTransport.BIG_WHEEL_SCOOTER.ordinal()] = 20;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeMapping[ModeOfTransport.ELECTRIC_SCOOTER.ordinal()] = 21;
        } catch (NoSuchFieldError e) {
        }
        try {
            // OTHER and UNKNOWN get their own numbers, 22 and 23, so they stay distinct from
            // constants without an entry, which read 0.
            modeMapping[ModeOfTransport.OTHER.ordinal()] = 22;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeMapping[ModeOfTransport.UNKNOWN.ordinal()] = 23;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeMapping[ModeOfTransport.WALK.ordinal()] = 24;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeMapping[ModeOfTransport.RUN.ordinal()] = 25;
        } catch (NoSuchFieldError e) {
        }
        // Assigned only after all 25 entries are written, so readers see the finished table.
        $EnumSwitchMapping$0 = modeMapping;
        // Unlike the first table, the entries below use literal indices rather than ordinals
        // looked up by name, so entry i holds i + 1; for example, index 5 holds 6.
        int[] bikeTypeMapping = new int[BikeType.values().length];
        try {
            bikeTypeMapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            bikeTypeMapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            bikeTypeMapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            bikeTypeMapping[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            bikeTypeMapping[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            bikeTypeMapping[5] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            bikeTypeMapping[6] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            bikeTypeMapping[7] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            bikeTypeMapping[8] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            bikeTypeMapping[9] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            bikeTypeMapping[10] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            bikeTypeMapping[11] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            bikeTypeMapping[12] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            bikeTypeMapping[13] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            bikeTypeMapping[14] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            bikeTypeMapping[15] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            bikeTypeMapping[16] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            bikeTypeMapping[17] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            bikeTypeMapping[18] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            bikeTypeMapping[19] = 20;
        } catch (NoSuchFieldError e) {
        }
        try {
            bikeTypeMapping[20] = 21;
        } catch (NoSuchFieldError e) {
        }
        try {
            bikeTypeMapping[21] = 22;
        } catch (NoSuchFieldError e) {
        }
        try {
            bikeTypeMapping[22] = 23;
        } catch (NoSuchFieldError e) {
        }
        try {
            bikeTypeMapping[23] = 24;
        } catch (NoSuchFieldError e) {
        }
    }
}
