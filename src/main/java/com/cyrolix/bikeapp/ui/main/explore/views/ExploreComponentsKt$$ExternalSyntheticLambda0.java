/*
 * Re-invokes TransactorKt.MapButton_3GLzNTs with the nine values captured at construction. This
 * lets Compose repeat the call as a function of (composer, changed), taking the composer from the
 * first argument.
 */
package com.cyrolix.bikeapp.ui.main.explore.views;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.room.TransactorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ExploreComponentsKt$$ExternalSyntheticLambda0 implements Function2 {
    public final int f$0;
    public final String f$1;
    public final Modifier f$2;
    public final Shape f$3;
    public final float f$4;
    public final float f$5;
    public final Function0 f$6;
    public final int f$7;
    public final byte f$8;

    public ExploreComponentsKt$$ExternalSyntheticLambda0(int i, String str, Modifier modifier, Shape shape, float f, float f2, Function0 function0, int i2, int i3) {
        this.f$0 = i;
        this.f$1 = str;
        this.f$2 = modifier;
        this.f$3 = shape;
        this.f$4 = f;
        this.f$5 = f2;
        this.f$6 = function0;
        this.f$7 = i2;
        // The last int is narrowed to a byte, so only its low 8 bits survive; for example, 0x105
        // is stored as 0x05.
        this.f$8 = (byte) i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Sets bit 0 of the captured flags before updateChangedFlags, so the inner call is told to
        // run rather than skip. The invocation's second argument is not read.
        TransactorKt.MapButton_3GLzNTs(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, (GapComposer) obj, Updater.updateChangedFlags(this.f$7 | 1), this.f$8);
        return Unit.INSTANCE;
    }
}
