/*
 * Bundles what a navigation session needs: a route plan, navigation config, location and rotation
 * sources, voice instructions and a no-argument rerouting callback. All of them are fixed at
 * construction in public final fields.
 */
package com.cyrolix.bikeapp.location;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.FlowLiveDataConversions$asFlow$1$2;

import kotlin.jvm.functions.Function0;

import tech.bralafen.navigation.android.components.SensorRotationProvider;
import tech.bralafen.navigation.base.navigation.NavigationConfig;
import tech.bralafen.navigation.base.routing.RoutePlan;
import tech.bralafen.navigation.core.RotationProvider;

public final class NavigationSessionRequest {
    public final RoutePlan plan;
    public final NavigationConfig config;
    public final TimedLocationProvider locationProvider;
    public final RotationProvider rotationProvider;

    public final VoiceInstructions voiceInstructions;
    public final Function0 reroutingProvider;

    public NavigationSessionRequest(RoutePlan plan,
                                    NavigationConfig config,
                                    LocationFilter locationProvider,
                                    SensorRotationProvider rotationProvider,
                                    VoiceInstructions voiceInstructions,
                                    FlowLiveDataConversions$asFlow$1$2 reroutingProvider) {
        // Only plan and config are checked: a null here throws with the parameter name, while the
        // other four arguments may be null and are stored as given.
        Intrinsics.checkNotNullParameter(plan, "plan");
        Intrinsics.checkNotNullParameter(config, "config");

        this.plan = plan;
        this.config = config;
        // A LocationFilter is stored as a TimedLocationProvider and a SensorRotationProvider as a
        // RotationProvider, so each is a subtype of its field's type.
        this.locationProvider = locationProvider;
        this.rotationProvider = rotationProvider;
        this.voiceInstructions = voiceInstructions;
        this.reroutingProvider = reroutingProvider;
    }
}
