/*
 * Replays TurfMeta.PushTrialCountdown_ocXqrfo with a captured long, three strings, a modifier and
 * a function, using the composer from the first argument.
 */
package com.cyrolix.bikeapp.ui.main.explore.views;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import com.mapbox.turf.TurfMeta;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlusBannerComponentsKt$$ExternalSyntheticLambda1 implements Function2 {
    public final long f$0;
    public final String f$1;
    public final String f$2;
    public final String f$3;
    public final Modifier f$4;
    public final Function0 f$5;
    public final short f$6;

    public PlusBannerComponentsKt$$ExternalSyntheticLambda1(long j, String str, String str2, String str3, Modifier modifier, Function0 function0, int i) {
        this.f$0 = j;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = str3;
        this.f$4 = modifier;
        this.f$5 = function0;
        // The flags int is narrowed to a short, keeping only its low 16 bits; for example, 0x10003
        // is stored as 3.
        this.f$6 = (short) i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Modifier modifier = this.f$4;
        // The short is widened back to int, bit 0 is set, and the result goes through
        // updateChangedFlags. The invocation's second argument is not read.
        TurfMeta.PushTrialCountdown_ocXqrfo(this.f$0, this.f$1, this.f$2, this.f$3, modifier, this.f$5, (GapComposer) obj, Updater.updateChangedFlags(this.f$6 | 1));
        return Unit.INSTANCE;
    }
}
