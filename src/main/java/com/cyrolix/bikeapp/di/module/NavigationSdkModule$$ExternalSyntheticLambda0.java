package com.cyrolix.bikeapp.di.module;

import com.cyrolix.bikeapp.preferences.UiDataStore;
import com.cyrolix.bikeapp.preferences.UiDataStoreKt;

import kotlin.jvm.functions.Function0;

import tech.bralafen.navigation.android.utils.DistanceUnits;
import tech.bralafen.navigation.android.utils.EnergyUnits;

/**
 * Reads a unit setting from UiDataStore synchronously. Id 0 yields DistanceUnits and any other id
 * yields EnergyUnits, through UiDataStore.distanceUnitBlocking and energyUnitBlocking.
 */
public final /* synthetic */ class NavigationSdkModule$$ExternalSyntheticLambda0 implements Function0 {
    public final /* synthetic */ byte $r8$classId;
    public final /* synthetic */ UiDataStore f$0;

    public /* synthetic */ NavigationSdkModule$$ExternalSyntheticLambda0(UiDataStore uiDataStore, byte b) {
        this.$r8$classId = b;
        this.f$0 = uiDataStore;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // runBlocking holds the calling thread until the data store read finishes. A call
                // on the main thread stalls the UI for that long.
                return (DistanceUnits) UiDataStoreKt.distanceUnitBlocking(this.f$0);
            default:
                return (EnergyUnits) UiDataStoreKt.energyUnitBlocking(this.f$0);
        }
    }
}
