/*
 * Wraps a map style URI in a two-argument function that takes a Composer and change flags and
 * returns Unit, so it can run as composable content. The task field, set at construction, picks
 * between the status bar effect and applying the style.
 */
package com.cyrolix.bikeapp.ui.places;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;

import coil3.util.UtilsKt;

import com.cyrolix.bikeapp.ui.map.MapStyleUri;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClasses;

public final class PlaceMapFragmentLambda9 implements Function2 {
    public final int task;
    public final MapStyleUri uri;

    // This form always runs the status bar effect.
    public PlaceMapFragmentLambda9(MapStyleUri uri, int i) {
        this.task = 2;
        this.uri = uri;
    }

    /**
     * Any task other than 2 takes the style branch.
     */
    public PlaceMapFragmentLambda9(MapStyleUri uri, int i, byte b) {
        this.task = i;
        this.uri = uri;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        MapStyleUri mapStyleUri = this.uri;
        switch (this.task) {
            case 2:
                // The flags passed here are fixed at 1, not taken from changed.
                UtilsKt.MapThemeStatusBarEffect(mapStyleUri, composer, Updater.updateChangedFlags(1));
                break;
            default:
                int i = changed;
                ComposerImpl impl = (ComposerImpl) composer;
                int i2 = i & 1;
                // For example, changed 2 makes the first argument false, so the style call may be
                // skipped; changed 0 or 3 makes it true.
                if (impl.shouldExecute((i & 3) != 2, i2)) {
                    KClasses.MapStyle(mapStyleUri.uri, null, impl, 0);
                    break;
                } else {
                    // Skipping leaves this group's earlier composed content in place.
                    impl.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
