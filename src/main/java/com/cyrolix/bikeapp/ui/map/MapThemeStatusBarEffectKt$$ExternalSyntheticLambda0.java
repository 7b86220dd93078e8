/*
 * Function1 used as a lifecycle resume effect: it sets light or dark system bar appearance from
 * the map style, then returns a pause-or-dispose result that puts back the previous setting.
 * $r8$classId chooses the target, with 0 handling the status bars and any other value the
 * navigation bars. Both branches share the uri, window and view given at construction.
 */
package com.cyrolix.bikeapp.ui.map;

import android.view.View;
import android.view.Window;

import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.navigation.Navigation;
import androidx.paging.HintHandler;

import com.facebook.FacebookSdk$$ExternalSyntheticLambda0;

import kotlin.jvm.functions.Function1;

public final class MapThemeStatusBarEffectKt$$ExternalSyntheticLambda0 implements Function1 {
    /**
     * Chooses the branch in invoke and sets the byte passed to the returned result, which picks
     * the restore branch there.
     */
    public final byte $r8$classId;
    public final MapStyleUri uri;
    public final Window window;
    public final View view;

    public MapThemeStatusBarEffectKt$$ExternalSyntheticLambda0(MapStyleUri mapStyleUri, Window window, View view, byte b) {
        this.$r8$classId = b;
        this.uri = mapStyleUri;
        this.window = window;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = true;
        switch (this.$r8$classId) {
            case 0:
                LifecycleResumePauseEffectScope scope = (LifecycleResumePauseEffectScope) obj;
                MapStyleId mapStyleId = this.uri != null ? this.uri.id : null;
                // A null uri gives -1; otherwise the style's ordinal is looked up in
                // MapThemeStatusBarEffectKt$WhenMappings.$EnumSwitchMapping$0.
                int i = mapStyleId == null ? -1 : MapThemeStatusBarEffectKt$WhenMappings.$EnumSwitchMapping$0[mapStyleId.ordinal()];
                // Values -1 and 1 keep z true (light appearance) and 2 sets it false. Any other
                // value calls FacebookSdk$$ExternalSyntheticLambda0.m() and returns null without
                // touching the bars.
                if (i != -1 && i != 1) {
                    if (i == 2) {
                        z = false;
                    } else {
                        FacebookSdk$$ExternalSyntheticLambda0.m();
                        return null;
                    }
                }
                HintHandler controller = new HintHandler(this.window, this.view);
                // The current setting is read before it is changed so that the returned result can
                // restore it on pause or dispose.
                boolean originalStatusBars = ((Navigation) controller.state).isAppearanceLightStatusBars();
                controller.setAppearanceLightStatusBars(z);
                // Byte 0 makes the result restore the status bar setting.
                return new MapThemeStatusBarEffectKt$MapThemeStatusBarEffect$lambda$0$0$$inlined$onPauseOrDispose$1(scope, controller, originalStatusBars, (byte) 0);
            default:
                LifecycleResumePauseEffectScope scope2 = (LifecycleResumePauseEffectScope) obj;
                MapStyleId mapStyleId2 = this.uri != null ? this.uri.id : null;
                int i2 = mapStyleId2 == null ? -1 : MapThemeStatusBarEffectKt$WhenMappings.$EnumSwitchMapping$0[mapStyleId2.ordinal()];
                if (i2 != -1 && i2 != 1) {
                    if (i2 == 2) {
                        z = false;
                    } else {
                        FacebookSdk$$ExternalSyntheticLambda0.m();
                        return null;
                    }
                }
                HintHandler controller2 = new HintHandler(this.window, this.view);
                // Same flow as the status bar branch, but it reads and changes the light
                // navigation bar flag.
                boolean originalNavigationBars = ((Navigation) controller2.state).isAppearanceLightNavigationBars();
                controller2.setAppearanceLightNavigationBars(z);
                // Byte 2 makes the result restore the navigation bar setting.
                return new MapThemeStatusBarEffectKt$MapThemeStatusBarEffect$lambda$0$0$$inlined$onPauseOrDispose$1(scope2, controller2, originalNavigationBars, (byte) 2);
        }
    }
}
