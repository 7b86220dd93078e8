package com.cyrolix.bikeapp.di.module;

import com.cyrolix.bikeapp.BikeApp;

import dagger.internal.Provider;

import java.util.concurrent.ExecutorService;


/**
 * bindingId 0 returns the BikeApp resources, 1 returns the BikeApp itself, and any other value
 * returns the ExecutorService held by the lazy in module.executorService.
 */
public final class AppModule_ProvideResourcesFactory implements Provider {
    public final byte bindingId;
    public final AppModule module;

    public AppModule_ProvideResourcesFactory(AppModule module, byte bindingId) {
        this.bindingId = bindingId;
        this.module = module;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        switch (this.bindingId) {
            case 0:
                return ((BikeApp) this.module.application).getResources();
            case 1:
                return (BikeApp) this.module.application;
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
