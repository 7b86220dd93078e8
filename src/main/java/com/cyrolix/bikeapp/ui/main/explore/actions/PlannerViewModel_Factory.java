/*
 * Builds a PlannerViewModel for dependency injection. The constructor stores seventeen providers,
 * one for each view model dependency. get() then asks each provider for an instance and passes the
 * results straight to the PlannerViewModel constructor. Nothing is cached here, so each get() call
 * creates a new view model and calls every provider once; whether those providers hand back shared
 * objects is up to them. The order of arguments in get() has to line up with the parameters of
 * PlannerViewModel.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions;

import android.app.Application;

import com.cyrolix.bikeapp.ads.UcAds;
import com.cyrolix.bikeapp.ads.UcAds_Factory;
import com.cyrolix.bikeapp.cyclenow.TrackUploadEngine_Factory;
import com.cyrolix.bikeapp.cyclenow.XoiRepository_Factory;
import com.cyrolix.bikeapp.cyclenow.profile.VehicleRepository;
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager;
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository;
import com.cyrolix.bikeapp.data.repository.PaywallRepository;
import com.cyrolix.bikeapp.data.repository.PlusRepository;
import com.cyrolix.bikeapp.dbtasks.GPXExporter_Factory;
import com.cyrolix.bikeapp.dbtasks.PlaceRepository;
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStore;
import com.cyrolix.bikeapp.preferences.UiDataStore;
import com.cyrolix.bikeapp.preferences.UserPreferences;
import com.cyrolix.bikeapp.preferences.UserStatsDataStore;
import com.cyrolix.bikeapp.routing.data.PlanRepository;
import com.cyrolix.bikeapp.routing.presentation.baiker.RemoteNaturalLanguageRoutingConfig;
import com.cyrolix.bikeapp.ui.places.PlanPersonalizer;
import com.cyrolix.bikeapp.ui.places.PlanPersonalizer_Factory;
import com.cyrolix.bikeapp.xoi.domain.GetCurrentLocationFlowUseCase;

import com.cyrolix.bikeapp.AppDelegateFactory;
import dagger.internal.Provider;

import kotlin.time.Clock;

public final class PlannerViewModel_Factory implements Provider {
    public final UcAds_Factory adsProvider;
    public final Provider applicationProvider;
    public final Provider configManagerProvider;
    public final Provider featureDiscoveryRepositoryProvider;
    public final AppDelegateFactory getCurrentLocationFlowProvider;
    public final Provider clockProvider;
    public final Provider paywallRepositoryProvider;
    public final Provider placeRepositoryProvider;
    public final Provider planPersonalizerProvider;
    public final Provider planRepositoryProvider;
    public final Provider plusRepositoryProvider;
    public final Provider naturalLanguageRoutingConfigProvider;
    public final Provider routeModifiersDataStoreProvider;
    public final Provider uiDataStoreProvider;
    public final Provider userPreferencesProvider;
    public final Provider userStatsDataStoreProvider;
    public final Provider vehicleRepositoryProvider;

    /**
     * Each argument goes into the field with the same name. The order here differs from the field
     * declarations but matches the order in which get() passes the results on. Some arguments
     * arrive as concrete factory types rather than Provider. Storing them in Provider fields
     * compiles only because each of those types is itself a Provider, so get() can call every
     * field the same way.
     */
    public PlannerViewModel_Factory(Provider placeRepositoryProvider, Provider routeModifiersDataStoreProvider, Provider vehicleRepositoryProvider, GPXExporter_Factory configManagerProvider, AppDelegateFactory naturalLanguageRoutingConfigProvider, Provider clockProvider, PlanPersonalizer_Factory planPersonalizerProvider, Provider userStatsDataStoreProvider, Provider planRepositoryProvider, Provider userPreferencesProvider, XoiRepository_Factory paywallRepositoryProvider, Provider plusRepositoryProvider, TrackUploadEngine_Factory featureDiscoveryRepositoryProvider, Provider uiDataStoreProvider, AppDelegateFactory getCurrentLocationFlowProvider, UcAds_Factory adsProvider, Provider applicationProvider) {
        this.placeRepositoryProvider = placeRepositoryProvider;
        this.routeModifiersDataStoreProvider = routeModifiersDataStoreProvider;
        this.vehicleRepositoryProvider = vehicleRepositoryProvider;
        this.configManagerProvider = configManagerProvider;
        this.naturalLanguageRoutingConfigProvider = naturalLanguageRoutingConfigProvider;
        this.clockProvider = clockProvider;
        this.planPersonalizerProvider = planPersonalizerProvider;
        this.userStatsDataStoreProvider = userStatsDataStoreProvider;
        this.planRepositoryProvider = planRepositoryProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.paywallRepositoryProvider = paywallRepositoryProvider;
        this.plusRepositoryProvider = plusRepositoryProvider;
        this.featureDiscoveryRepositoryProvider = featureDiscoveryRepositoryProvider;
        this.uiDataStoreProvider = uiDataStoreProvider;
        this.getCurrentLocationFlowProvider = getCurrentLocationFlowProvider;
        this.adsProvider = adsProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public final Object get() {
        // The raw dagger Provider.get() returns Object, so each result is cast to the type the
        // view model expects. A provider wired to the wrong source shows up here as a
        // ClassCastException rather than at compile time. Java evaluates the arguments left to
        // right, so the providers run in the order written, with the Application fetched last.
        return new PlannerViewModel((PlaceRepository) this.placeRepositoryProvider.get(), (RouteModifiersDataStore) this.routeModifiersDataStoreProvider.get(), (VehicleRepository) this.vehicleRepositoryProvider.get(), (UnifiedConfigManager) this.configManagerProvider.get(), (RemoteNaturalLanguageRoutingConfig) this.naturalLanguageRoutingConfigProvider.get(), (Clock) this.clockProvider.get(), (PlanPersonalizer) this.planPersonalizerProvider.get(), (UserStatsDataStore) this.userStatsDataStoreProvider.get(), (PlanRepository) this.planRepositoryProvider.get(), (UserPreferences) this.userPreferencesProvider.get(), (PaywallRepository) this.paywallRepositoryProvider.get(), (PlusRepository) this.plusRepositoryProvider.get(), (FeatureDiscoveryRepository) this.featureDiscoveryRepositoryProvider.get(), (UiDataStore) this.uiDataStoreProvider.get(), (GetCurrentLocationFlowUseCase) this.getCurrentLocationFlowProvider.get(), (UcAds) this.adsProvider.get(), (Application) this.applicationProvider.get());
    }
}
