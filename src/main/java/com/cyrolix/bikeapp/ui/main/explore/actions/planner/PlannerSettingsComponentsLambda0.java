/*
 * Captures the arguments of one RoutingProfileIcon call so the call can be repeated later with
 * whatever Composer is supplied. Each invoke replays the same profile, modifier, color and
 * defaults, and only recomputes the changed flags.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposes the routing profile icon with the captured arguments
public final class PlannerSettingsComponentsLambda0 implements Function2 {
    public final int profile;
    public final Modifier modifier;
    public final long color;
    /**
     * These are the caller's original changed flags. They are stored raw and adjusted afresh on
     * every invoke, not once here.
     */
    public final int changed;
    /**
     * Passed through unchanged as the last argument of RoutingProfileIcon_FNF3uiM.
     */
    public final int defaults;

    public PlannerSettingsComponentsLambda0(int profile, Modifier modifier, long color, int changed, int defaults) {
        this.profile = profile;
        this.modifier = modifier;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer, or the cast throws ClassCastException.
        Composer composer = (Composer) obj;
        // Bit 0 is ORed in before Updater.updateChangedFlags sees the flags. For example, a stored
        // changed of 6 (0b110) becomes 7 (0b111).
        int updateChangedFlags = Updater.updateChangedFlags(this.changed | 1);
        PlannerSettingsScreenKt.RoutingProfileIcon_FNF3uiM(this.profile, this.modifier, this.color, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
