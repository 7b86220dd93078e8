/*
 * Wraps one call to DimensionKt.PlanMetric_YKMSKxU as a two-argument function. The constructor
 * captures every argument except the Composer. Each invoke then repeats the call with the Composer
 * it is given and returns Unit.
 */
package com.cyrolix.bikeapp.ui.ride.stats;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import coil3.size.DimensionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class PlanMetricComponentLambda implements Function2 {
    public final Modifier $modifier;
    public final Modifier $secondaryModifier;
    public final long $textColor;
    public final long $unitColor;
    public final ImmutableList $items;
    public final String $label;
    /**
     * These are the caller's change-flag bits. They are adjusted on each invoke, while $$default
     * is passed on unchanged.
     */
    public final int $$changed;
    public final int $$default;

    public PlanMetricComponentLambda(ImmutableList items, String label, Modifier modifier, 
                              Modifier secondaryModifier, long textColor, long unitColor, 
                              int changed, int default_) {
        this.$items = items;
        this.$label = label;
        this.$modifier = modifier;
        this.$secondaryModifier = secondaryModifier;
        this.$textColor = textColor;
        this.$unitColor = unitColor;
        this.$$changed = changed;
        this.$$default = default_;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only the first argument is used, and it must be a Composer. The second argument is
        // ignored.
        Composer composer = (Composer) p1;
        // Bit 0 is set before the flags are normalised, so a stored value of 6 becomes 7 before
        // Updater.updateChangedFlags runs.
        int changed = Updater.updateChangedFlags(this.$$changed | 1);
        DimensionKt.PlanMetric_YKMSKxU(this.$items, this.$label, this.$modifier, this.$secondaryModifier,
                this.$textColor, this.$unitColor, composer, changed, this.$$default);
        return Unit.INSTANCE;
    }
}
