/*
 * Supplies HeroUpdateEngine objects through the javax.inject Provider interface. It keeps five
 * providers, and each get call draws one value from each of them to build the engine.
 */
package com.cyrolix.bikeapp.ui.user.subscription;

import com.cyrolix.bikeapp.api.CycleNowApi;
import com.cyrolix.bikeapp.cyclenow.AuthProvider;
import com.cyrolix.bikeapp.preferences.RidePreferences;
import com.cyrolix.bikeapp.preferences.UserPreferences;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class HeroUpdateEngine_Factory implements Provider {
    public final Provider<AuthProvider> authProvider;
    public final Provider<CycleNowApi> cycleNowApiProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<RidePreferences> ridePreferencesProvider;
    public final Provider<UserPreferences> userPreferencesProvider;

    /**
     * The parameters come in a different order from the field declarations. get passes them on in
     * this parameter order: API, auth, user preferences, ride preferences, executor.
     */
    public HeroUpdateEngine_Factory(Provider<CycleNowApi> cycleNowApiProvider, Provider<AuthProvider> authProvider, Provider<UserPreferences> userPreferencesProvider, Provider<RidePreferences> ridePreferencesProvider, Provider<Executor> executorProvider) {
        this.cycleNowApiProvider = cycleNowApiProvider;
        this.authProvider = authProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.ridePreferencesProvider = ridePreferencesProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public Object get() {
        // Nothing is cached here. Every call builds a new engine and queries all five providers
        // again, so any reuse depends on those providers.
        return new HeroUpdateEngine(this.cycleNowApiProvider.get(), this.authProvider.get(), this.userPreferencesProvider.get(), this.ridePreferencesProvider.get(), this.executorProvider.get());
    }
}
