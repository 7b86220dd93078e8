/*
 * Function2 that calls a map theme bar effect composable again with the stored uri and changed
 * flags. $r8$classId 0 calls MapThemeStatusBarEffect, and any other value calls
 * MapThemeNavigationBarEffect.
 */
package com.cyrolix.bikeapp.ui.map;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;

import coil3.util.ContextsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MapThemeStatusBarEffectKt$$ExternalSyntheticLambda1 implements Function2 {
    public final byte $r8$classId;
    public final int changed;
    public final MapStyleUri uri;

    public MapThemeStatusBarEffectKt$$ExternalSyntheticLambda1(MapStyleUri mapStyleUri, int changed, byte b) {
        this.$r8$classId = b;
        this.uri = mapStyleUri;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                GapComposer composer = (GapComposer) obj;
                ((Integer) obj2).intValue();
                // changed | 1 sets the low bit before Updater.updateChangedFlags; the Integer
                // argument is unboxed but otherwise unused.
                ContextsKt.MapThemeStatusBarEffect(this.uri, composer, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                GapComposer composer2 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                ContextsKt.MapThemeNavigationBarEffect(this.uri, composer2, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
