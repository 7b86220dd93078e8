package com.cyrolix.bikeapp.di.module;

import com.cyrolix.bikeapp.preferences.UiDataStore;
import com.cyrolix.bikeapp.preferences.UiDataStoreKt$distanceUnitBlocking$1;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.AwaitKt;

import tech.bralafen.navigation.android.utils.DistanceUnits;
import tech.bralafen.navigation.android.utils.EnergyUnits;

/**
 * Reads a unit setting from UiDataStore synchronously. Id 0 yields DistanceUnits and any other id
 * yields EnergyUnits, both through the same coroutine class with mode 1 or 2.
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
                return (DistanceUnits) AwaitKt.runBlockingK(EmptyCoroutineContext.INSTANCE, new UiDataStoreKt$distanceUnitBlocking$1(this.f$0, null, (byte) 1));
            default:
                return (EnergyUnits) AwaitKt.runBlockingK(EmptyCoroutineContext.INSTANCE, new UiDataStoreKt$distanceUnitBlocking$1(this.f$0, null, (byte) 2));
        }
    }
}
