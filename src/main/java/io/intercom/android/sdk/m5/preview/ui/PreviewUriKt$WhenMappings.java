/*
 * Maps Lifecycle$Event ordinals to switch labels: ON_PAUSE maps to 1 and every other event to 0.
 */
package io.intercom.android.sdk.m5.preview.ui;

import androidx.lifecycle.Lifecycle$Event;

public abstract class PreviewUriKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Lifecycle$Event.values().length];
        // A NoSuchFieldError, thrown when the runtime enum has no ON_PAUSE, is ignored and leaves
        // that slot at 0.
        try {
            mapping[Lifecycle$Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
