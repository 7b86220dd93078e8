package com.cyrolix.bikeapp.location;

import androidx.datastore.core.DataStoreImpl$data$1$5;

import io.ktor.client.HttpClient$4;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt__MergeKt;
import kotlinx.coroutines.flow.FlowKt__ZipKt$combine$$inlined$unsafeFlow$1;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.StateFlowKt;

import tech.bralafen.navigation.android.LocationProvider;
import tech.bralafen.navigation.android.PlayLocationProvider;

public final class PausableLocationProvider implements LocationProvider {
    /**
     * Starts TRUE, so locations are emitted from the first collection.
     */
    public final StateFlowImpl enabled = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    /**
     * Held in a state flow so the active provider can be replaced while collectors keep running.
     */
    public final StateFlowImpl provider;

    public PausableLocationProvider(PlayLocationProvider playLocationProvider) {
        this.provider = StateFlowKt.MutableStateFlow(playLocationProvider);
    }

    public final Flow locations() {
        // transformLatest cancels the previous inner flow whenever enabled or provider emits a new
        // value.
        return FlowKt__MergeKt.transformLatest(new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(this.enabled, this.provider, new DataStoreImpl$data$1$5(3, null, (byte) 2), (byte) 0), new HttpClient$4(3, null, (byte) 3));
    }
}
