/*
 * Builds a lookup from each ContentAlignment ordinal to a case number from 1 to 3 for switches
 * over that enum. Each slot is filled inside its own try, so a missing constant leaves only that
 * slot at 0.
 */
package com.amplitude.android.engagement.ui.formfactors.layout;

import com.amplitude.android.engagement.types.ContentAlignment;
import com.amplitude.android.engagement.types.ContentAlignment$Companion;

public abstract class ClassicLayoutKt$WhenMappings {
    // Maps ContentAlignment ordinals to switch case numbers.
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized to the current enum, so any constant beyond the third keeps 0, which
        // matches no case.
        int[] mapping = new int[ContentAlignment.values().length];
        try {
            ContentAlignment$Companion companion = ContentAlignment.Companion_2;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ContentAlignment$Companion companion = ContentAlignment.Companion_2;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ContentAlignment$Companion companion = ContentAlignment.Companion_2;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
