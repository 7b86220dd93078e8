/*
 * Builds one of seventeen objects (repositories, use cases, view models and services) from a byte
 * selector and four reusable providers, so a single provider class serves many bindings. The
 * constructor fixes the selector and the four providers. Each get call reads the selector, pulls
 * one value from each of the four providers, casts each value to the type that branch's
 * constructor expects, and returns a freshly built instance. The providers are positional slots:
 * their names fit only the first branch, and in the other branches they carry whatever types that
 * constructor takes. Whoever creates the factory must therefore pass the providers in the order
 * the chosen branch reads them.
 */
package com.cyrolix.bikeapp.cyclenow;

import android.app.Application;
import android.content.Context;

import com.cyrolix.bikeapp.ads.UcGetNavigationInterstitialTriggerUseCase;
import com.cyrolix.bikeapp.api.ApiLocaleProvider;
import com.cyrolix.bikeapp.api.CycleNowApi;
import com.cyrolix.bikeapp.cyclenow.profile.UserInfoRepository;
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager;
import com.cyrolix.bikeapp.data.remote.MapDataApi;
import com.cyrolix.bikeapp.data.repository.GameRepository;
import com.cyrolix.bikeapp.data.repository.OfflineMapRepository;
import com.cyrolix.bikeapp.data.repository.PaywallRepository;
import com.cyrolix.bikeapp.data.repository.PlusRepository;
import com.cyrolix.bikeapp.data.repository.TeamRepository;
import com.cyrolix.bikeapp.dbtasks.GeoJsonRepository;
import com.cyrolix.bikeapp.geocoding.UmoGeocoder;
import com.cyrolix.bikeapp.location.RideDatastore;
import com.cyrolix.bikeapp.manager.promotion.BillingPromotionManager;
import com.cyrolix.bikeapp.manager.promotion.PromotionManager;
import com.cyrolix.bikeapp.manager.promotion.PushTrialPaywallResolver;
import com.cyrolix.bikeapp.preferences.LocationPreferences;
import com.cyrolix.bikeapp.preferences.PaywallDataStore;
import com.cyrolix.bikeapp.preferences.PlusFeaturesDataStore;
import com.cyrolix.bikeapp.preferences.UiDataStore;
import com.cyrolix.bikeapp.preferences.UserPreferences;
import com.cyrolix.bikeapp.preferences.UserStatsDataStore;
import com.cyrolix.bikeapp.revenuecat.RevenueCatService;
import com.cyrolix.bikeapp.cyclenow.rideintent.firstrideprompt.AccountFirstRidePromptRepository;
import com.cyrolix.bikeapp.rideintent.firstrideprompt.CycleNowFirstRidePromptRepository;
import com.cyrolix.bikeapp.routing.data.PlannerAPI;
import com.cyrolix.bikeapp.support.IntercomService;
import com.cyrolix.bikeapp.support.intercom.FetchIntercomAuthTokensUseCase;
import com.cyrolix.bikeapp.ui.games.challenges.ChallengesViewModel;
import com.cyrolix.bikeapp.ui.games.ranking.LeaderboardsViewModel;
import com.cyrolix.bikeapp.ui.main.feed.FeedViewModel;
import com.cyrolix.bikeapp.ui.map.GetOfflineMapOverlayUseCase;
import com.cyrolix.bikeapp.ui.map.switcher.OfflineMapSelectorViewModel;
import com.cyrolix.bikeapp.ui.plus.UcappPremiumRepository;
import com.cyrolix.bikeapp.ui.ride.dimming.BatterySaverViewModel;
import com.cyrolix.bikeapp.xoi.domain.GetCurrentLocationFlowUseCase;

import dagger.internal.Provider;

import com.cyrolix.bikeapp.manager.promotion.PromotionPreparationFailureLogger;

import io.ktor.client.HttpClient;

import kotlin.time.Clock;

import kotlinx.coroutines.CoroutineScope;

import tech.bralafen.navigation.routing.BralafenRoutingProvider;

public final class XoiRepository_Factory implements Provider {
    /**
     * Only 0 through 15 name a specific branch; any other byte, including a negative one, falls
     * through to the default branch.
     */
    public final byte classId;
    /**
     * Named for the first branch's map API, but in other branches this slot supplies other types,
     * for example the user stats store in branch 1 and the auth provider in branch 8.
     */
    public final Provider mapDataApiProvider;
    public final Provider uiDataStoreProvider;
    public final Provider configManagerProvider;
    /**
     * Fourth slot, which holds a Context only in branch 0; it supplies a Clock in branch 8 and the
     * Application in branch 14.
     */
    public final Provider contextProvider;

    /**
     * Arguments map in order to the four slots, with the selector last. Passing two providers in
     * swapped order is not caught here and only surfaces as a ClassCastException when get casts
     * the value.
     */
    public XoiRepository_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4, byte classId) {
        this.classId = classId;
        this.mapDataApiProvider = provider;
        this.uiDataStoreProvider = provider2;
        this.configManagerProvider = provider3;
        this.contextProvider = provider4;
    }

    // classId selects which dependency this shared factory builds
    @Override
    public final Object get() {
        switch (this.classId) {
            case 0:
                // Every call invokes get on all four providers and constructs a new object.
                // Nothing is cached in this class, so any sharing depends on what the providers
                // themselves return.
                return new XoiRepository((MapDataApi) this.mapDataApiProvider.get(), (UiDataStore) this.uiDataStoreProvider.get(), (UnifiedConfigManager) this.configManagerProvider.get(), (Context) this.contextProvider.get());
            case 1:
                return new UcGetNavigationInterstitialTriggerUseCase((UserStatsDataStore) this.mapDataApiProvider.get(), (UnifiedConfigManager) this.uiDataStoreProvider.get(), (PlusFeaturesDataStore) this.configManagerProvider.get(), (PlusRepository) this.contextProvider.get());
            case 2:
                // The values go into locals first so that each one can be null-checked before
                // either of the two repositories below is constructed.
                HttpClient httpClient = (HttpClient) this.mapDataApiProvider.get();
                Clock clock = (Clock) this.uiDataStoreProvider.get();
                AccountWorkScope accountWorkScope = (AccountWorkScope) this.configManagerProvider.get();
                AccountWorkCoordinator accountWorkCoordinator = (AccountWorkCoordinator) this.contextProvider.get();
                // Calling getClass on a null reference throws NullPointerException, so a provider
                // that returned null fails here, before anything is built.
                httpClient.getClass();
                clock.getClass();
                accountWorkScope.getClass();
                accountWorkCoordinator.getClass();
                // Two instances are built on every call: the backend repository from the client and
                // clock, wrapped by the account-bound one that also takes the scope and coordinator.
                return new AccountFirstRidePromptRepository(new CycleNowFirstRidePromptRepository(httpClient, clock), accountWorkScope, accountWorkCoordinator);
            case 3:
                return new ReportRepository((MapDataApi) this.mapDataApiProvider.get(), (CoroutineScope) this.uiDataStoreProvider.get(), (AuthProvider) this.configManagerProvider.get(), (GeoJsonRepository) this.contextProvider.get());
            case 4:
                return new UserInfoRepository((CycleNowWork) this.mapDataApiProvider.get(), (CycleNowApi) this.uiDataStoreProvider.get(), (AuthProvider) this.configManagerProvider.get(), (UserPreferences) this.contextProvider.get());
            // The same type can sit in different slots across branches; a Clock is read second
            // here, in branch 2 and in the default branch, but fourth in branch 8.
            case 5:
                return new PaywallRepository((PaywallDataStore) this.mapDataApiProvider.get(), (Clock) this.uiDataStoreProvider.get(), (UnifiedConfigManager) this.configManagerProvider.get(), (AccountWorkScope) this.contextProvider.get());
            case 6:
                return new PlusRepository((PlusFeaturesDataStore) this.mapDataApiProvider.get(), (UnifiedConfigManager) this.uiDataStoreProvider.get(), (UserStatusRepository) this.configManagerProvider.get(), (CoroutineScope) this.contextProvider.get());
            case 7:
                // This failure logger is created here on every call rather than taken from a provider, so
                // instances never share it.
                return new BillingPromotionManager((PromotionManager) this.mapDataApiProvider.get(), (RevenueCatService) this.uiDataStoreProvider.get(), new PromotionPreparationFailureLogger(), (AccountWorkScope) this.configManagerProvider.get(), (PushTrialPaywallResolver) this.contextProvider.get());
            case 8:
                return new PlannerAPI((AuthProvider) this.mapDataApiProvider.get(), (BralafenRoutingProvider) this.uiDataStoreProvider.get(), (UnifiedConfigManager) this.configManagerProvider.get(), (Clock) this.contextProvider.get());
            case 9:
                return new IntercomService((Application) this.mapDataApiProvider.get(), (AuthProvider) this.uiDataStoreProvider.get(), (FetchIntercomAuthTokensUseCase) this.configManagerProvider.get(), (CoroutineScope) this.contextProvider.get());
            // View models are built the same way as repositories, so each get returns a separate
            // view model instance.
            case 10:
                return new ChallengesViewModel((Application) this.mapDataApiProvider.get(), (GameRepository) this.uiDataStoreProvider.get(), (TeamRepository) this.configManagerProvider.get(), (ApiLocaleProvider) this.contextProvider.get());
            case 11:
                return new LeaderboardsViewModel((GameRepository) this.mapDataApiProvider.get(), (TeamRepository) this.uiDataStoreProvider.get(), (UserPreferences) this.configManagerProvider.get(), (PlusRepository) this.contextProvider.get());
            case 12:
                return new FeedViewModel((AuthProvider) this.mapDataApiProvider.get(), (FeedRepository) this.uiDataStoreProvider.get(), (LocationPreferences) this.configManagerProvider.get(), (UserRepository) this.contextProvider.get());
            case 13:
                return new GetOfflineMapOverlayUseCase((UiDataStore) this.mapDataApiProvider.get(), (PlusRepository) this.uiDataStoreProvider.get(), (OfflineMapRepository) this.configManagerProvider.get(), (UnifiedConfigManager) this.contextProvider.get());
            case 14:
                return new OfflineMapSelectorViewModel((OfflineMapRepository) this.mapDataApiProvider.get(), (UmoGeocoder) this.uiDataStoreProvider.get(), (GetCurrentLocationFlowUseCase) this.configManagerProvider.get(), (Application) this.contextProvider.get());
            case 15:
                return new UcappPremiumRepository((UserStatusRepository) this.mapDataApiProvider.get(), (RefreshUserStatusUseCase) this.uiDataStoreProvider.get(), (UserPreferences) this.configManagerProvider.get(), (CoroutineScope) this.contextProvider.get());
            default:
                // Reached for selector 16 and above and for any negative byte. An unexpected
                // selector therefore yields a battery saver view model rather than an error.
                return new BatterySaverViewModel((UiDataStore) this.mapDataApiProvider.get(), (Clock) this.uiDataStoreProvider.get(), (RideDatastore) this.configManagerProvider.get(), (PlusRepository) this.contextProvider.get());
        }
    }
}
