/*
 * A two-argument callback that draws text from a stored String and int through one of two
 * composable helpers. Each constructor fixes which helper is used. invoke casts its arguments to a
 * GapComposer and an Integer, then calls the chosen helper and returns Unit.INSTANCE.
 */
package com.cyrolix.bikeapp.ui.ride.coloring;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.tracing.Trace;

import coil.util._Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ColoringLegendComponentsKt$$ExternalSyntheticLambda6 implements Function2 {
    public final /* synthetic */ byte $r8$classId;
    public final /* synthetic */ String f$0;
    public final /* synthetic */ int f$1;

    /**
     * Two-argument form, which sets $r8$classId to 0 so that invoke calls _Collections.LegendText.
     */
    public /* synthetic */ ColoringLegendComponentsKt$$ExternalSyntheticLambda6(String str, int i) {
        this.$r8$classId = 0;
        this.f$0 = str;
        this.f$1 = i;
    }

    /**
     * Three-argument form, which sets $r8$classId to 1 for the Trace.MediaInputSheetContentItem
     * path; i2 is not stored.
     */
    public /* synthetic */ ColoringLegendComponentsKt$$ExternalSyntheticLambda6(String str, int i, int i2) {
        this.$r8$classId = 1;
        this.f$0 = str;
        this.f$1 = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.$r8$classId;
        // Setting the lowest bit gives, for example, f$1 = 6 becoming 7, while 7 stays 7; only
        // branch 0 passes this on through updateChangedFlags.
        int i = this.f$1 | 1;
        String str = this.f$0;
        GapComposer gapComposer = (GapComposer) obj;
        Integer num = (Integer) obj2;
        switch (b) {
            case 0:
                num.intValue();
                int updateChangedFlags = Updater.updateChangedFlags(i);
                Unit unit = Unit.INSTANCE;
                _Collections.LegendText(str, gapComposer, updateChangedFlags);
                return unit;
            // This branch passes f$1 unchanged as a helper argument and computes its flags from a
            // constant 1.
            default:
                num.getClass();
                int updateChangedFlags2 = Updater.updateChangedFlags(1);
                Unit unit2 = Unit.INSTANCE;
                Trace.MediaInputSheetContentItem(str, this.f$1, gapComposer, updateChangedFlags2);
                return unit2;
        }
    }
}
