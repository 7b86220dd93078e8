/*
 * Cleanup callback passed to awaitClose that unregisters a location listener from the fused
 * location client when the flow's collector goes away.
 */
package com.cyrolix.bikeapp.xoi.domain;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GetCurrentLocationFlowUseCaseRemoveUpdates implements Function0 {
    public final byte kind;
    public final FusedLocationProviderClient client;
    public final LocationListener listener;

    public GetCurrentLocationFlowUseCaseRemoveUpdates(FusedLocationProviderClient fusedLocationProviderClient, LocationListener locationListener, byte kind) {
        this.kind = kind;
        this.client = fusedLocationProviderClient;
        this.listener = locationListener;
    }

    /**
     * Both kind branches call removeLocationUpdates with the stored listener and return Unit, so
     * the outcome does not depend on kind; the listener must be the exact instance that was
     * registered.
     */
    @Override
    public final Object invoke() {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        LocationListener locationListener = this.listener;
        FusedLocationProviderClient fusedLocationProviderClient = this.client;
        switch (b) {
            case 0:
                fusedLocationProviderClient.removeLocationUpdates(locationListener);
                return unit;
            default:
                fusedLocationProviderClient.removeLocationUpdates(locationListener);
                return unit;
        }
    }
}
