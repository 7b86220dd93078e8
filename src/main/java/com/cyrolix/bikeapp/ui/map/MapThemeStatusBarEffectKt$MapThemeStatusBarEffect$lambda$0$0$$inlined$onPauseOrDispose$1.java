/*
 * Stores a controller and the bar setting captured before an effect changed it, and writes that
 * setting back when run; the scope argument is accepted but not kept.
 */
package com.cyrolix.bikeapp.ui.map;

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.paging.HintHandler;

/** Restores the original bar appearance when the effect is paused or disposed. */
public final class MapThemeStatusBarEffectKt$MapThemeStatusBarEffect$lambda$0$0$$inlined$onPauseOrDispose$1
        implements LifecyclePauseOrDisposeEffectResult {
    public final byte $r8$classId;
    public final HintHandler controller;
    public final boolean originalColor;

    public MapThemeStatusBarEffectKt$MapThemeStatusBarEffect$lambda$0$0$$inlined$onPauseOrDispose$1(LifecycleResumePauseEffectScope scope,
            HintHandler controller, boolean originalColor, byte b) {
        this.$r8$classId = b;
        this.controller = controller;
        this.originalColor = originalColor;
    }

    @Override
    public final void runPauseOrOnDisposeEffect() {
        // Values 0 and 1 both restore the light status bar flag, and any other value restores the
        // light navigation bar flag. MapThemeStatusBarEffectKt$$ExternalSyntheticLambda0 passes 0
        // or 2.
        switch (this.$r8$classId) {
            case 0:
                this.controller.setAppearanceLightStatusBars(this.originalColor);
                return;
            case 1:
                this.controller.setAppearanceLightStatusBars(this.originalColor);
                return;
            default:
                this.controller.setAppearanceLightNavigationBars(this.originalColor);
                return;
        }
    }
}
