/*
 * Replays a SchematicBox_SGA8vkY call as a Compose recompose lambda. The constructor captures
 * every argument, and invoke feeds them back with the composer that Compose supplies.
 */
package com.cyrolix.bikeapp.ui.ride.ambient;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AmbientRideStatsBoxContent implements Function2 {
    public final String text;
    public final float floatValue;
    public final Modifier modifier;
    public final long longValue1;
    public final long longValue2;
    /**
     * Changed-flag bits of the captured call; invoke ORs in bit 0 before passing them through
     * Updater.updateChangedFlags.
     */
    public final int flags;
    public final byte mask;

    public AmbientRideStatsBoxContent(String text, float floatValue, Modifier modifier, long longValue1, long longValue2, int flags, int mask) {
        this.text = text;
        this.floatValue = floatValue;
        this.modifier = modifier;
        this.longValue1 = longValue1;
        this.longValue2 = longValue2;
        this.flags = flags;
        // Only the low 8 bits of the int survive the narrowing to byte.
        this.mask = (byte) mask;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        GapComposer composer = (GapComposer) composerObj;
        ((Integer) changedObj).getClass();
        int updateChangedFlags = Updater.updateChangedFlags(flags | 1);
        AmbientStatDisplaysKt.SchematicBox_SGA8vkY(text, floatValue, modifier, longValue1, longValue2, composer, updateChangedFlags, mask);
        return Unit.INSTANCE;
    }
}
