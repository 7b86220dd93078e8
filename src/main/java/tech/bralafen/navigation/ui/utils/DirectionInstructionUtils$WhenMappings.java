/*
 * Builds a lookup table from Manoeuvre ordinals to small switch case numbers, so a switch over
 * Manoeuvre can jump on a dense int. The static initializer fills a local array one slot at a time
 * and only then publishes it through the single public field. Each write has its own
 * NoSuchFieldError handler, which leaves that slot at 0 and goes on with the next.
 */
package tech.bralafen.navigation.ui.utils;

import tech.bralafen.navigation.base.Manoeuvre;

public abstract class DirectionInstructionUtils$WhenMappings {
    /**
     * Indexed by Manoeuvre.ordinal(). A value from 1 to 46 names the case to take, and 0 means no
     * listed case, so the switch falls to its default. Ordinals 11 to 16 are never written and so
     * always read 0.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        // One slot per Manoeuvre constant, all starting at 0. The highest index written is 51, so
        // this initializer completes only when Manoeuvre has at least 52 constants.
        int[] mapping = new int[Manoeuvre.values().length];
        try {
            // Case numbers follow the order of the listing, not the ordinal order: ordinal 6 gets
            // case 1, ordinal 2 gets case 2 and ordinal 0 gets case 3.
            mapping[6] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[0] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[1] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[7] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[8] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[9] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[10] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Ordinal 47 takes case 10 here, between ordinals 10 and 21, while ordinals 48 to 51
            // come much later as cases 35 to 38; no two slots share a case number.
            mapping[47] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[21] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[22] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[23] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[24] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[25] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[26] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[31] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[32] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[27] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[28] = 20;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[29] = 21;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[30] = 22;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Ordinals 4 and 5 get cases 23 and 24, after the runs from 21 to 32, which leaves
            // ordinals 11 to 16 unset.
            mapping[4] = 23;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[5] = 24;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[17] = 25;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[18] = 26;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[19] = 27;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[20] = 28;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[41] = 29;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[42] = 30;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[43] = 31;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[44] = 32;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[45] = 33;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[46] = 34;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[48] = 35;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[49] = 36;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[50] = 37;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[51] = 38;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[33] = 39;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[34] = 40;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[35] = 41;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[36] = 42;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[37] = 43;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[38] = 44;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[39] = 45;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[40] = 46;
        } catch (NoSuchFieldError e) {
        }
        // Assigned last, so the field is only seen once it is fully filled; class initialization
        // runs once, and every later read sees the finished array.
        $EnumSwitchMapping$0 = mapping;
    }
}
