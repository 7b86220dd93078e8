/*
 * Replays TransactorKt.NestedButton_WH_ejsw with the captured ButtonColumnScopeWrapper, int,
 * modifier, float and function, passing in the composer that invokes it.
 */
package com.cyrolix.bikeapp.ui.main.explore.views;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.room.TransactorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ExploreComponentsKt$$ExternalSyntheticLambda1 implements Function2 {
    public final ButtonColumnScopeWrapper f$0;
    public final int f$1;
    public final Modifier f$3;
    public final float f$4;
    public final Function0 f$5;
    public final int f$6;

    public ExploreComponentsKt$$ExternalSyntheticLambda1(ButtonColumnScopeWrapper buttonColumnScopeWrapper, int i, Modifier modifier, float f, Function0 function0, int i2) {
        this.f$0 = buttonColumnScopeWrapper;
        this.f$1 = i;
        this.f$3 = modifier;
        this.f$4 = f;
        this.f$5 = function0;
        this.f$6 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bit 0 is set on the captured mask before updateChangedFlags; a captured 4 becomes 5. The
        // invocation's second argument is ignored.
        TransactorKt.NestedButton_WH_ejsw(this.f$0, this.f$1, this.f$3, this.f$4, this.f$5, (GapComposer) obj, Updater.updateChangedFlags(this.f$6 | 1));
        return Unit.INSTANCE;
    }
}
