/*
 * Holds the arguments of an AmbientRideLayoutSchematic_gsYa7WM call and replays them when Compose
 * invokes this lambda with a composer.
 */
package com.cyrolix.bikeapp.ui.ride.ambient;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;

import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayoutType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AmbientRideStatsSchematicContent implements Function2 {
    public final AmbientRideLayoutType layoutType;
    public final float value2;
    public final float value3;
    public final float value4;
    public final long longValue;

    public AmbientRideStatsSchematicContent(AmbientRideLayoutType layoutType, float value2, float value3, float value4, long longValue, int unused) {
        this.layoutType = layoutType;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.longValue = longValue;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        GapComposer composer = (GapComposer) composerObj;
        ((Integer) changedObj).getClass();
        // Uses a fixed flag constant rather than a captured one, so every replay passes the same
        // value through Updater.updateChangedFlags.
        int updateChangedFlags = Updater.updateChangedFlags(197041);
        AmbientStatDisplaysKt.AmbientRideStatsLayoutSchematic_gsYa7WM(layoutType, value2, value3, value4, longValue, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
