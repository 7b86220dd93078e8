/*
 * Builds one object for a dependency-injection graph, choosing among many unrelated bindings by a
 * classId fixed when the factory is constructed. Each call to get() reads classId, pulls one value
 * from each of the two stored providers, casts both to the types that branch needs, and passes
 * them to a constructor, to a Retrofit builder chain or to the client helper in
 * CycleNowHttpClientKt. The first provider always supplies the first dependency and the second
 * provider the second, whatever the field names say. This class keeps no cache, so every get()
 * asks both providers again.
 */
package com.cyrolix.bikeapp.cyclenow;

import com.cyrolix.bikeapp.core.utils.network.ResourceCallAdapterFactory;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.impl.WorkManagerImpl;


import com.cyrolix.bikeapp.ads.UcSetNavigationInterstitialSeenUseCase;
import com.cyrolix.bikeapp.api.ApiLocaleProvider;
import com.cyrolix.bikeapp.cyclenow.networking.CycleNowHttpClientKt;
import com.cyrolix.bikeapp.cyclenow.profile.ActivatePremiumFeaturesDiscoveryUseCase;
import com.cyrolix.bikeapp.data.local.TrackDao;
import com.cyrolix.bikeapp.data.remote.AccountManagementApi;
import com.cyrolix.bikeapp.data.remote.GamificationApi;
import com.cyrolix.bikeapp.data.remote.MapDataApi;
import com.cyrolix.bikeapp.data.remote.PlannedRideApi;
import com.cyrolix.bikeapp.data.remote.SocialApi;
import com.cyrolix.bikeapp.data.remote.SurveyApi;
import com.cyrolix.bikeapp.data.remote.TrackApi;
import com.cyrolix.bikeapp.data.remote.UserFeedbackApi;
import com.cyrolix.bikeapp.data.remote.UserProfileApi;
import com.cyrolix.bikeapp.dbtasks.PlaceRepository;
import com.cyrolix.bikeapp.location.RideDatastore;
import com.cyrolix.bikeapp.location.RideServices;
import com.cyrolix.bikeapp.network.AddIdTokenInterceptor;
import com.cyrolix.bikeapp.ops.analytics.AnalyticsDatastore;
import com.cyrolix.bikeapp.preferences.BaikerUsageDataStore;
import com.cyrolix.bikeapp.preferences.FeatureDiscoveryDataStore;
import com.cyrolix.bikeapp.preferences.LocationPreferences;
import com.cyrolix.bikeapp.preferences.PlusFeaturesDataStore;
import com.cyrolix.bikeapp.preferences.UiDataStore;
import com.cyrolix.bikeapp.di.module.NavigationSdkModule$$ExternalSyntheticLambda0;
import com.cyrolix.bikeapp.preferences.UserPreferences;
import com.cyrolix.bikeapp.preferences.UserStatsDataStore;
import com.cyrolix.bikeapp.routing.data.LocalRoutePlanTextDetailsRepository;
import com.cyrolix.bikeapp.routing.data.RoutePlanTextDetailsLoader;
import com.cyrolix.bikeapp.routing.presentation.baiker.MapboxRoutePreviewRenderer;
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatPlaceSuggestionFormatter;
import com.cyrolix.bikeapp.ui.games.disciplines.BadgesViewModel;
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.time.Clock;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

import tech.bralafen.navigation.android.utils.ContextStringProvider;
import tech.bralafen.navigation.android.utils.DistanceFormatter;
import tech.bralafen.navigation.android.utils.EnergyFormatter;

/**
 * Pairs two providers with a tag; because one class serves every binding, what each provider must
 * yield depends entirely on classId, and the caller that creates the factory must match the pair
 * to the tag.
 */
public final class CycleNowWork_Factory implements Provider {
    /**
     * Picks the switch branch in get(); only values 0 to 28 have their own case.
     */
    public final byte classId;
    /**
     * Supplies the second dependency of every branch: the Converter.Factory for the Retrofit APIs,
     * a Clock for cases 20, 24 and 25, a Context for 21 and 22, an AuthProvider for 14 and 23, and
     * so on.
     */
    public final Provider accountWorkProvider;
    /**
     * Supplies the first dependency of every branch despite its name: a WorkManagerImpl only in
     * cases 0 and 14, elsewhere an OkHttpClient, SharedPreferences, Context, AuthProvider or a
     * repository.
     */
    public final Provider workManagerProvider;

    /**
     * Parameters come in a different order from the field declarations, providers first and the
     * tag last. If the pair does not yield what the chosen branch casts to, get() throws
     * ClassCastException rather than failing here.
     */
    public CycleNowWork_Factory(Provider workManagerProvider, Provider accountWorkProvider, byte classId) {
        this.classId = classId;
        this.workManagerProvider = workManagerProvider;
        this.accountWorkProvider = accountWorkProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The byte widens to int without changing sign, so a negative tag stays negative and falls
        // to the default branch.
        int classId = this.classId;
        Provider accountWorkProvider = this.accountWorkProvider;
        Provider workManagerProvider = this.workManagerProvider;
        // One shared factory class; classId selects which binding is built from the two providers.
        switch (classId) {
            case 0:
                // Java evaluates arguments left to right, so the first provider is always resolved
                // before the second; if the first throws, the second is never asked.
                return new CycleNowWork((WorkManagerImpl) workManagerProvider.get(), (AccountWorkScope) accountWorkProvider.get());
            case 1:
                return new UcSetNavigationInterstitialSeenUseCase((UserStatsDataStore) workManagerProvider.get(), (PlusFeaturesDataStore) accountWorkProvider.get());
            case 2:
                // Shares the AccountWorkScope second dependency with case 0, but the first
                // provider must now yield an ApplyUnifiedConfigUseCase instead of a
                // WorkManagerImpl.
                return new AfterUnifiedConfigUpdateUseCase((ApplyUnifiedConfigUseCase) workManagerProvider.get(), (AccountWorkScope) accountWorkProvider.get());
            case 3: {
                // Cases 3, 4, 6, 7, 8, 10, 11, 12 and 13 share this shape: OkHttpClient from the
                // first provider, Converter.Factory from the second, and only the interface passed
                // to create() differs. A change to the URL or the call adapter must be repeated in
                // each of them.
                OkHttpClient okHttpClient = (OkHttpClient) workManagerProvider.get();
                Converter.Factory converterFactory = (Converter.Factory) accountWorkProvider.get();
                // Each get() builds a new Retrofit instance and API proxy over the injected client;
                // Retrofit puts its built-in converters before the injected converterFactory.
                AccountManagementApi api = new Retrofit.Builder()
                        .baseUrl(System.getProperty("cyclenow.baseUrl", "https://api.backend.example/cycle-now/"))
                        .addCallAdapterFactory(new ResourceCallAdapterFactory())
                        .addConverterFactory(converterFactory)
                        .client(okHttpClient)
                        .build()
                        .create(AccountManagementApi.class);
                // Throws NullPointerException if the proxy is null, so this binding cannot hand
                // out null.
                return Preconditions.checkNotNullFromProvides(api);
            }
            case 4: {
                OkHttpClient okHttpClient = (OkHttpClient) workManagerProvider.get();
                // The base URL comes from the cyclenow.baseUrl system property, falling back to a
                // built-in default. Retrofit rejects a base URL whose path does not end in a
                // slash, so an override without one makes build() throw IllegalArgumentException.
                Converter.Factory converterFactory = (Converter.Factory) accountWorkProvider.get();
                // Each get() builds a new Retrofit instance and API proxy over the injected client;
                // Retrofit puts its built-in converters before the injected converterFactory.
                GamificationApi api = new Retrofit.Builder()
                        .baseUrl(System.getProperty("cyclenow.baseUrl", "https://api.backend.example/cycle-now/"))
                        .addCallAdapterFactory(new ResourceCallAdapterFactory())
                        .addConverterFactory(converterFactory)
                        .client(okHttpClient)
                        .build()
                        .create(GamificationApi.class);
                return Preconditions.checkNotNullFromProvides(api);
            }
            case 5: {
                // Here the first provider yields the AuthProvider and the second the locale
                // source. The system property is read again on every get(), so a changed value
                // takes effect on the next call.
                AuthProvider authProvider = (AuthProvider) workManagerProvider.get();
                ApiLocaleProvider apiLocaleProvider = (ApiLocaleProvider) accountWorkProvider.get();
                // The ktor client of the same backend (same base URL as the Retrofit cases), with
                // the ID token and locale on every request.
                return CycleNowHttpClientKt.createCycleNowClient(System.getProperty("cyclenow.baseUrl", "https://api.backend.example/cycle-now/"), authProvider, apiLocaleProvider);
            }
            case 6: {
                // The property lookup and the builder chain run on every call, so a get() here
                // costs a full Retrofit build each time.
                OkHttpClient okHttpClient = (OkHttpClient) workManagerProvider.get();
                Converter.Factory converterFactory = (Converter.Factory) accountWorkProvider.get();
                // Each get() builds a new Retrofit instance and API proxy over the injected client;
                // Retrofit puts its built-in converters before the injected converterFactory.
                MapDataApi api = new Retrofit.Builder()
                        .baseUrl(System.getProperty("cyclenow.baseUrl", "https://api.backend.example/cycle-now/"))
                        .addCallAdapterFactory(new ResourceCallAdapterFactory())
                        .addConverterFactory(converterFactory)
                        .client(okHttpClient)
                        .build()
                        .create(MapDataApi.class);
                return Preconditions.checkNotNullFromProvides(api);
            }
            case 7: {
                OkHttpClient okHttpClient = (OkHttpClient) workManagerProvider.get();
                Converter.Factory converterFactory = (Converter.Factory) accountWorkProvider.get();
                // Each get() builds a new Retrofit instance and API proxy over the injected client;
                // Retrofit puts its built-in converters before the injected converterFactory.
                PlannedRideApi api = new Retrofit.Builder()
                        .baseUrl(System.getProperty("cyclenow.baseUrl", "https://api.backend.example/cycle-now/"))
                        .addCallAdapterFactory(new ResourceCallAdapterFactory())
                        .addConverterFactory(converterFactory)
                        .client(okHttpClient)
                        .build()
                        .create(PlannedRideApi.class);
                return Preconditions.checkNotNullFromProvides(api);
            }
            case 8: {
                OkHttpClient okHttpClient = (OkHttpClient) workManagerProvider.get();
                Converter.Factory converterFactory = (Converter.Factory) accountWorkProvider.get();
                // Each get() builds a new Retrofit instance and API proxy over the injected client;
                // Retrofit puts its built-in converters before the injected converterFactory.
                SocialApi api = new Retrofit.Builder()
                        .baseUrl(System.getProperty("cyclenow.baseUrl", "https://api.backend.example/cycle-now/"))
                        .addCallAdapterFactory(new ResourceCallAdapterFactory())
                        .addConverterFactory(converterFactory)
                        .client(okHttpClient)
                        .build()
                        .create(SocialApi.class);
                return Preconditions.checkNotNullFromProvides(api);
            }
            case 9: {
                // Requires the same provider pair as case 5: an AuthProvider first, then an
                // ApiLocaleProvider.
                AuthProvider authProvider = (AuthProvider) workManagerProvider.get();
                ApiLocaleProvider apiLocaleProvider = (ApiLocaleProvider) accountWorkProvider.get();
                // The same client as case 5, built once more for this binding.
                return CycleNowHttpClientKt.createCycleNowClient(System.getProperty("cyclenow.baseUrl", "https://api.backend.example/cycle-now/"), authProvider, apiLocaleProvider);
            }
            case 10: {
                OkHttpClient okHttpClient = (OkHttpClient) workManagerProvider.get();
                Converter.Factory converterFactory = (Converter.Factory) accountWorkProvider.get();
                // Each get() builds a new Retrofit instance and API proxy over the injected client;
                // Retrofit puts its built-in converters before the injected converterFactory.
                SurveyApi api = new Retrofit.Builder()
                        .baseUrl(System.getProperty("cyclenow.baseUrl", "https://api.backend.example/cycle-now/"))
                        .addCallAdapterFactory(new ResourceCallAdapterFactory())
                        .addConverterFactory(converterFactory)
                        .client(okHttpClient)
                        .build()
                        .create(SurveyApi.class);
                return Preconditions.checkNotNullFromProvides(api);
            }
            case 11: {
                OkHttpClient okHttpClient = (OkHttpClient) workManagerProvider.get();
                Converter.Factory converterFactory = (Converter.Factory) accountWorkProvider.get();
                // Each get() builds a new Retrofit instance and API proxy over the injected client;
                // Retrofit puts its built-in converters before the injected converterFactory.
                TrackApi api = new Retrofit.Builder()
                        .baseUrl(System.getProperty("cyclenow.baseUrl", "https://api.backend.example/cycle-now/"))
                        .addCallAdapterFactory(new ResourceCallAdapterFactory())
                        .addConverterFactory(converterFactory)
                        .client(okHttpClient)
                        .build()
                        .create(TrackApi.class);
                return Preconditions.checkNotNullFromProvides(api);
            }
            case 12: {
                OkHttpClient okHttpClient = (OkHttpClient) workManagerProvider.get();
                Converter.Factory converterFactory = (Converter.Factory) accountWorkProvider.get();
                // Each get() builds a new Retrofit instance and API proxy over the injected client;
                // Retrofit puts its built-in converters before the injected converterFactory.
                UserFeedbackApi api = new Retrofit.Builder()
                        .baseUrl(System.getProperty("cyclenow.baseUrl", "https://api.backend.example/cycle-now/"))
                        .addCallAdapterFactory(new ResourceCallAdapterFactory())
                        .addConverterFactory(converterFactory)
                        .client(okHttpClient)
                        .build()
                        .create(UserFeedbackApi.class);
                return Preconditions.checkNotNullFromProvides(api);
            }
            case 13: {
                OkHttpClient okHttpClient = (OkHttpClient) workManagerProvider.get();
                Converter.Factory converterFactory = (Converter.Factory) accountWorkProvider.get();
                // Each get() builds a new Retrofit instance and API proxy over the injected client;
                // Retrofit puts its built-in converters before the injected converterFactory.
                UserProfileApi api = new Retrofit.Builder()
                        .baseUrl(System.getProperty("cyclenow.baseUrl", "https://api.backend.example/cycle-now/"))
                        .addCallAdapterFactory(new ResourceCallAdapterFactory())
                        .addConverterFactory(converterFactory)
                        .client(okHttpClient)
                        .build()
                        .create(UserProfileApi.class);
                return Preconditions.checkNotNullFromProvides(api);
            }
            case 14:
                // Takes the same first dependency as case 0, but the second provider must supply
                // an AuthProvider, not an AccountWorkScope.
                return new CycleRoutingWork((WorkManagerImpl) workManagerProvider.get(), (AuthProvider) accountWorkProvider.get());
            case 15: {
                SocialApi socialApi = (SocialApi) workManagerProvider.get();
                MapDataApi mapDataApi = (MapDataApi) accountWorkProvider.get();
                // SocialApi from the first provider goes first and MapDataApi from the second goes
                // second; swapping the two providers would fail the casts above.
                return new FeedRepository(socialApi, mapDataApi);
            }
            case 16:
                // Pairs a remote TrackApi from the first provider with a local TrackDao from the
                // second, in the constructor's order.
                return new TrackDownloadEngine((TrackApi) workManagerProvider.get(), (TrackDao) accountWorkProvider.get());
            case 17:
                // Both dependencies here are preference stores, UiDataStore first and
                // FeatureDiscoveryDataStore second.
                return new ActivatePremiumFeaturesDiscoveryUseCase((UiDataStore) workManagerProvider.get(), (FeatureDiscoveryDataStore) accountWorkProvider.get());
            case 18: {
                ContextStringProvider contextStringProvider = (ContextStringProvider) workManagerProvider.get();
                // uiDataStore does not reach the formatter directly. It is wrapped, together with
                // tag 0, in a small adapter object that the formatter receives in its place.
                UiDataStore uiDataStore = (UiDataStore) accountWorkProvider.get();
                // The unit is read from uiDataStore each time the formatter asks, blocking until it is read.
                return new DistanceFormatter(contextStringProvider, new NavigationSdkModule$$ExternalSyntheticLambda0(uiDataStore, (byte) 0));
            }
            case 19: {
                ContextStringProvider contextStringProvider = (ContextStringProvider) workManagerProvider.get();
                UiDataStore uiDataStore = (UiDataStore) accountWorkProvider.get();
                // Differs from case 18 only in the formatter type and in the tag byte 1 passed to
                // the same wrapper over uiDataStore; the wrapper class decides what that byte
                // selects.
                return new EnergyFormatter(contextStringProvider, new NavigationSdkModule$$ExternalSyntheticLambda0(uiDataStore, (byte) 1));
            }
            case 20: {
                SharedPreferences sharedPreferences = (SharedPreferences) workManagerProvider.get();
                Clock clock = (Clock) accountWorkProvider.get();
                // Cases 20, 24 and 25 each need a Clock from the second provider, so the provider
                // pairs for those tags must include one.
                return new LocationPreferences(sharedPreferences, clock);
            }
            case 21: {
                SharedPreferences sharedPreferences = (SharedPreferences) workManagerProvider.get();
                Context context = (Context) accountWorkProvider.get();
                // Each get() here builds a separate UserPreferences around the given
                // SharedPreferences. The default branch gets its own UserPreferences from its
                // second provider, not from this branch.
                return new UserPreferences(sharedPreferences, context);
            }
            case 22: {
                RideDatastore rideDatastore = (RideDatastore) workManagerProvider.get();
                Context context = (Context) accountWorkProvider.get();
                // The RideDatastore comes first and the Context second, the reverse of case 21's
                // order of SharedPreferences then Context.
                return new RideServices(rideDatastore, context);
            }
            case 23: {
                Context context = (Context) workManagerProvider.get();
                AuthProvider authProvider = (AuthProvider) accountWorkProvider.get();
                // Context comes first and AuthProvider second here, the reverse of cases 5 and 9,
                // where AuthProvider is taken from the first provider.
                return new AddIdTokenInterceptor(context, authProvider);
            }
            case 24: {
                Context context = (Context) workManagerProvider.get();
                Clock clock = (Clock) accountWorkProvider.get();
                // Same Context and Clock pair as case 25; only the store type differs.
                return new AnalyticsDatastore(context, clock);
            }
            case 25: {
                Context context = (Context) workManagerProvider.get();
                Clock clock = (Clock) accountWorkProvider.get();
                return new BaikerUsageDataStore(context, clock);
            }
            case 26:
                // The first provider must yield the local text-details repository and the second
                // the ApiLocaleProvider also used by cases 5 and 9.
                return new RoutePlanTextDetailsLoader((LocalRoutePlanTextDetailsRepository) workManagerProvider.get(), (ApiLocaleProvider) accountWorkProvider.get());
            case 27: {
                Context context = (Context) workManagerProvider.get();
                GetMapStyleUseCase getMapStyleUseCase = (GetMapStyleUseCase) accountWorkProvider.get();
                // A Context from the first provider and the map style use case from the second go
                // straight into the renderer's constructor.
                return new MapboxRoutePreviewRenderer(context, getMapStyleUseCase);
            }
            case 28: {
                PlaceRepository placeRepository = (PlaceRepository) workManagerProvider.get();
                ContextStringProvider contextStringProvider = (ContextStringProvider) accountWorkProvider.get();
                // The place repository is the first dependency here, with the
                // ContextStringProvider second, unlike cases 18 and 19, which take a
                // ContextStringProvider first.
                return new PlannerChatPlaceSuggestionFormatter(placeRepository, contextStringProvider);
            }
            default: {
                // Reached for every classId without its own case, including 29 to 127 and all
                // negative tags. Such a tag builds a BadgesViewModel if the providers yield a
                // BadgeRepository and a UserPreferences; otherwise the casts throw
                // ClassCastException.
                BadgeRepository badgeRepository = (BadgeRepository) workManagerProvider.get();
                UserPreferences userPreferences = (UserPreferences) accountWorkProvider.get();
                return new BadgesViewModel(badgeRepository, userPreferences);
            }
        }
    }
}
