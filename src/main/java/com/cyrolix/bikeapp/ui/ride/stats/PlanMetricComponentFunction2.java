/*
 * Captured re-invocation of the PlanMetric composable. The constructor stores the metrics list,
 * the title, two modifiers, three colours and the change and default masks. invoke replays
 * SQLite.PlanMetric_ltzc7_4 with those same values and the composer it is handed, so the call can
 * be repeated without its original caller.
 */
package com.cyrolix.bikeapp.ui.ride.stats;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.sqlite.SQLite;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class PlanMetricComponentFunction2 implements Function2 {
    public final long $accentColor;
    public final short $$changed;
    private final int $$changedFlags;
    public final byte $$default;
    public final long $color;
    public final Modifier $dividerModifier;
    public final ImmutableList $metrics;
    public final Modifier $modifier;
    public final String $title;
    public final long $titleColor;

    public PlanMetricComponentFunction2(ImmutableList immutableList, String str, Modifier modifier, Modifier modifier2, long j, long j2, long j3, int i, int i2) {
        this.$metrics = immutableList;
        this.$title = str;
        this.$modifier = modifier;
        this.$dividerModifier = modifier2;
        this.$titleColor = j;
        this.$color = j2;
        this.$accentColor = j3;
        this.$$changed = (short) i;
        // invoke reads this int copy of the change mask, not the short field above.
        this.$$changedFlags = i;
        this.$$default = (byte) i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImmutableList immutableList = this.$metrics;
        String str = this.$title;
        Modifier modifier = this.$modifier;
        Modifier modifier2 = this.$dividerModifier;
        long j = this.$titleColor;
        long j2 = this.$color;
        long j3 = this.$accentColor;
        // Only the first argument is used, as the composer. Bit 0 of the change mask is set before
        // Updater.updateChangedFlags adjusts it, and the default mask is passed through unchanged.
        SQLite.PlanMetric_ltzc7_4(immutableList, str, modifier, modifier2, j, j2, j3, (GapComposer) obj, Updater.updateChangedFlags(this.$$changedFlags | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
