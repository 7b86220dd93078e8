/*
 * Restart lambda that holds a layout type, three dimensions and a colour. On invoke it redraws the
 * stats layout schematic with them through the given Composer.
 */
package com.cyrolix.bikeapp.ui.ride.ambient;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;

import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayoutType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AmbientRideStatsLayoutSchematicLambda implements Function2 {
    public final long color;
    public final float dimen1;
    public final float dimen2;
    public final float dimen3;
    public final AmbientRideLayoutType layoutType;

    public AmbientRideStatsLayoutSchematicLambda(AmbientRideLayoutType ambientRideLayoutType, float f, float f2, float f3, long j, int i) {
        this.layoutType = ambientRideLayoutType;
        this.dimen1 = f;
        this.dimen2 = f2;
        this.dimen3 = f3;
        this.color = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Uses the fixed flags 197041 on every restart instead of flags captured from the first
        // call.
        int updateChangedFlags = Updater.updateChangedFlags(197041);
        // Arguments keep constructor order: layout type, the three dimensions and the colour,
        // followed by composer and flags.
        AmbientStatDisplaysKt.AmbientRideStatsLayoutSchematic_gsYa7WM(this.layoutType, this.dimen1, this.dimen2, this.dimen3, this.color, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
