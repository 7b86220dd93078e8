/*
 * Restart lambda shared by three composables. The selector set at construction decides whether
 * invoke re-runs AmbientRideScreen, the landscape content or the portrait content. Every case uses
 * the same captured ride data, instruction state, viewport, theme, marker event, location session,
 * modifier and pause callback. Compose calls invoke with a Composer and an Integer that is unboxed
 * but not used.
 */
package com.cyrolix.bikeapp.ui.ride.ambient;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState;
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideData;
import com.cyrolix.bikeapp.ui.ride.ambient.model.InstructionUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import tech.bralafen.navigation.base.navigation.MarkerEvent;
import tech.bralafen.navigation.core.LocationSessionState;

public final class AmbientRideScreenLambda implements Function2 {
    /**
     * 0 selects AmbientRideScreen, 1 selects the landscape layout, and any other value selects the
     * portrait layout.
     */
    public final int $r8$classId;
    public final AmbientRideData f$0;
    public final InstructionUiState f$1;
    public final MapViewportState f$2;
    public final String f$4;
    public final MarkerEvent f$5;
    public final LocationSessionState f$6;
    public final Modifier f$7;
    public final Function0 f$8;

    /**
     * Used by AmbientRideScreen's restart path, so the selector is fixed at 0.
     */
    public AmbientRideScreenLambda(AmbientRideData ambientRideData, InstructionUiState instructionUiState, MapViewportState mapViewportState, String str, MarkerEvent markerEvent, LocationSessionState locationSessionState, Modifier modifier, Function0 function0, int i) {
        this.$r8$classId = 0;
        this.f$0 = ambientRideData;
        this.f$1 = instructionUiState;
        this.f$2 = mapViewportState;
        this.f$4 = str;
        this.f$5 = markerEvent;
        this.f$6 = locationSessionState;
        this.f$7 = modifier;
        this.f$8 = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Flags come from updateChangedFlags(3073), not from the original call. Fields are
                // reordered to the callee's parameter list: modifier, viewport, data, instruction,
                // theme, onPause, marker, location.
                AmbientRideScreenKt.AmbientRideScreen(Updater.updateChangedFlags(3073), composer, this.f$7, this.f$2, this.f$0, this.f$1, this.f$4, this.f$8, this.f$5, this.f$6);
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Uses the same argument order as case 0, but with updateChangedFlags(1).
                AmbientStatDisplaysKt.AmbientRideContentLandscape(Updater.updateChangedFlags(1), composer2, this.f$7, this.f$2, this.f$0, this.f$1, this.f$4, this.f$8, this.f$5, this.f$6);
                return unit;
            // Any selector other than 0 or 1 lands here.
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                AmbientStatDisplaysKt.AmbientRideContentPortrait(Updater.updateChangedFlags(1), composer3, this.f$7, this.f$2, this.f$0, this.f$1, this.f$4, this.f$8, this.f$5, this.f$6);
                return unit;
        }
    }

    /**
     * Takes onPause before modifier, the reverse of the first constructor, and stores i2 as the
     * selector that invoke switches on.
     */
    public AmbientRideScreenLambda(AmbientRideData ambientRideData, InstructionUiState instructionUiState, MapViewportState mapViewportState, String str, MarkerEvent markerEvent, LocationSessionState locationSessionState, Function0 function0, Modifier modifier, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = ambientRideData;
        this.f$1 = instructionUiState;
        this.f$2 = mapViewportState;
        this.f$4 = str;
        this.f$5 = markerEvent;
        this.f$6 = locationSessionState;
        this.f$8 = function0;
        this.f$7 = modifier;
    }
}
