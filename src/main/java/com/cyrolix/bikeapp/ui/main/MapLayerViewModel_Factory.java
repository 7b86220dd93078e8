/*
 * Builds one of two objects on demand behind a single Dagger Provider: a MapLayerViewModel or a
 * ResetAccountCachesUseCase, each made from ten injected dependency providers. The constructor
 * used fixes switching_field, and the ten fields hold the providers. get() reads that field and
 * passes each provider's value, in a fixed order, to the matching constructor. The field names fit
 * the view model; for the use case the same slots carry other dependencies, so a slot's position
 * decides what it supplies, not its name.
 */
package com.cyrolix.bikeapp.ui.main;

import com.cyrolix.bikeapp.ads.UcAds_Factory;
import com.cyrolix.bikeapp.api.RoutingApi;
import com.cyrolix.bikeapp.cyclenow.BadgeRepository_Factory;
import com.cyrolix.bikeapp.cyclenow.CycleNowWork_Factory;
import com.cyrolix.bikeapp.cyclenow.PersistentConfigRepository;
import com.cyrolix.bikeapp.cyclenow.ResetAccountCachesUseCase;
import com.cyrolix.bikeapp.cyclenow.TrackUploadEngine_Factory;
import com.cyrolix.bikeapp.cyclenow.XoiRepository_Factory;
import com.cyrolix.bikeapp.cyclenow.profile.ResetPremiumFeaturesUseCase;
import com.cyrolix.bikeapp.data.remote.SurveyApi;
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository;
import com.cyrolix.bikeapp.data.repository.LayersRepository;
import com.cyrolix.bikeapp.dbtasks.GPXExporter_Factory;
import com.cyrolix.bikeapp.manager.promotion.PromotionManager;
import com.cyrolix.bikeapp.preferences.FeatureDiscoveryDataStore;
import com.cyrolix.bikeapp.preferences.PaywallDataStore;
import com.cyrolix.bikeapp.preferences.PlusFeaturesDataStore;
import com.cyrolix.bikeapp.preferences.UiDataStore;
import com.cyrolix.bikeapp.preferences.UserPreferences;
import com.cyrolix.bikeapp.preferences.UserStatusDataStore;
import com.cyrolix.bikeapp.ucapp.data.local.preferences.OfferDataStore;
import com.cyrolix.bikeapp.ui.map.GetAirPollutionHourUseCase;
import com.cyrolix.bikeapp.ui.map.GetGlobalHeatmapUseCase;
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase;
import com.cyrolix.bikeapp.ui.map.GetOfflineMapOverlayUseCase;
import com.cyrolix.bikeapp.ui.map.GetPersonalHeatmapUseCase;
import com.cyrolix.bikeapp.ui.map.feature.IconRepository;
import com.cyrolix.bikeapp.ui.places.PlanPersonalizer_Factory;

import dagger.internal.Provider;

/**
 * Each get() call builds a fresh instance; nothing is cached here.
 */
public final class MapLayerViewModel_Factory implements Provider {
    /**
     * These are ten dependency slots named after MapLayerViewModel's parameters. In mode 1 they
     * hold the use case's dependencies instead, for example layersRepositoryProvider supplies a
     * UserStatusDataStore.
     */
    public final Provider getAirPollutionHourProvider;
    public final Provider getGlobalHeatmapProvider;
    public final Provider getMapStyleProvider;
    public final Provider getOfflineMapOverlayProvider;
    public final Provider getPersonalHeatmapProvider;
    public final Provider iconRepositoryProvider;
    public final Provider layersRepositoryProvider;
    public final Provider routingApiProvider;
    /* Selects what get() builds: 0 for MapLayerViewModel, 1 for ResetAccountCachesUseCase. */
    public final byte switching_field;
    public final Provider surveyApiProvider;
    public final Provider uiDataStoreProvider;

    /**
     * This view-model constructor sets mode 0. Its parameter order matches the argument order
     * get() uses for MapLayerViewModel, ending with the map style slot and then the offline
     * overlay slot.
     */
    public MapLayerViewModel_Factory(BadgeRepository_Factory layersRepositoryProvider, Provider routingApiProvider,
            Provider uiDataStoreProvider, UcAds_Factory iconRepositoryProvider, CycleNowWork_Factory surveyApiProvider,
            PlanPersonalizer_Factory getGlobalHeatmapProvider, UcAds_Factory getPersonalHeatmapProvider,
            PlanPersonalizer_Factory getAirPollutionHourProvider, UcAds_Factory getMapStyleProvider,
            XoiRepository_Factory getOfflineMapOverlayProvider) {
        this.switching_field = 0;
        this.layersRepositoryProvider = layersRepositoryProvider;
        this.routingApiProvider = routingApiProvider;
        this.uiDataStoreProvider = uiDataStoreProvider;
        this.iconRepositoryProvider = iconRepositoryProvider;
        this.surveyApiProvider = surveyApiProvider;
        this.getGlobalHeatmapProvider = getGlobalHeatmapProvider;
        this.getPersonalHeatmapProvider = getPersonalHeatmapProvider;
        this.getAirPollutionHourProvider = getAirPollutionHourProvider;
        this.getMapStyleProvider = getMapStyleProvider;
        this.getOfflineMapOverlayProvider = getOfflineMapOverlayProvider;
    }

    /**
     * This use-case constructor sets mode 1. In parameter order the slots supply
     * UserStatusDataStore, PersistentConfigRepository, OfferDataStore, PromotionManager,
     * PaywallDataStore, FeatureDiscoveryRepository, FeatureDiscoveryDataStore,
     * PlusFeaturesDataStore, ResetPremiumFeaturesUseCase and UserPreferences, as get() casts them.
     * Note that the last two parameters fill getOfflineMapOverlayProvider and then
     * getMapStyleProvider, the reverse of the first constructor.
     */
    public MapLayerViewModel_Factory(Provider layersRepositoryProvider, Provider routingApiProvider,
            Provider uiDataStoreProvider, Provider iconRepositoryProvider, Provider surveyApiProvider,
            TrackUploadEngine_Factory getGlobalHeatmapProvider, Provider getPersonalHeatmapProvider,
            Provider getAirPollutionHourProvider, GPXExporter_Factory getOfflineMapOverlayProvider,
            Provider getMapStyleProvider) {
        this.switching_field = 1;
        this.layersRepositoryProvider = layersRepositoryProvider;
        this.routingApiProvider = routingApiProvider;
        this.uiDataStoreProvider = uiDataStoreProvider;
        this.iconRepositoryProvider = iconRepositoryProvider;
        this.surveyApiProvider = surveyApiProvider;
        this.getGlobalHeatmapProvider = getGlobalHeatmapProvider;
        this.getPersonalHeatmapProvider = getPersonalHeatmapProvider;
        this.getAirPollutionHourProvider = getAirPollutionHourProvider;
        this.getOfflineMapOverlayProvider = getOfflineMapOverlayProvider;
        this.getMapStyleProvider = getMapStyleProvider;
    }

    @Override
    public final Object get() {
        // Every branch calls get() on all ten providers in argument order. The casts are checked
        // only at run time, so a provider placed in the wrong slot shows up here as a
        // ClassCastException.
        switch (this.switching_field) {
            case 0:
                return new MapLayerViewModel((LayersRepository) this.layersRepositoryProvider.get(), (RoutingApi) this.routingApiProvider.get(), (UiDataStore) this.uiDataStoreProvider.get(), (IconRepository) this.iconRepositoryProvider.get(), (SurveyApi) this.surveyApiProvider.get(), (GetGlobalHeatmapUseCase) this.getGlobalHeatmapProvider.get(), (GetPersonalHeatmapUseCase) this.getPersonalHeatmapProvider.get(), (GetAirPollutionHourUseCase) this.getAirPollutionHourProvider.get(), (GetMapStyleUseCase) this.getMapStyleProvider.get(), (GetOfflineMapOverlayUseCase) this.getOfflineMapOverlayProvider.get());
            // Any value other than 0 lands here, though the constructors only ever set 0 or 1.
            default:
                return new ResetAccountCachesUseCase((UserStatusDataStore) this.layersRepositoryProvider.get(), (PersistentConfigRepository) this.routingApiProvider.get(), (OfferDataStore) this.uiDataStoreProvider.get(), (PromotionManager) this.iconRepositoryProvider.get(), (PaywallDataStore) this.surveyApiProvider.get(), (FeatureDiscoveryRepository) this.getGlobalHeatmapProvider.get(), (FeatureDiscoveryDataStore) this.getPersonalHeatmapProvider.get(), (PlusFeaturesDataStore) this.getAirPollutionHourProvider.get(), (ResetPremiumFeaturesUseCase) this.getOfflineMapOverlayProvider.get(), (UserPreferences) this.getMapStyleProvider.get());
        }
    }
}
