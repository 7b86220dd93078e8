/*
 * Wraps a location provider behind an on/off switch and a replaceable current provider, both held
 * as state flows. locations() combines the two flows, so a change to either one restarts
 * collection. While enabled, it forwards every location from the current provider. While disabled,
 * it emits nothing until re-enabled.
 */
package com.cyrolix.bikeapp.location;

import kotlin.Pair;
import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import tech.bralafen.navigation.android.LocationProvider;
import tech.bralafen.navigation.android.PlayLocationProvider;

public final class PausableLocationProvider implements LocationProvider {
    /**
     * Starts true, so locations flow as soon as collection begins.
     */
    public final MutableStateFlow<Boolean> enabled = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    /**
     * Can be replaced at run time; collectors switch to the new provider's stream.
     */
    public final MutableStateFlow<LocationProvider> provider;

    public PausableLocationProvider(PlayLocationProvider playLocationProvider) {
        this.provider = StateFlowKt.MutableStateFlow(playLocationProvider);
    }

    public final Flow locations() {
        // transformLatest cancels the previous inner collection on each new pair, so disabling or
        // swapping providers stops the old provider's stream.
        return FlowKt.transformLatest(
                FlowKt.<Boolean, LocationProvider, Pair<Boolean, LocationProvider>>combine(this.enabled, this.provider, (isEnabled, current, continuation) -> new Pair<>(isEnabled, current)),
                (collector, state, continuation) -> state.getFirst()
                        ? FlowKt.emitAll((FlowCollector) collector, state.getSecond().locations(), continuation)
                        : Unit.INSTANCE);
    }
}
