/*
 * Renders the ambient ride screen. It first records which inputs changed since the last
 * composition. When shouldExecute allows, it provides a black surface background to a remembered
 * content lambda that captures the ride data, instruction state, map viewport, theme, marker
 * event, location session and pause callback; otherwise it skips to the group end. In both cases
 * it then registers an AmbientRideScreenLambda so Compose can restart the call with the same
 * arguments.
 */
package com.cyrolix.bikeapp.ui.ride.ambient;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.Thread_jvmKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.input.key.Key$$ExternalSyntheticOutline0;

import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState;
import com.cyrolix.bikeapp.core.CoreThemeKt;
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideData;
import com.cyrolix.bikeapp.ui.ride.ambient.model.InstructionUiState;
import com.cyrolix.bikeapp.ui.user.UserSearchFragmentKt$$ExternalSyntheticLambda1;

import kotlin.jvm.functions.Function0;

import tech.bralafen.navigation.base.navigation.MarkerEvent;
import tech.bralafen.navigation.core.LocationSessionState;

public abstract class AmbientRideScreenKt {
    /**
     * Value provided for LocalSurfaceBackground on every executed pass.
     */
    public static final long backgroundColor = Color.Black;

    public static final void AmbientRideScreen(int i, Composer composer, Modifier modifier, MapViewportState viewportState, AmbientRideData data, InstructionUiState instructionState, String theme, Function0 onPause, MarkerEvent markerEvent, LocationSessionState locationSessionState) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(159996013);
        // Each input gets its own bit slot, set to the upper value when changed and the lower
        // value when not. The 12582912 slot is always fully set, and bit 10 comes only from i.
        int i2 = i | (composerImpl.changed(data) ? 4 : 2) | (composerImpl.changed(instructionState) ? 32 : 16) | (composerImpl.changed(viewportState) ? 256 : 128) | (composerImpl.changed(theme) ? 16384 : 8192) | (composerImpl.changed(markerEvent) ? 131072 : 65536) | (composerImpl.changedInstance(locationSessionState) ? 1048576 : 524288) | 12582912 | (composerImpl.changedInstance(onPause) ? 67108864 : 33554432);
        // The comparison matches 38347922 only when every masked slot holds its lower value and
        // bit 0 is clear. Because bit 10 comes only from i, a call with i of 0 never matches, so
        // shouldExecute gets true.
        if (composerImpl.shouldExecute((38347923 & i2) != 38347922, i2 & 1)) {
            DynamicProvidableCompositionLocal localSurfaceBackground = CoreThemeKt.LocalSurfaceBackground;
            Updater.CompositionLocalProvider(Key$$ExternalSyntheticOutline0.m(backgroundColor, localSurfaceBackground), Thread_jvmKt.rememberComposableLambda(1247804333, composerImpl, new UserSearchFragmentKt$$ExternalSyntheticLambda1(onPause, data, instructionState, viewportState, theme, markerEvent, locationSessionState)), composerImpl, 56);
            // After executing, the restart block captures the default Modifier rather than the
            // caller's.
            modifier = Modifier$Companion.$$INSTANCE;
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new AmbientRideScreenLambda(data, instructionState, viewportState, theme, markerEvent, locationSessionState, modifier, onPause, i);
        }
    }
}
