/*
 * Serves as one Provider class that can build any of 22 different types. A byte chosen at
 * construction decides which type get() builds. The three wrapped providers fill, in order, the
 * constructor arguments of that type. Only case 0 matches the field names; in every other case the
 * same three fields deliver unrelated dependencies. Each call to get() asks all three providers
 * for a value and constructs a new object from them.
 */
package com.cyrolix.bikeapp.ads;

import android.app.Application;
import android.content.Context;

import com.cyrolix.bikeapp.api.ApiLocaleProvider;
import com.cyrolix.bikeapp.api.CycleNowApi;
import com.cyrolix.bikeapp.cyclenow.AccountWorkScope;
import com.cyrolix.bikeapp.cyclenow.AuthProvider;
import com.cyrolix.bikeapp.cyclenow.CycleNowWork;
import com.cyrolix.bikeapp.cyclenow.PersistentConfigRepository;
import com.cyrolix.bikeapp.cyclenow.SdkUserStatusSyncer;
import com.cyrolix.bikeapp.cyclenow.UploadImageUseCase;
import com.cyrolix.bikeapp.cyclenow.UserStatusCoordinator;
import com.cyrolix.bikeapp.cyclenow.UserStatusRepository;
import com.cyrolix.bikeapp.cyclenow.profile.GetCurrentUserUseCase;
import com.cyrolix.bikeapp.cyclenow.profile.VehicleRepository;
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager;
import com.cyrolix.bikeapp.data.local.PersistentConfigPreferences;
import com.cyrolix.bikeapp.data.local.RoutePlanTextDetailsDao_Impl;
import com.cyrolix.bikeapp.data.local.TrackDao;
import com.cyrolix.bikeapp.data.remote.TrackApi;
import com.cyrolix.bikeapp.data.remote.UserProfileApi;
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository;
import com.cyrolix.bikeapp.data.repository.GameRepository;
import com.cyrolix.bikeapp.data.repository.PlannedRideRepository;
import com.cyrolix.bikeapp.data.repository.PlusRepository;
import com.cyrolix.bikeapp.data.repository.TeamRepository;
import com.cyrolix.bikeapp.dbtasks.RecordRepository;
import com.cyrolix.bikeapp.dbtasks.RecordsStatsRepository;
import com.cyrolix.bikeapp.manager.promotion.PromotionManager;
import com.cyrolix.bikeapp.manager.promotion.PushTrialPaywallResolver;
import com.cyrolix.bikeapp.notifications.DeviceRegistrationEngine;
import com.cyrolix.bikeapp.preferences.UiDataStore;
import com.cyrolix.bikeapp.preferences.UserPreferences;
import com.cyrolix.bikeapp.preferences.UserStatsDataStore;
import com.cyrolix.bikeapp.preferences.UserStatusDataStore;
import com.cyrolix.bikeapp.preferences.VersionPreferences;
import com.cyrolix.bikeapp.revenuecat.RevenueCatService;
import com.cyrolix.bikeapp.routing.data.BaikerRoutePlanTextDetailsCache;
import com.cyrolix.bikeapp.routing.data.PlanRepository;
import com.cyrolix.bikeapp.routing.data.PlannerAPI;
import com.cyrolix.bikeapp.ucapp.data.local.preferences.PromotionDataStore;
import com.cyrolix.bikeapp.ui.games.competitions.CompetitionsViewModel;
import com.cyrolix.bikeapp.ui.games.ranking.detail.LeaderboardViewModel;
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.evaluate.PlannerEvaluateViewModel;
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase;
import com.cyrolix.bikeapp.ui.map.GetPersonalHeatmapUseCase;
import com.cyrolix.bikeapp.ui.map.feature.IconRepository;
import com.cyrolix.bikeapp.ui.places.PlanPersonalizer;
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.PlannedRideViewModel;
import com.cyrolix.bikeapp.ui.user.UserSearchViewModel;
import com.cyrolix.bikeapp.ui.user.vehicle.VehicleEditViewModel;
import com.cyrolix.bikeapp.ui.utils.MinVersionDownloader;

import dagger.internal.Provider;

import com.cyrolix.bikeapp.manager.promotion.PromotionPreparationFailureLogger;

import kotlin.time.Clock;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import com.cyrolix.bikeapp.manager.promotion.PushTrialPreparationFailureLogger;

/**
 * One instance is bound to one case for its whole life, because the selector byte and all three
 * providers are final.
 */
public final class UcAds_Factory implements Provider {
    /**
     * Picks the case in get(). Values 0 through 20 select a named case; any other byte value,
     * negatives included, falls to the default branch.
     */
    public final byte $r8$classId;
    /**
     * Supplies the third constructor argument of the built type, or the fourth in case 8. It holds
     * a UnifiedConfigManager only in case 0; in case 1, for example, it holds a Clock.
     */
    public final Provider configManagerProvider;
    /**
     * Supplies the first constructor argument in every case, e.g. a UserProfileApi in case 1 or an
     * Application in case 12.
     */
    public final Provider plusRepositoryProvider;
    /**
     * Supplies the second constructor argument in every case, e.g. a TrackDao in case 6.
     */
    public final Provider userStatsDataStoreProvider;

    /**
     * The byte comes last in the parameter list, after the providers. The caller must pair it with
     * providers whose objects match that case's casts; a mismatch surfaces as a ClassCastException
     * only when get() runs, not here.
     */
    public UcAds_Factory(Provider plusRepositoryProvider, Provider userStatsDataStoreProvider, Provider configManagerProvider, byte b) {
        this.$r8$classId = b;
        this.plusRepositoryProvider = plusRepositoryProvider;
        this.userStatsDataStoreProvider = userStatsDataStoreProvider;
        this.configManagerProvider = configManagerProvider;
    }

    @Override
    public final Object get() {
        byte b = this.$r8$classId;
        // The fields are declared as dagger.internal.Provider, yet they are assigned to
        // javax.inject.Provider locals. That compiles only because the former is a subtype of the
        // latter.
        javax.inject.Provider configManagerProvider = this.configManagerProvider;
        javax.inject.Provider userStatsDataStoreProvider = this.userStatsDataStoreProvider;
        javax.inject.Provider plusRepositoryProvider = this.plusRepositoryProvider;
        // For example, a classId of 6 reads the three providers in field order and builds
        // RecordRepository(CycleNowWork, TrackDao, TrackApi).
        switch (b) {
            case 0:
                return new UcAds((PlusRepository) plusRepositoryProvider.get(), (UserStatsDataStore) userStatsDataStoreProvider.get(), (UnifiedConfigManager) configManagerProvider.get());
            case 1:
                return new PersistentConfigRepository((UserProfileApi) plusRepositoryProvider.get(), (PersistentConfigPreferences) userStatsDataStoreProvider.get(), (Clock) configManagerProvider.get());
            case 2:
                return new UploadImageUseCase((Context) plusRepositoryProvider.get(), (AuthProvider) userStatsDataStoreProvider.get(), (CycleNowApi) configManagerProvider.get());
            case 3:
                // This case takes a UserStatusRepository, the same type built in case 4. Cases 8
                // and 10 also take one, and case 8 additionally takes the RevenueCatService built
                // in case 10.
                return new UserStatusCoordinator((UserStatusRepository) plusRepositoryProvider.get(), (SdkUserStatusSyncer) userStatsDataStoreProvider.get(), (CoroutineScope) configManagerProvider.get());
            case 4:
                return new UserStatusRepository((UserProfileApi) plusRepositoryProvider.get(), (UserStatusDataStore) userStatsDataStoreProvider.get(), (AccountWorkScope) configManagerProvider.get());
            case 5:
                return new GetCurrentUserUseCase((AuthProvider) plusRepositoryProvider.get(), (UserPreferences) userStatsDataStoreProvider.get(), (PlusRepository) configManagerProvider.get());
            case 6:
                return new RecordRepository((CycleNowWork) plusRepositoryProvider.get(), (TrackDao) userStatsDataStoreProvider.get(), (TrackApi) configManagerProvider.get());
            case 7:
                // The failure logger is created fresh on each call with a fixed byte, not injected.
                return new PromotionManager((PromotionDataStore) plusRepositoryProvider.get(), (PlusRepository) userStatsDataStoreProvider.get(), (Clock) configManagerProvider.get(), new PromotionPreparationFailureLogger());
            case 8:
                // A fresh failure logger is inserted as the third argument, so
                // configManagerProvider supplies the fourth parameter here.
                return new PushTrialPaywallResolver((UserStatusRepository) plusRepositoryProvider.get(), (RevenueCatService) userStatsDataStoreProvider.get(), new PushTrialPreparationFailureLogger(), (AccountWorkScope) configManagerProvider.get());
            case 9:
                // Cases 9, 19 and the default all take CycleNowApi together with AuthProvider. The
                // providers' positions differ between them, so each factory instance needs its
                // providers passed in that case's order.
                return new DeviceRegistrationEngine((CycleNowApi) plusRepositoryProvider.get(), (UserPreferences) userStatsDataStoreProvider.get(), (AuthProvider) configManagerProvider.get());
            case 10:
                return new RevenueCatService((Application) plusRepositoryProvider.get(), (AccountWorkScope) userStatsDataStoreProvider.get(), (UserStatusRepository) configManagerProvider.get());
            case 11:
                return new BaikerRoutePlanTextDetailsCache((RoutePlanTextDetailsDao_Impl) plusRepositoryProvider.get(), (ApiLocaleProvider) userStatsDataStoreProvider.get(), (Clock) configManagerProvider.get());
            case 12:
                return new CompetitionsViewModel((Application) plusRepositoryProvider.get(), (GameRepository) userStatsDataStoreProvider.get(), (UserPreferences) configManagerProvider.get());
            case 13:
                return new LeaderboardViewModel((GameRepository) plusRepositoryProvider.get(), (TeamRepository) userStatsDataStoreProvider.get(), (UserPreferences) configManagerProvider.get());
            case 14:
                return new PlannerEvaluateViewModel((PlannerAPI) plusRepositoryProvider.get(), (PlanPersonalizer) userStatsDataStoreProvider.get(), (FeatureDiscoveryRepository) configManagerProvider.get());
            case 15:
                return new GetMapStyleUseCase((UiDataStore) plusRepositoryProvider.get(), (PlusRepository) userStatsDataStoreProvider.get(), (Context) configManagerProvider.get());
            case 16:
                return new GetPersonalHeatmapUseCase((RecordsStatsRepository) plusRepositoryProvider.get(), (PlusRepository) userStatsDataStoreProvider.get(), (UiDataStore) configManagerProvider.get());
            case 17:
                return new IconRepository((Context) plusRepositoryProvider.get(), (OkHttpClient) userStatsDataStoreProvider.get(), (VersionPreferences) configManagerProvider.get());
            case 18:
                return new PlannedRideViewModel((Application) plusRepositoryProvider.get(), (PlannedRideRepository) userStatsDataStoreProvider.get(), (PlanRepository) configManagerProvider.get());
            case 19:
                return new UserSearchViewModel((Application) plusRepositoryProvider.get(), (CycleNowApi) userStatsDataStoreProvider.get(), (AuthProvider) configManagerProvider.get());
            case 20:
                // Unlike cases 12, 18 and 19, which take an Application first, this constructor
                // takes it last. Here the configManagerProvider slot must therefore hold the
                // Application.
                return new VehicleEditViewModel((VehicleRepository) plusRepositoryProvider.get(), (Clock) userStatsDataStoreProvider.get(), (Application) configManagerProvider.get());
            // Reached for every classId outside 0 to 20. An unexpected id still returns a
            // MinVersionDownloader and fails only if the providers' objects do not fit these
            // casts.
            default:
                return new MinVersionDownloader((CycleNowApi) plusRepositoryProvider.get(), (AuthProvider) userStatsDataStoreProvider.get(), (VersionPreferences) configManagerProvider.get());
        }
    }
}
