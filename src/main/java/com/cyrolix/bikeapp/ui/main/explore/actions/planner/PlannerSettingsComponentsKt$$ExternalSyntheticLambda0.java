/*
 * Captures the arguments of one RoutingProfileIcon_FNF3uiM call so that Compose can replay it as a
 * function of a composer and a changed value. invoke ignores the value it is passed and makes the
 * call again with the captured icon resource, modifier, color, flags and defaults.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlannerSettingsComponentsKt$$ExternalSyntheticLambda0 implements Function2 {
    public final /* synthetic */ int $iconRes;
    public final /* synthetic */ Modifier $modifier;
    public final /* synthetic */ long $color;
    public final /* synthetic */ int $sample;
    public final /* synthetic */ byte $onSample;

    public PlannerSettingsComponentsKt$$ExternalSyntheticLambda0(int iconRes, Modifier modifier, long color, int changed, int defaults) {
        this.$iconRes = iconRes;
        this.$modifier = modifier;
        this.$color = color;
        this.$sample = changed;
        // Narrowing to byte keeps only the low eight bits of defaults, which invoke hands back as
        // the last argument.
        this.$onSample = (byte) defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        GapComposer composer = (GapComposer) composerObject;
        ((Integer) changedObject).intValue();
        // The stored flags get their lowest bit set before Updater.updateChangedFlags rewrites
        // them for the replayed call.
        int updatedFlags = Updater.updateChangedFlags(this.$sample | 1);
        PlannerSettingsScreenKt.RoutingProfileIcon_FNF3uiM(this.$iconRes, this.$modifier, this.$color, composer, updatedFlags, this.$onSample);
        return Unit.INSTANCE;
    }
}
