/*
 * Replays TurfMeta.PromotionalPricingBanner_nRVORKE with the captured ActivePromotion, long,
 * modifier and function, passing in the composer that invokes it.
 */
package com.cyrolix.bikeapp.ui.main.explore.views;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import com.mapbox.turf.TurfMeta;
import com.cyrolix.bikeapp.ucapp.data.model.promotion.ActivePromotion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlusBannerComponentsKt$$ExternalSyntheticLambda2 implements Function2 {
    public final ActivePromotion f$0;
    public final long f$1;
    public final Modifier f$2;
    public final Function0 f$3;
    public final short f$4;

    public PlusBannerComponentsKt$$ExternalSyntheticLambda2(ActivePromotion activePromotion, long j, Modifier modifier, Function0 function0, int i) {
        this.f$0 = activePromotion;
        this.f$1 = j;
        this.f$2 = modifier;
        this.f$3 = function0;
        // Stored as a short, so bits above the low 16 are dropped; for example, 0x20001 becomes 1.
        this.f$4 = (short) i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bit 0 of the stored mask is set before updateChangedFlags, and the invocation's second
        // argument is ignored.
        TurfMeta.PromotionalPricingBanner_nRVORKE(this.f$0, this.f$1, this.f$2, this.f$3, (GapComposer) obj, Updater.updateChangedFlags(this.f$4 | 1));
        return Unit.INSTANCE;
    }
}
