/*
 * Builds VehicleEditViewModel instances from a vehicle repository provider and an Application
 * provider.
 */
package com.cyrolix.bikeapp.ui.user.vehicle;

import android.app.Application;

import com.cyrolix.bikeapp.cyclenow.profile.VehicleRepository;

import javax.inject.Provider;

public final class VehicleEditViewModel_Factory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<VehicleRepository> vehicleRepositoryProvider;

    public VehicleEditViewModel_Factory(Provider<VehicleRepository> vehicleRepositoryProvider, Provider<Application> applicationProvider) {
        this.vehicleRepositoryProvider = vehicleRepositoryProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        // Returns a new view model per call. The repository goes before the application, the same
        // order this factory's constructor takes them in.
        return new VehicleEditViewModel(this.vehicleRepositoryProvider.get(), this.applicationProvider.get());
    }
}
