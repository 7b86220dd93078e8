/*
 * Builds one of three objects from eight stored providers, chosen by the byte $r8$classId: 0 gives
 * a RecordSaver, 1 a LayerSwitchViewModel, and any other value a RefreshUserStatusUseCase. The
 * field names match only the RecordSaver arguments. In the other two branches the same slots carry
 * unrelated dependencies. Each get call reads every slot's provider and passes the values to a
 * newly constructed object, so nothing is cached here.
 */
package com.cyrolix.bikeapp.dbtasks;

import android.app.Application;

import com.cyrolix.bikeapp.cyclenow.AccountWorkScope;
import com.cyrolix.bikeapp.cyclenow.CycleNowWork_Factory;
import com.cyrolix.bikeapp.cyclenow.PersistentConfigRepository;
import com.cyrolix.bikeapp.cyclenow.RefreshUserStatusUseCase;
import com.cyrolix.bikeapp.cyclenow.TrackUploadEngine;
import com.cyrolix.bikeapp.cyclenow.UserStatusRepository;
import com.cyrolix.bikeapp.cyclenow.profile.ActivatePremiumFeaturesDiscoveryUseCase;
import com.cyrolix.bikeapp.cyclenow.profile.ActivatePremiumFeaturesOnLoginUseCase;
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager;
import com.cyrolix.bikeapp.data.local.TrackDao;
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository;
import com.cyrolix.bikeapp.data.repository.LayersRepository;
import com.cyrolix.bikeapp.data.repository.PlusRepository;
import com.cyrolix.bikeapp.geocoding.UmoGeocoder;
import com.cyrolix.bikeapp.manager.promotion.PromotionManager;
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils;
import com.cyrolix.bikeapp.persistence.dao.PlaceDao_Impl;
import com.cyrolix.bikeapp.preferences.LocationPreferences;
import com.cyrolix.bikeapp.preferences.UiDataStore;
import com.cyrolix.bikeapp.preferences.UserPreferences;
import com.cyrolix.bikeapp.ucapp.data.local.preferences.OfferDataStore;
import com.cyrolix.bikeapp.ui.map.switcher.LayerSwitchViewModel;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class RecordSaver_Factory implements Provider {
    /**
     * Fixed at construction and read only in get, where 0 and 1 pick their own branches and every
     * other value, including the 2 set by the first constructor, takes the default branch.
     */
    public final byte $r8$classId;
    public final Provider applicationScopeProvider;
    public final Provider umoGeocoderProvider;
    public final Provider trackUploadEngineProvider;
    public final Provider uiDataStoreProvider;
    public final Provider trackDaoProvider;
    public final Provider configManagerProvider;
    public final Provider locationPreferencesProvider;
    public final Provider placeDaoProvider;

    /**
     * Constructor for the RefreshUserStatusUseCase binding. It fixes $r8$classId to 2 and requires
     * the fifth and sixth arguments to be a CycleNowWork_Factory and a GPXExporter_Factory, which
     * the default branch casts back to those types. Its argument order differs from the other
     * constructor.
     */
    public RecordSaver_Factory(Provider applicationScopeProvider, Provider umoGeocoderProvider, Provider trackUploadEngineProvider, Provider uiDataStoreProvider, CycleNowWork_Factory trackDaoProvider, GPXExporter_Factory configManagerProvider, Provider locationPreferencesProvider, Provider placeDaoProvider) {
        this.$r8$classId = (byte) 2;
        this.applicationScopeProvider = applicationScopeProvider;
        this.umoGeocoderProvider = umoGeocoderProvider;
        this.trackUploadEngineProvider = trackUploadEngineProvider;
        this.uiDataStoreProvider = uiDataStoreProvider;
        this.trackDaoProvider = trackDaoProvider;
        this.configManagerProvider = configManagerProvider;
        this.locationPreferencesProvider = locationPreferencesProvider;
        this.placeDaoProvider = placeDaoProvider;
    }

    /**
     * General constructor taking the id explicitly; its argument order follows the RecordSaver
     * constructor. With an id other than 0 or 1, trackDaoProvider and configManagerProvider must
     * hold a CycleNowWork_Factory and a GPXExporter_Factory, or the casts in the default branch
     * throw ClassCastException.
     */
    public RecordSaver_Factory(Provider applicationScopeProvider, Provider umoGeocoderProvider, Provider trackUploadEngineProvider, Provider uiDataStoreProvider, Provider locationPreferencesProvider, Provider placeDaoProvider, Provider trackDaoProvider, Provider configManagerProvider, byte b) {
        this.$r8$classId = b;
        this.applicationScopeProvider = applicationScopeProvider;
        this.umoGeocoderProvider = umoGeocoderProvider;
        this.trackUploadEngineProvider = trackUploadEngineProvider;
        this.uiDataStoreProvider = uiDataStoreProvider;
        this.locationPreferencesProvider = locationPreferencesProvider;
        this.placeDaoProvider = placeDaoProvider;
        this.trackDaoProvider = trackDaoProvider;
        this.configManagerProvider = configManagerProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // All eight slots are copied to locals because every branch uses all eight, each in a
        // different argument position.
        byte b = this.$r8$classId;
        Provider configManagerProvider = this.configManagerProvider;
        Provider uiDataStoreProvider = this.uiDataStoreProvider;
        Provider trackUploadEngineProvider = this.trackUploadEngineProvider;
        Provider umoGeocoderProvider = this.umoGeocoderProvider;
        Provider applicationScopeProvider = this.applicationScopeProvider;
        Provider trackDaoProvider = this.trackDaoProvider;
        Provider placeDaoProvider = this.placeDaoProvider;
        Provider locationPreferencesProvider = this.locationPreferencesProvider;
        switch (b) {
            case 0:
                return new RecordSaver((CoroutineScope) applicationScopeProvider.get(), (UmoGeocoder) umoGeocoderProvider.get(), (TrackUploadEngine) trackUploadEngineProvider.get(), (UiDataStore) uiDataStoreProvider.get(), (LocationPreferences) locationPreferencesProvider.get(), (PlaceDao_Impl) placeDaoProvider.get(), (TrackDao) trackDaoProvider.get(), (UnifiedConfigManager) configManagerProvider.get());
            case 1:
                // Slots are reused under unrelated names: applicationScopeProvider supplies
                // UserPreferences, placeDaoProvider supplies AnswersUtils, and
                // configManagerProvider supplies the Application.
                return new LayerSwitchViewModel((UserPreferences) applicationScopeProvider.get(), (UiDataStore) umoGeocoderProvider.get(), (FeatureDiscoveryRepository) trackUploadEngineProvider.get(), (LayersRepository) uiDataStoreProvider.get(), (UnifiedConfigManager) locationPreferencesProvider.get(), (AnswersUtils) placeDaoProvider.get(), (PlusRepository) trackDaoProvider.get(), (Application) configManagerProvider.get());
            default:
                // The two slots are cast to their concrete factory types before get is called, so
                // their static types, not just the Provider interface, decide which get runs.
                return new RefreshUserStatusUseCase((UserStatusRepository) applicationScopeProvider.get(), (PersistentConfigRepository) umoGeocoderProvider.get(), (UserPreferences) trackUploadEngineProvider.get(), (OfferDataStore) uiDataStoreProvider.get(), (ActivatePremiumFeaturesDiscoveryUseCase) ((CycleNowWork_Factory) trackDaoProvider).get(), (ActivatePremiumFeaturesOnLoginUseCase) ((GPXExporter_Factory) configManagerProvider).get(), (PromotionManager) locationPreferencesProvider.get(), (AccountWorkScope) placeDaoProvider.get());
        }
    }
}
