/*
 * Makes a VehicleTypeSelectorViewModel from three injected providers: the vehicle repository, ride
 * preferences and user preferences.
 */
package com.cyrolix.bikeapp.ui.user.vehicle;

import com.cyrolix.bikeapp.cyclenow.profile.VehicleRepository;
import com.cyrolix.bikeapp.preferences.RidePreferences;
import com.cyrolix.bikeapp.preferences.UserPreferences;

import javax.inject.Provider;

public final class VehicleTypeSelectorViewModel_Factory implements Provider {
    public final Provider<RidePreferences> ridePreferencesProvider;
    public final Provider<UserPreferences> userPreferencesProvider;
    public final Provider<VehicleRepository> vehicleRepositoryProvider;

    /**
     * The fields are declared in a different order but are assigned by name, so callers must
     * follow this parameter order.
     */
    public VehicleTypeSelectorViewModel_Factory(Provider<VehicleRepository> vehicleRepositoryProvider, Provider<RidePreferences> ridePreferencesProvider, Provider<UserPreferences> userPreferencesProvider) {
        this.vehicleRepositoryProvider = vehicleRepositoryProvider;
        this.ridePreferencesProvider = ridePreferencesProvider;
        this.userPreferencesProvider = userPreferencesProvider;
    }

    @Override
    public Object get() {
        // Resolves all three providers on every call and never reuses an earlier view model.
        return new VehicleTypeSelectorViewModel(this.vehicleRepositoryProvider.get(), this.ridePreferencesProvider.get(), this.userPreferencesProvider.get());
    }
}
