/*
 * Replays TransactorKt.NestedButton_hsb5A9U for a row button with the captured
 * ButtonRowScopeWrapper, int, modifier, float, long, boolean and function, using the composer from
 * the first argument.
 */
package com.cyrolix.bikeapp.ui.main.explore.views;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.room.TransactorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ExploreComponentsKt$$ExternalSyntheticLambda4 implements Function2 {
    public final ButtonRowScopeWrapper f$0;
    public final int f$1;
    public final Modifier f$3;
    public final float f$4;
    public final long f$5;
    public final boolean f$6;
    public final Function0 f$7;
    public final int f$8;

    public ExploreComponentsKt$$ExternalSyntheticLambda4(ButtonRowScopeWrapper buttonRowScopeWrapper, int i, Modifier modifier, float f, long j, boolean z, Function0 function0, int i2) {
        this.f$0 = buttonRowScopeWrapper;
        this.f$1 = i;
        this.f$3 = modifier;
        this.f$4 = f;
        this.f$5 = j;
        this.f$6 = z;
        this.f$7 = function0;
        this.f$8 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bit 0 is OR-ed into the captured mask before updateChangedFlags; for example, a captured
        // 6 becomes 7. The invocation's second argument is not read.
        TransactorKt.NestedButton_hsb5A9U(this.f$0, this.f$1, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, (GapComposer) obj, Updater.updateChangedFlags(this.f$8 | 1));
        return Unit.INSTANCE;
    }
}
