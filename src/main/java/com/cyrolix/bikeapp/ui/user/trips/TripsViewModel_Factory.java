/*
 * Produces TripsViewModel objects for dependency injection from a trip repository provider and a
 * location preferences provider.
 */
package com.cyrolix.bikeapp.ui.user.trips;

import com.cyrolix.bikeapp.data.repository.TripRepository;
import com.cyrolix.bikeapp.preferences.LocationPreferences;

import javax.inject.Provider;

public final class TripsViewModel_Factory implements Provider {
    public final Provider<LocationPreferences> locationPreferencesProvider;
    public final Provider<TripRepository> tripRepositoryProvider;

    public TripsViewModel_Factory(Provider<TripRepository> tripRepositoryProvider, Provider<LocationPreferences> locationPreferencesProvider) {
        this.tripRepositoryProvider = tripRepositoryProvider;
        this.locationPreferencesProvider = locationPreferencesProvider;
    }

    @Override
    public Object get() {
        // Each get resolves both providers anew and passes the repository first, then the location
        // preferences. The result is a separate view model per call.
        return new TripsViewModel(this.tripRepositoryProvider.get(), this.locationPreferencesProvider.get());
    }
}
