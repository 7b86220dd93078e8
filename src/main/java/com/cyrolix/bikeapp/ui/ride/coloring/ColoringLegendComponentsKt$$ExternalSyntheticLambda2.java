/*
 * A two-argument callback that draws an ImmutableList with a Modifier through one of two
 * composable helpers and returns Unit.INSTANCE. The constructor stores a selector byte, and invoke
 * reads it to pick the helper. The first argument of invoke is the GapComposer to draw into. The
 * second argument is only checked to be an Integer.
 */
package com.cyrolix.bikeapp.ui.ride.coloring;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import coil.util._Collections;

import com.cyrolix.bikeapp.ui.ride.choice.ingress.IntermodalComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final /* synthetic */ class ColoringLegendComponentsKt$$ExternalSyntheticLambda2 implements Function2 {
    /**
     * Selector read by invoke: 0 calls _Collections.Legend and any other value calls
     * IntermodalComponentsKt.LegInfoList.
     */
    public final /* synthetic */ byte $r8$classId;
    public final /* synthetic */ ImmutableList f$0;
    public final /* synthetic */ Modifier f$1;

    /**
     * Only the list, the modifier and the selector byte are stored, so the int argument has no
     * effect on invoke.
     */
    public /* synthetic */ ColoringLegendComponentsKt$$ExternalSyntheticLambda2(ImmutableList immutableList, Modifier modifier, int i, byte b) {
        this.$r8$classId = b;
        this.f$0 = immutableList;
        this.f$1 = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        Modifier modifier = this.f$1;
        // The cast of obj2 on the next line only checks its type, so a null or non-Integer second
        // argument throws before either helper runs.
        GapComposer gapComposer = (GapComposer) obj;
        ((Integer) obj2).getClass();
        switch (b) {
            case 0:
                // Both branches pass the same two stored values and the flags from
                // updateChangedFlags(1), so they differ only in the helper called.
                _Collections.Legend(this.f$0, modifier, gapComposer, Updater.updateChangedFlags(1));
                return unit;
            default:
                IntermodalComponentsKt.LegInfoList(this.f$0, modifier, gapComposer, Updater.updateChangedFlags(1));
                return unit;
        }
    }
}
