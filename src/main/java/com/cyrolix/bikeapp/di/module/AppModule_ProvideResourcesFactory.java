package com.cyrolix.bikeapp.di.module;

import android.content.res.Resources;

import com.cyrolix.bikeapp.BikeApp;

import dagger.internal.Provider;

import java.util.concurrent.ExecutorService;


/**
 * $r8$classId 0 returns the BikeApp resources, 1 returns the BikeApp itself, and any other value
 * returns the ExecutorService held by the lazy in module.executorService.
 */
public final class AppModule_ProvideResourcesFactory implements Provider {
    public final byte $r8$classId;
    public final AppModule module;

    public AppModule_ProvideResourcesFactory(AppModule module, byte b) {
        this.$r8$classId = b;
        this.module = module;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        switch (this.$r8$classId) {
            case 0:
                AppModule resourcesModule = this.module;
                Resources resources = ((BikeApp) resourcesModule.application).getResources();
                return resources;
            case 1:
                AppModule applicationModule = this.module;
                return (BikeApp) applicationModule.application;
            default:
                // The synchronized lazy creates its value once under a lock, so every call returns
                // the same ExecutorService. getClass() throws NullPointerException if the value is
                // null.
                Object value = this.module.executorService.getValue();
                value.getClass();
                return (ExecutorService) value;
        }
    }
}
