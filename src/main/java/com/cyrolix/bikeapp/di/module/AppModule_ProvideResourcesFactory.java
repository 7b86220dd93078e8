package com.cyrolix.bikeapp.di.module;

import android.content.res.Resources;

import com.cyrolix.bikeapp.BikeApp;

import dagger.internal.Provider;

import io.intercom.android.sdk.api.Api$2;

import java.util.concurrent.ExecutorService;

import kotlin.SynchronizedLazyImpl;

/**
 * $r8$classId 0 returns the BikeApp resources, 1 returns the BikeApp itself, and any other value
 * returns the ExecutorService held by the lazy in module.this$0.
 */
public final class AppModule_ProvideResourcesFactory implements Provider {
    public final byte $r8$classId;
    public final Api$2 module;

    public AppModule_ProvideResourcesFactory(Api$2 module, byte b) {
        this.$r8$classId = b;
        this.module = module;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        switch (this.$r8$classId) {
            case 0:
                Api$2 resourcesModule = this.module;
                Resources resources = ((BikeApp) resourcesModule.val$previousFingerprint).getResources();
                return resources;
            case 1:
                Api$2 applicationModule = this.module;
                return (BikeApp) applicationModule.val$previousFingerprint;
            default:
                // The synchronized lazy creates its value once under a lock, so every call returns
                // the same ExecutorService. getClass() throws NullPointerException if the value is
                // null.
                Object value = ((SynchronizedLazyImpl) this.module.this$0).getValue();
                value.getClass();
                return (ExecutorService) value;
        }
    }
}
