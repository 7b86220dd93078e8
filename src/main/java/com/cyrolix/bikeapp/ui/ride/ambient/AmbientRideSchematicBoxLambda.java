/*
 * Restart lambda that captures the arguments of one SchematicBox call. When Compose invokes it
 * with a Composer, it replays that call with the same label, dimension, modifier, colours and
 * flags.
 */
package com.cyrolix.bikeapp.ui.ride.ambient;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AmbientRideSchematicBoxLambda implements Function2 {
    public final long backgroundColor;
    public final int changedFlags;
    public final long contentColor;
    public final float dimen;
    public final int extraFlags;
    public final String label;
    public final Modifier modifier;

    /**
     * Parameters arrive in the callee's order (label, dimen, modifier, background colour, content
     * colour, then the two flag ints), not in field order.
     */
    public AmbientRideSchematicBoxLambda(String str, float f, Modifier modifier, long j, long j2, int i, int i2) {
        this.label = str;
        this.dimen = f;
        this.changedFlags = i;
        this.extraFlags = i2;
        this.modifier = modifier;
        this.backgroundColor = j;
        this.contentColor = j2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is ORed in before the flags are normalised. That is the same bit AmbientRideScreen
        // hands to shouldExecute as its second argument.
        int updateChangedFlags = Updater.updateChangedFlags(this.changedFlags | 1);
        String str = this.label;
        Modifier modifier = this.modifier;
        long j = this.backgroundColor;
        float f = this.dimen;
        int i = this.extraFlags;
        AmbientStatDisplaysKt.SchematicBox_SGA8vkY(str, f, modifier, j, this.contentColor, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
