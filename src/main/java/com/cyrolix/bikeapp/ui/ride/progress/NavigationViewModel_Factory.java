/*
 * Builds a NavigationViewModel on demand from fourteen dependency providers, implementing Dagger's
 * Provider interface. The constructor only stores the providers, and nothing is resolved until
 * get() runs. At that point each provider is asked once for its value, each value is cast to the
 * matching NavigationViewModel constructor parameter type, and a new view model is returned.
 * Between calls nothing is shared except the stored providers.
 */
package com.cyrolix.bikeapp.ui.ride.progress;

import android.app.Application;

import com.cyrolix.bikeapp.ads.UcAds_Factory;
import com.cyrolix.bikeapp.ads.UcGetNavigationInterstitialTriggerUseCase;
import com.cyrolix.bikeapp.ads.UcSetNavigationInterstitialSeenUseCase;
import com.cyrolix.bikeapp.cyclenow.CycleNowWork_Factory;
import com.cyrolix.bikeapp.cyclenow.TrackUploadEngine_Factory;
import com.cyrolix.bikeapp.cyclenow.XoiRepository_Factory;
import com.cyrolix.bikeapp.data.remote.SurveyApi;
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository;
import com.cyrolix.bikeapp.data.repository.LocationSharingManager;
import com.cyrolix.bikeapp.data.repository.PlusRepository;
import com.cyrolix.bikeapp.location.RideServices;
import com.cyrolix.bikeapp.preferences.UiDataStore;
import com.cyrolix.bikeapp.preferences.UserStatsDataStore;
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase;

import dagger.internal.Provider;

import kotlin.time.Clock;

import tech.bralafen.navigation.android.utils.DistanceFormatter;
import tech.bralafen.navigation.android.utils.DurationFormatter;

public final class NavigationViewModel_Factory implements Provider {
    public final Provider applicationProvider;
    public final Provider clockProvider;
    public final Provider distanceFormatterProvider;
    public final Provider durationFormatterProvider;
    public final Provider featureDiscoveryRepositoryProvider;
    public final Provider getMapStyleProvider;
    /**
     * Three fields are declared with concrete factory classes instead of Provider, and the
     * constructor assigns them directly, so the arguments passed in must be exactly those classes.
     */
    public final XoiRepository_Factory getNavigationInterstitialTriggerProvider;
    public final TrackUploadEngine_Factory locationSharingManagerProvider;
    public final Provider plusRepositoryProvider;
    public final Provider rideServicesProvider;
    public final CycleNowWork_Factory setNavigationInterstitialSeenUseCaseProvider;
    public final Provider surveyApiProvider;
    public final Provider uiDataStoreProvider;
    public final Provider userStatsDataStoreProvider;

    /**
     * Parameters follow the argument order used in get(), not the alphabetical field order. Some
     * arrive typed as concrete factories and are stored in plain Provider fields; for example,
     * surveyApiProvider arrives as a CycleNowWork_Factory. Nothing is null-checked here, so a null
     * provider only fails later, when get() dereferences it.
     */
    public NavigationViewModel_Factory(Provider applicationProvider, Provider rideServicesProvider, Provider uiDataStoreProvider, CycleNowWork_Factory surveyApiProvider, TrackUploadEngine_Factory featureDiscoveryRepositoryProvider, Provider clockProvider, TrackUploadEngine_Factory locationSharingManagerProvider, Provider distanceFormatterProvider, Provider durationFormatterProvider, UcAds_Factory getMapStyleProvider, Provider userStatsDataStoreProvider, XoiRepository_Factory getNavigationInterstitialTriggerProvider, CycleNowWork_Factory setNavigationInterstitialSeenUseCaseProvider, Provider plusRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.rideServicesProvider = rideServicesProvider;
        this.uiDataStoreProvider = uiDataStoreProvider;
        this.surveyApiProvider = surveyApiProvider;
        this.featureDiscoveryRepositoryProvider = featureDiscoveryRepositoryProvider;
        this.clockProvider = clockProvider;
        this.locationSharingManagerProvider = locationSharingManagerProvider;
        this.distanceFormatterProvider = distanceFormatterProvider;
        this.durationFormatterProvider = durationFormatterProvider;
        this.getMapStyleProvider = getMapStyleProvider;
        this.userStatsDataStoreProvider = userStatsDataStoreProvider;
        this.getNavigationInterstitialTriggerProvider = getNavigationInterstitialTriggerProvider;
        this.setNavigationInterstitialSeenUseCaseProvider = setNavigationInterstitialSeenUseCaseProvider;
        this.plusRepositoryProvider = plusRepositoryProvider;
    }

    @Override
    public final Object get() {
        // Providers are queried left to right in argument order. Each result is cast, so a
        // provider that returns another type throws ClassCastException here rather than at
        // construction. Every call yields a new NavigationViewModel, even though the providers
        // themselves may hand back shared instances.
        return new NavigationViewModel((Application) this.applicationProvider.get(), (RideServices) this.rideServicesProvider.get(), (UiDataStore) this.uiDataStoreProvider.get(), (SurveyApi) this.surveyApiProvider.get(), (FeatureDiscoveryRepository) this.featureDiscoveryRepositoryProvider.get(), (Clock) this.clockProvider.get(), (LocationSharingManager) this.locationSharingManagerProvider.get(), (DistanceFormatter) this.distanceFormatterProvider.get(), (DurationFormatter) this.durationFormatterProvider.get(), (GetMapStyleUseCase) this.getMapStyleProvider.get(), (UserStatsDataStore) this.userStatsDataStoreProvider.get(), (UcGetNavigationInterstitialTriggerUseCase) this.getNavigationInterstitialTriggerProvider.get(), (UcSetNavigationInterstitialSeenUseCase) this.setNavigationInterstitialSeenUseCaseProvider.get(), (PlusRepository) this.plusRepositoryProvider.get());
    }
}
