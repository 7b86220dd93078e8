/*
 * Keeps every argument of one PlannerHint call so that the same call can be made again later.
 * invoke casts its first parameter to the Composer and does not use the second.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition callback that re-invokes PlannerHint with its captured arguments.
public final class PlannerSettingsScreenLambda0 implements Function2 {
    public final int value;
    public final Modifier modifier;
    public final float size;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public PlannerSettingsScreenLambda0(int value, Modifier modifier, float size, Function0 onClick, int changed, int defaults) {
        this.value = value;
        this.modifier = modifier;
        this.size = size;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        // Sets the lowest bit of the captured flags before updateChangedFlags adjusts them, so the
        // rerun gets the original change bits plus that bit, while defaults is passed on
        // unchanged.
        int $changed = Updater.updateChangedFlags(this.changed | 1);
        PlannerSettingsScreenKt.PlannerHint_942rkJo(this.value, this.modifier, this.size, this.onClick, $composer, $changed, this.defaults);
        return Unit.INSTANCE;
    }
}
