/*
 * Replays one SelectorPopupRow call as a two-argument function of a Composer and an int, using the
 * row arguments captured at construction. Each invoke reads and discards the int, adjusts only the
 * first change-flag word, and passes every other captured value through unchanged, so repeated
 * calls draw the same row.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.popup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import coil3.util.ContextsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SelectorPopupRowLambda implements Function2 {
    /**
     * First change-flag word of the captured call; invoke sets its lowest bit before passing it
     * on.
     */
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$changed1;
    public final /* synthetic */ boolean $enabled;
    public final /* synthetic */ FontWeight $fontWeight;
    public final /* synthetic */ int $labelResId;
    public final /* synthetic */ Modifier $modifier;
    public final /* synthetic */ Function0 $onClick;
    public final /* synthetic */ boolean $selected;
    public final /* synthetic */ String $subtitle;
    public final /* synthetic */ String $title;

    public SelectorPopupRowLambda(int i, String str, String str2, boolean z, Function0 function0, Modifier modifier, boolean z2, FontWeight fontWeight, int i2, int i3) {
        this.$labelResId = i;
        this.$title = str;
        this.$subtitle = str2;
        this.$selected = z;
        this.$onClick = function0;
        this.$modifier = modifier;
        this.$enabled = z2;
        this.$fontWeight = fontWeight;
        this.$$changed = i2;
        this.$$changed1 = i3;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Number) p2).intValue();
        int i = this.$$changed | 1;
        // For a $$changed of 0, i is 1 here, and Updater.updateChangedFlags normalizes that value
        // into the first flag word.
        int updateChangedFlags = Updater.updateChangedFlags(i);
        // The second flag word, $$changed1, goes through exactly as captured.
        ContextsKt.SelectorPopupRow(this.$labelResId, this.$title, this.$subtitle, this.$selected, this.$onClick, this.$modifier, this.$enabled, this.$fontWeight, $composer, updateChangedFlags, this.$$changed1);
        return Unit.INSTANCE;
    }
}
