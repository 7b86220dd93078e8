package com.cyrolix.bikeapp.di.module;

import com.cyrolix.bikeapp.preferences.UiDataStore;
import com.cyrolix.bikeapp.preferences.UiDataStoreKt;

import kotlin.jvm.functions.Function0;

/**
 * Reads a unit setting from UiDataStore synchronously. Id 0 yields DistanceUnits and any other id
 * yields EnergyUnits, through UiDataStore.distanceUnitBlocking and energyUnitBlocking.
 */
public final /* synthetic */ class NavigationSdkModule$$ExternalSyntheticLambda0 implements Function0 {
    public final /* synthetic */ byte unitKind;
    public final /* synthetic */ UiDataStore uiDataStore;

    public /* synthetic */ NavigationSdkModule$$ExternalSyntheticLambda0(UiDataStore uiDataStore, byte unitKind) {
        this.unitKind = unitKind;
        this.uiDataStore = uiDataStore;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.unitKind) {
            case 0:
                // runBlocking holds the calling thread until the data store read finishes. A call
                // on the main thread stalls the UI for that long.
                return UiDataStoreKt.distanceUnitBlocking(this.uiDataStore);
            default:
                return UiDataStoreKt.energyUnitBlocking(this.uiDataStore);
        }
    }
}
