/*
 * Keeps one provider, given at construction, in the vehicle repository field; nothing is built
 * here.
 */
package com.cyrolix.bikeapp.cyclenow;

import dagger.internal.Provider;

public final class VehicleSyncWorker_Factory {
    public final Provider vehicleRepositoryProvider;

    public VehicleSyncWorker_Factory(Provider provider) {
        this.vehicleRepositoryProvider = provider;
    }
}
