/*
 * Acts as one Dagger Provider for eight different bindings. classId is fixed by the constructor
 * and picks the object that get builds, while the three Provider fields are shared slots whose
 * meaning depends on that choice. The field names fit only the GeoJsonRepository case; other cases
 * cast the same fields to other types, e.g. for TripRepository the applicationScopeProvider
 * supplies the trip DAO. Each get call builds a new instance from the values the chosen providers
 * return at that moment. A slot that holds the wrong type fails with ClassCastException only when
 * get runs.
 */
package com.cyrolix.bikeapp.dbtasks;

import android.content.Context;

import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginAnalyticsDispatcher;
import com.cyrolix.bikeapp.ui.plus.redeem.RedeemCodeUseCase;
import com.cyrolix.bikeapp.persistence.prepopulate.PrepopulateCallback;
import com.cyrolix.bikeapp.api.CycleNowApi;
import com.cyrolix.bikeapp.cyclenow.ApplyUnifiedConfigUseCase;
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager;
import com.cyrolix.bikeapp.data.local.MetadataDao_Impl;
import com.cyrolix.bikeapp.data.local.TripDao_Impl;
import com.cyrolix.bikeapp.data.remote.MapDataApi;
import com.cyrolix.bikeapp.data.repository.TripRepository;
import com.cyrolix.bikeapp.network.GzipRequestInterceptor;
import com.cyrolix.bikeapp.network.UserAgentInterceptor;
import com.cyrolix.bikeapp.persistence.dao.CacheDao_Impl;
import com.cyrolix.bikeapp.preferences.LoginReminderPreferences;
import com.cyrolix.bikeapp.preferences.PaywallDataStore;
import com.cyrolix.bikeapp.preferences.UiDataStore_Factory;
import com.cyrolix.bikeapp.routing.data.BaikerRoutePlanTextDetailsCache;
import com.cyrolix.bikeapp.routing.data.PlanRepository;
import com.cyrolix.bikeapp.routing.presentation.baiker.CacheBaikerRouteResponsesUseCase;
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginAnalyticsRecorder;
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginAnalyticsStore;
import com.cyrolix.bikeapp.ui.places.PlanPersonalizer_Factory;
import com.cyrolix.bikeapp.ui.plus.UcappPremiumRepository;
import com.cyrolix.bikeapp.ui.plus.redeem.RedeemCodeViewModel;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.concurrent.TimeUnit;

import kotlin.time.Clock;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class GeoJsonRepository_Factory implements Provider {
    public final Provider applicationScopeProvider;
    public final Provider cacheDaoProvider;
    /**
     * Values 0 to 6 select their own case; any other value, including the 7 set by the
     * PlanPersonalizer_Factory constructor, builds RedeemCodeViewModel.
     */
    public final byte classId;
    public final Provider mapDataApiProvider;

    /**
     * classId 2 means TripRepository: the first argument supplies the TripDao_Impl, the second the
     * MetadataDao_Impl and the DelegateFactory the CycleNowApi.
     */
    public GeoJsonRepository_Factory(UiDataStore_Factory applicationScopeProvider, UiDataStore_Factory cacheDaoProvider,
            DelegateFactory mapDataApiProvider) {
        super();
        classId = 2;
        this.applicationScopeProvider = applicationScopeProvider;
        this.cacheDaoProvider = cacheDaoProvider;
        this.mapDataApiProvider = mapDataApiProvider;
    }

    /**
     * The caller chooses classId; which dependency each provider must supply is set by the
     * matching case in get, not by parameter order.
     */
    public GeoJsonRepository_Factory(Provider mapDataApiProvider, Provider applicationScopeProvider,
            Provider cacheDaoProvider, byte classId, boolean alternateOrder) {
        super();
        this.classId = classId;
        this.mapDataApiProvider = mapDataApiProvider;
        this.applicationScopeProvider = applicationScopeProvider;
        this.cacheDaoProvider = cacheDaoProvider;
    }

    public GeoJsonRepository_Factory(Provider mapDataApiProvider, Provider cacheDaoProvider,
            Provider applicationScopeProvider, byte classId) {
        super();
        this.classId = classId;
        this.mapDataApiProvider = mapDataApiProvider;
        this.cacheDaoProvider = cacheDaoProvider;
        this.applicationScopeProvider = applicationScopeProvider;
    }

    /**
     * For the default branch, cacheDaoProvider supplies the RedeemCodeUseCase, mapDataApiProvider
     * the UcappPremiumRepository and applicationScopeProvider the CoroutineScope.
     */
    public GeoJsonRepository_Factory(PlanPersonalizer_Factory cacheDaoProvider, Provider mapDataApiProvider,
            Provider applicationScopeProvider) {
        super();
        classId = 7;
        this.cacheDaoProvider = cacheDaoProvider;
        this.mapDataApiProvider = mapDataApiProvider;
        this.applicationScopeProvider = applicationScopeProvider;
    }

    @Override
    public final Object get() {
        // Each case yields the built object; because get returns Object, the caller casts the
        // result.
        return switch (classId) {
            case 0 -> {
                yield new GeoJsonRepository((MapDataApi) this.mapDataApiProvider.get(),
                    (CoroutineScope) this.applicationScopeProvider.get(),
                    (CacheDao_Impl) this.cacheDaoProvider.get());
            }

            case 1 -> {
                yield new ApplyUnifiedConfigUseCase((PaywallDataStore) this.mapDataApiProvider.get(),
                    (LoginReminderPreferences) this.cacheDaoProvider.get(),
                    (UnifiedConfigManager) this.applicationScopeProvider.get());
            }

            case 2 -> {
                yield new TripRepository((TripDao_Impl) this.applicationScopeProvider.get(),
                    (MetadataDao_Impl) this.cacheDaoProvider.get(),
                    (CycleNowApi) this.mapDataApiProvider.get());
            }

            case 3 -> {
                // Each client gets its own Dispatcher, which allows up to 24 concurrent requests
                // to one host instead of OkHttp's default of 5.
                final Dispatcher dispatcher = new Dispatcher();
                dispatcher.setMaxRequestsPerHost(24);
                // Application interceptors run in the order added, so the logging interceptor sees
                // each request before GzipRequestInterceptor changes it. The user-agent
                // interceptor is a network interceptor and runs only for calls that reach the
                // network, not for cache hits. Connects may take 120 seconds; reads and writes may
                // take 60 each.
                yield new OkHttpClient(
                    new OkHttpClient.Builder().cache((Cache) this.mapDataApiProvider.get())
                        .addInterceptor(
                            (HttpLoggingInterceptor) this.applicationScopeProvider.get())
                        .addNetworkInterceptor(
                            (UserAgentInterceptor) this.cacheDaoProvider.get())
                        .addInterceptor(
                            new GzipRequestInterceptor())
                        .connectTimeout(120L, TimeUnit.SECONDS)
                        .readTimeout(60L, TimeUnit.SECONDS)
                        .writeTimeout(60L, TimeUnit.SECONDS)
                        .dispatcher(dispatcher));
            }

            case 4 -> {
                yield new PrepopulateCallback((Context) this.mapDataApiProvider.get(),
                    DoubleCheck.lazy((DelegateFactory) this.cacheDaoProvider),
                    (CoroutineScope) this.applicationScopeProvider.get());
            }

            case 5 -> {
                yield new CacheBaikerRouteResponsesUseCase((Context) this.mapDataApiProvider.get(),
                    (PlanRepository) this.applicationScopeProvider.get(),
                    (BaikerRoutePlanTextDetailsCache) this.cacheDaoProvider.get());
            }

            case 6 -> {
                yield new IntroLoginAnalyticsRecorder((IntroLoginAnalyticsStore) this.mapDataApiProvider.get(),
                    (IntroLoginAnalyticsDispatcher) this.cacheDaoProvider.get(),
                    (Clock) this.applicationScopeProvider.get());
            }

            default -> {
                yield new RedeemCodeViewModel((RedeemCodeUseCase) this.cacheDaoProvider.get(),
                    (UcappPremiumRepository) this.mapDataApiProvider.get(),
                    (CoroutineScope) this.applicationScopeProvider.get());
            }
        };
    }
}
