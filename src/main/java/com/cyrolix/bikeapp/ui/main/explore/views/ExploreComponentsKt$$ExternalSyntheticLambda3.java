/*
 * Replays TransactorKt.ButtonRow_djqs_MU with the captured modifier, two floats and composable
 * content, using the composer from the first argument.
 */
package com.cyrolix.bikeapp.ui.main.explore.views;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.room.TransactorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExploreComponentsKt$$ExternalSyntheticLambda3 implements Function2 {
    public final Modifier f$0;
    public final float f$1;
    public final float f$2;
    public final ComposableLambdaImpl f$3;

    public ExploreComponentsKt$$ExternalSyntheticLambda3(Modifier modifier, float f, float f2, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.f$0 = modifier;
        this.f$1 = f;
        this.f$2 = f2;
        this.f$3 = composableLambdaImpl;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GapComposer gapComposer = (GapComposer) obj;
        // The changed flags come from the fixed value 3505 passed through updateChangedFlags. They
        // depend on neither the constructor's int nor the invocation's second argument.
        TransactorKt.ButtonRow_djqs_MU(this.f$0, this.f$1, this.f$2, this.f$3, gapComposer, Updater.updateChangedFlags(3505));
        return Unit.INSTANCE;
    }
}
