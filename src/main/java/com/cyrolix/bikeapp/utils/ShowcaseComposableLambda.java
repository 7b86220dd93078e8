/*
 * Packs two strings and a modifier into a two-argument function. When it is invoked with a
 * Composer and an Integer, it renders one of two composables, chosen by kind, and returns Unit.
 */
package com.cyrolix.bikeapp.utils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import com.cyrolix.bikeapp.ui.ride.ambient.AmbientRideComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.random.RandomKt;

public final class ShowcaseComposableLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 calls SimpleDiscovery, and any other value calls
     * AmbientInstructionRow.
     */
    public final int kind;
    public final String secondText;
    public final String firstText;
    public final Modifier modifier;

    public ShowcaseComposableLambda(String str, String str2, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.firstText = str;
        this.secondText = str2;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                RandomKt.SimpleDiscovery(this.firstText, this.secondText, this.modifier, (Composer) obj, Updater.updateChangedFlags(1));
                return unit;
            default:
                ((Integer) obj2).intValue();
                AmbientRideComponentsKt.AmbientInstructionRow(this.firstText, this.secondText, this.modifier, (Composer) obj, Updater.updateChangedFlags(385));
                return unit;
        }
    }
}
