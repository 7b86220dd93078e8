/*
 * Captures the arguments of a PlannedRideRouteCard call so that Compose can replay it. invoke
 * passes the stored title, value, items, content, modifier and description back with the supplied
 * composer and adjusted flags.
 */
package com.cyrolix.bikeapp.ui.ride.choice;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

import tech.bralafen.navigation.android.utils.ValueAndUnit;

public final class PlannedRideRouteCardContent implements Function2 {
    public final String title;
    public final ValueAndUnit valueAndUnit;
    public final ImmutableList items;
    public final ComposableLambdaImpl content;
    public final Modifier modifier;
    public final String description;
    public final short flags;

    public PlannedRideRouteCardContent(String title, ValueAndUnit valueAndUnit, ImmutableList items, ComposableLambdaImpl content, Modifier modifier, String description, int flags) {
        this.title = title;
        this.valueAndUnit = valueAndUnit;
        this.items = items;
        this.content = content;
        this.modifier = modifier;
        this.description = description;
        // Narrowed to short, so only the low 16 bits of the changed flags are kept.
        this.flags = (short) flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        GapComposer composer = (GapComposer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is ORed in before Updater.updateChangedFlags derives the flags for the replayed
        // call.
        int updateChangedFlags = Updater.updateChangedFlags(flags | 1);
        MapMatchedRouteCardKt.PlannedRideRouteCard(title, valueAndUnit, items, content, modifier, description, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
