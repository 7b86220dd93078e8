/*
 * Holds the nine dependency providers needed to build a MapObjectDetailViewModel.
 * MapObjectDetailViewModel_Factory_Impl reads these fields and calls get on each one when it
 * creates a view model. Construction only stores the providers and resolves nothing.
 */
package com.cyrolix.bikeapp.ui.map;

import com.cyrolix.bikeapp.cyclenow.CycleNowWork_Factory;
import com.cyrolix.bikeapp.preferences.UiDataStore_Factory;

import dagger.internal.Provider;

public final class MapObjectDetailViewModel_Factory {
    public final Provider authProvider;
    public final Provider feedRepositoryProvider;
    public final Provider reportRepositoryProvider;
    public final Provider socialApiProvider;
    public final Provider ttfPreferencesProvider;
    public final Provider userPreferencesProvider;
    public final Provider userRepositoryProvider;
    public final Provider distanceFormatterProvider;
    public final Provider applicationProvider;

    /**
     * The parameter order differs from the field order, so wiring by position must follow this
     * signature. socialApi and ttfPreferences arrive as CycleNowWork_Factory and
     * UiDataStore_Factory and are held as Providers.
     */
    public MapObjectDetailViewModel_Factory(Provider reportRepository, Provider feedRepository, CycleNowWork_Factory socialApi,
            Provider userRepository, UiDataStore_Factory ttfPreferences, Provider userPreferences, Provider auth,
            Provider distanceFormatter, Provider application) {
        this.reportRepositoryProvider = reportRepository;
        this.feedRepositoryProvider = feedRepository;
        this.socialApiProvider = socialApi;
        this.userRepositoryProvider = userRepository;
        this.ttfPreferencesProvider = ttfPreferences;
        this.userPreferencesProvider = userPreferences;
        this.authProvider = auth;
        this.distanceFormatterProvider = distanceFormatter;
        this.applicationProvider = application;
    }
}
