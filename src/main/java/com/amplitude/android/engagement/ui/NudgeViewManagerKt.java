/*
 * Declares three static composition locals, each created once at class load with a default taken
 * from a distinct INSTANCE field of NoOpKeyboardRestoreHost$value$2. Composables read them through
 * consume, and an enclosing provider can replace each default for its subtree.
 */
package com.amplitude.android.engagement.ui;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class NudgeViewManagerKt {
    public static final StaticProvidableCompositionLocal LocalEngagement;
    public static final StaticProvidableCompositionLocal LocalNudgeViewManager;
    public static final StaticProvidableCompositionLocal LocalKeyboardRestoreHost;

    static {
        NoOpKeyboardRestoreHost$value$2 engagementDefault = NoOpKeyboardRestoreHost$value$2.INSTANCE$1;
        // A static composition local suits values that rarely change: providing a new value
        // recomposes the whole provided subtree instead of tracking individual reads.
        LocalEngagement = new StaticProvidableCompositionLocal(engagementDefault);
        NoOpKeyboardRestoreHost$value$2 nudgeViewManagerDefault = NoOpKeyboardRestoreHost$value$2.INSTANCE$3;
        LocalNudgeViewManager = new StaticProvidableCompositionLocal(nudgeViewManagerDefault);
        NoOpKeyboardRestoreHost$value$2 keyboardRestoreHostDefault = NoOpKeyboardRestoreHost$value$2.INSTANCE$2;
        LocalKeyboardRestoreHost = new StaticProvidableCompositionLocal(keyboardRestoreHostDefault);
    }
}
