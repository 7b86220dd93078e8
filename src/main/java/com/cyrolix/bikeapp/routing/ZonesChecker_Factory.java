/*
 * Builds one of 30 switch branches' objects from two injected providers, the branch picked by an
 * integer fixed at construction. get() resolves both providers on every call, casts their results
 * to the types the chosen branch expects, and passes them to a constructor or to a Retrofit setup.
 * Cases 2 through 11 share one recipe: an OkHttp client and a converter factory are combined into
 * a Retrofit instance whose base URL comes from a system property, and a service interface is
 * created from it. Nothing is cached here, so each get() returns a new object, and whoever
 * constructs this factory must pair each classId with providers of matching types.
 */
package com.cyrolix.bikeapp.routing;

import com.cyrolix.bikeapp.core.utils.network.ResourceCallAdapterFactory;
import dagger.internal.Preconditions;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.auth.zzk;
import com.cyrolix.bikeapp.api.CycleNowApi;
import com.cyrolix.bikeapp.api.RoutingApi;
import com.cyrolix.bikeapp.cyclenow.AuthProvider;
import com.cyrolix.bikeapp.cyclenow.BadgeRepository;
import com.cyrolix.bikeapp.cyclenow.FeedRepository;
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider;
import com.cyrolix.bikeapp.cyclenow.TrackDownloadEngine;
import com.cyrolix.bikeapp.cyclenow.UserRepository;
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
import com.cyrolix.bikeapp.data.repository.PlusRepository;
import com.cyrolix.bikeapp.dbtasks.PngExporter;
import com.cyrolix.bikeapp.dbtasks.RecordRepository;
import com.cyrolix.bikeapp.dbtasks.RecordsStatsRepository;
import com.cyrolix.bikeapp.di.module.NavigationSdkModule$$ExternalSyntheticLambda0;
import com.cyrolix.bikeapp.di.module.PreferencesModule;
import com.cyrolix.bikeapp.location.RideDatastore;
import com.cyrolix.bikeapp.location.RideServices;
import com.cyrolix.bikeapp.manager.promotion.BillingPromotionManager;
import com.cyrolix.bikeapp.manager.promotion.PromotionManager;
import com.cyrolix.bikeapp.network.AddIdTokenInterceptor;
import com.cyrolix.bikeapp.ops.analytics.AnalyticsDatastore;
import com.cyrolix.bikeapp.preferences.FeatureDiscoveryDataStore;
import com.cyrolix.bikeapp.preferences.LocationPreferences;
import com.cyrolix.bikeapp.preferences.PlusFeaturesDataStore;
import com.cyrolix.bikeapp.preferences.UiDataStore;
import com.cyrolix.bikeapp.preferences.UserPreferences;
import com.cyrolix.bikeapp.preferences.UserStatsDataStore;
import com.cyrolix.bikeapp.revenuecat.RevenueCatService;
import com.cyrolix.bikeapp.routing.data.PlanRepository;
import com.cyrolix.bikeapp.ui.games.disciplines.BadgesViewModel;
import com.cyrolix.bikeapp.ui.history.RideHeadersViewModel;
import com.cyrolix.bikeapp.ui.history.SimilarRidesViewModel;
import com.cyrolix.bikeapp.ui.history.model.HeatmapViewModel;
import com.cyrolix.bikeapp.ui.history.model.RideSocialViewModel;
import com.cyrolix.bikeapp.ui.places.PlanPersonalizer;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.ktor.client.HttpClient;

import java.util.ArrayList;

import kotlin.time.Clock;

import okhttp3.OkHttpClient;

import retrofit2.BuiltInConverters;
import retrofit2.CompletableFutureCallAdapterFactory;
import retrofit2.Converter;
import retrofit2.Retrofit;

import tech.bralafen.navigation.android.utils.ContextStringProvider;
import tech.bralafen.navigation.android.utils.DistanceFormatter;
import tech.bralafen.navigation.android.utils.EnergyFormatter;

/**
 * Implements Dagger's Factory contract, so get() runs whenever the binding is requested; one class
 * serves every binding in the switch, told apart only by classId.
 */
public final class ZonesChecker_Factory implements Factory {
    /**
     * Selects the switch branch in get(); 0 to 28 pick named cases, and any other value, negative
     * ones included, falls into the default branch instead of failing.
     */
    public final int classId;
    /**
     * Named after its case 0 use only; in other branches it supplies the second constructor
     * argument, for example the Converter.Factory in the Retrofit cases or the Context in case 18.
     */
    public final Provider locationPreferencesProvider;
    /**
     * Supplies the first argument of whatever get() builds; only case 0 reads a RoutingApi from
     * it, elsewhere it yields an OkHttpClient, a data store, a Context and so on.
     */
    public final Provider routingApiProvider;

    /**
     * The first provider becomes routingApiProvider and the second locationPreferencesProvider, so
     * argument order here mirrors the built object's constructor: for classId 13, pass the
     * SocialApi provider first and the MapDataApi provider second.
     */
    public ZonesChecker_Factory(Provider provider, Provider provider2, int classId) {
        this.classId = classId;
        this.routingApiProvider = provider;
        this.locationPreferencesProvider = provider2;
    }

    /**
     * Every call resolves both providers again and constructs a new object; sharing one instance
     * across callers needs caching outside this class.
     */
    @Override // javax.inject.Provider
    public final Object get() {
        // Copies fields to locals; note that the local named provider holds the second-argument
        // provider and provider2 the first, the reverse of what the numbering suggests.
        int classId = this.classId;
        Provider provider = this.locationPreferencesProvider;
        Provider provider2 = this.routingApiProvider;
        // Typed as Object only to hold a value between construction and return; the casts on the
        // return lines do not change the returned object.
        Object result;
        // A mismatch between classId and the provider types is not detected at construction; it
        // shows up here as a ClassCastException on the casts of the chosen branch.
        switch (classId) {
            case 0:
                // Case 0 passes the routing API first and the location preferences second,
                // matching the field names.
                return new ZonesChecker((RoutingApi) provider2.get(), (LocationPreferences) provider.get());
            case 1:
                // PngExporter is built here from two data stores; case 23 and the default branch
                // also build it, each through a different constructor selected by its argument
                // types.
                return new PngExporter((UserStatsDataStore) provider2.get(), (PlusFeaturesDataStore) provider.get());
            case 2: {
                OkHttpClient client = (OkHttpClient) provider2.get();
                Converter.Factory factory = (Converter.Factory) provider.get();
                // Calling getClass() on a null reference throws NullPointerException, so these two
                // lines reject a null client or converter factory before any builder work starts.
                client.getClass();
                factory.getClass();
                Retrofit.Builder builder = new Retrofit.Builder();
                // The base URL can be replaced with the JVM system property cyclenow.baseUrl, else
                // the built-in default is used; Retrofit rejects a base URL whose path lacks a
                // trailing "/", so an override needs one.
                builder.baseUrl(System.getProperty("cyclenow.baseUrl", "https://uc1.routing.example/cycle-now/"));
                // Retrofit asks call adapter factories in the order they were added, so this one
                // gets the first chance at every service method's return type; its argument 1 is
                // passed through unchanged.
                builder.addCallAdapterFactory(new CompletableFutureCallAdapterFactory(1));
                BuiltInConverters builtInConverters = new BuiltInConverters(1);
                // Writes straight into the builder's converter list instead of calling
                // addConverterFactory, so the order of the two add calls below is exactly the
                // order Retrofit searches.
                ArrayList list = builder.converterFactories;
                list.add(builtInConverters);
                // Added after the built-in converters, so the injected factory only sees types the
                // built-in ones decline; swapping the two lines would change which converter
                // handles a body.
                list.add(factory);
                // Sets the OkHttp client as the call factory by field assignment; every request
                // made through the created service is executed by this client.
                builder.callFactory = client;
                // build() freezes the configuration and create() returns a proxy implementing the
                // interface, with Retrofit validating the interface's methods.
                AccountManagementApi api = (AccountManagementApi) builder.build().create(AccountManagementApi.class);
                // Dagger's null guard for provided values: it throws if create() ever returned
                // null, so a null never reaches code that injects this API.
                Preconditions.checkNotNullFromProvides(api);
                return api;
            }
            case 3:
                // Case 3 builds the Firebase-backed auth provider from user preferences and the
                // CycleNow API, using the same getClass() null checks as the Retrofit cases.
                UserPreferences userPreferences = (UserPreferences) provider2.get();
                CycleNowApi cycleNowApi = (CycleNowApi) provider.get();
                userPreferences.getClass();
                cycleNowApi.getClass();
                result = new FirebaseAuthProvider(userPreferences, cycleNowApi);
                // Returned as AuthProvider, the type that cases 12, 21 and 23 read from their
                // second provider.
                return (AuthProvider) result;
            // Cases 4 to 10 repeat case 2's recipe line for line against the same base URL and
            // differ only in the interface created; a change to the Retrofit setup has to be
            // copied into each branch to keep them aligned.
            case 4: {
                OkHttpClient client2 = (OkHttpClient) provider2.get();
                Converter.Factory factory = (Converter.Factory) provider.get();
                client2.getClass();
                factory.getClass();
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(System.getProperty("cyclenow.baseUrl", "https://uc1.routing.example/cycle-now/"));
                builder.addCallAdapterFactory(new CompletableFutureCallAdapterFactory(1));
                BuiltInConverters builtInConverters = new BuiltInConverters(1);
                ArrayList list2 = builder.converterFactories;
                list2.add(builtInConverters);
                list2.add(factory);
                builder.callFactory = client2;
                GamificationApi api = (GamificationApi) builder.build().create(GamificationApi.class);
                Preconditions.checkNotNullFromProvides(api);
                return api;
            }
            // Same recipe as case 2, producing the map data service that case 13 also reads as its
            // second argument.
            case 5: {
                OkHttpClient client3 = (OkHttpClient) provider2.get();
                Converter.Factory factory = (Converter.Factory) provider.get();
                client3.getClass();
                factory.getClass();
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(System.getProperty("cyclenow.baseUrl", "https://uc1.routing.example/cycle-now/"));
                builder.addCallAdapterFactory(new CompletableFutureCallAdapterFactory(1));
                BuiltInConverters builtInConverters = new BuiltInConverters(1);
                ArrayList list3 = builder.converterFactories;
                list3.add(builtInConverters);
                list3.add(factory);
                builder.callFactory = client3;
                MapDataApi api = (MapDataApi) builder.build().create(MapDataApi.class);
                Preconditions.checkNotNullFromProvides(api);
                return api;
            }
            case 6: {
                OkHttpClient client4 = (OkHttpClient) provider2.get();
                Converter.Factory factory = (Converter.Factory) provider.get();
                client4.getClass();
                factory.getClass();
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(System.getProperty("cyclenow.baseUrl", "https://uc1.routing.example/cycle-now/"));
                builder.addCallAdapterFactory(new CompletableFutureCallAdapterFactory(1));
                BuiltInConverters builtInConverters = new BuiltInConverters(1);
                ArrayList list4 = builder.converterFactories;
                list4.add(builtInConverters);
                list4.add(factory);
                builder.callFactory = client4;
                PlannedRideApi api = (PlannedRideApi) builder.build().create(PlannedRideApi.class);
                Preconditions.checkNotNullFromProvides(api);
                return api;
            }
            // Same recipe as case 2; the resulting SocialApi is the type cases 13 and 28 consume.
            case 7: {
                OkHttpClient client5 = (OkHttpClient) provider2.get();
                Converter.Factory factory = (Converter.Factory) provider.get();
                client5.getClass();
                factory.getClass();
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(System.getProperty("cyclenow.baseUrl", "https://uc1.routing.example/cycle-now/"));
                builder.addCallAdapterFactory(new CompletableFutureCallAdapterFactory(1));
                BuiltInConverters builtInConverters = new BuiltInConverters(1);
                ArrayList list5 = builder.converterFactories;
                list5.add(builtInConverters);
                list5.add(factory);
                builder.callFactory = client5;
                SocialApi api = (SocialApi) builder.build().create(SocialApi.class);
                Preconditions.checkNotNullFromProvides(api);
                return api;
            }
            case 8: {
                OkHttpClient client6 = (OkHttpClient) provider2.get();
                Converter.Factory factory = (Converter.Factory) provider.get();
                client6.getClass();
                factory.getClass();
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(System.getProperty("cyclenow.baseUrl", "https://uc1.routing.example/cycle-now/"));
                builder.addCallAdapterFactory(new CompletableFutureCallAdapterFactory(1));
                BuiltInConverters builtInConverters = new BuiltInConverters(1);
                ArrayList list6 = builder.converterFactories;
                list6.add(builtInConverters);
                list6.add(factory);
                builder.callFactory = client6;
                SurveyApi api = (SurveyApi) builder.build().create(SurveyApi.class);
                Preconditions.checkNotNullFromProvides(api);
                return api;
            }
            // Same recipe as case 2; the resulting TrackApi is the type cases 14 and 28 consume.
            case 9: {
                OkHttpClient client7 = (OkHttpClient) provider2.get();
                Converter.Factory factory = (Converter.Factory) provider.get();
                client7.getClass();
                factory.getClass();
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(System.getProperty("cyclenow.baseUrl", "https://uc1.routing.example/cycle-now/"));
                builder.addCallAdapterFactory(new CompletableFutureCallAdapterFactory(1));
                BuiltInConverters builtInConverters = new BuiltInConverters(1);
                ArrayList list7 = builder.converterFactories;
                list7.add(builtInConverters);
                list7.add(factory);
                builder.callFactory = client7;
                TrackApi api = (TrackApi) builder.build().create(TrackApi.class);
                Preconditions.checkNotNullFromProvides(api);
                return api;
            }
            case 10: {
                OkHttpClient client8 = (OkHttpClient) provider2.get();
                Converter.Factory factory = (Converter.Factory) provider.get();
                client8.getClass();
                factory.getClass();
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(System.getProperty("cyclenow.baseUrl", "https://uc1.routing.example/cycle-now/"));
                builder.addCallAdapterFactory(new CompletableFutureCallAdapterFactory(1));
                BuiltInConverters builtInConverters = new BuiltInConverters(1);
                ArrayList list8 = builder.converterFactories;
                list8.add(builtInConverters);
                list8.add(factory);
                builder.callFactory = client8;
                UserFeedbackApi api = (UserFeedbackApi) builder.build().create(UserFeedbackApi.class);
                Preconditions.checkNotNullFromProvides(api);
                return api;
            }
            case 11: {
                OkHttpClient client9 = (OkHttpClient) provider2.get();
                Converter.Factory factory = (Converter.Factory) provider.get();
                client9.getClass();
                factory.getClass();
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(System.getProperty("cyclenow.baseUrl", "https://uc1.routing.example/cycle-now/"));
                builder.addCallAdapterFactory(new CompletableFutureCallAdapterFactory(1));
                // Only case 11 adds ResourceCallAdapterFactory; registered after the
                // CompletableFuture factory, it handles only return types that one declines.
                builder.addCallAdapterFactory(new ResourceCallAdapterFactory());
                BuiltInConverters builtInConverters = new BuiltInConverters(1);
                ArrayList list9 = builder.converterFactories;
                list9.add(builtInConverters);
                list9.add(factory);
                builder.callFactory = client9;
                UserProfileApi api = (UserProfileApi) builder.build().create(UserProfileApi.class);
                Preconditions.checkNotNullFromProvides(api);
                return api;
            }
            case 12:
                // Case 12 builds zzk from the WorkManager implementation and an AuthProvider, with
                // no null checks on either before construction.
                WorkManagerImpl workManager = (WorkManagerImpl) provider2.get();
                AuthProvider authProvider = (AuthProvider) provider.get();
                result = new zzk(workManager, authProvider);
                return (zzk) result;
            case 13:
                SocialApi socialApi = (SocialApi) provider2.get();
                MapDataApi mapDataApi = (MapDataApi) provider.get();
                // Case 13 combines the social and map data services from the Retrofit branches
                // into the feed repository.
                result = new FeedRepository(socialApi, mapDataApi);
                return (FeedRepository) result;
            case 14:
                TrackApi api = (TrackApi) provider2.get();
                TrackDao trackDao = (TrackDao) provider.get();
                // Case 14 pairs the remote track service with the local track DAO.
                result = new TrackDownloadEngine(api, trackDao);
                return (TrackDownloadEngine) result;
            case 15:
                UiDataStore uiDataStore = (UiDataStore) provider2.get();
                FeatureDiscoveryDataStore featureDiscoveryDataStore = (FeatureDiscoveryDataStore) provider.get();
                // Case 15 builds the premium feature discovery use case from the UI and feature
                // discovery data stores, in that order.
                result = new ActivatePremiumFeaturesDiscoveryUseCase(uiDataStore, featureDiscoveryDataStore);
                return (ActivatePremiumFeaturesDiscoveryUseCase) result;
            case 16:
                ContextStringProvider contextStringProvider = (ContextStringProvider) provider2.get();
                UiDataStore uiDataStore2 = (UiDataStore) provider.get();
                contextStringProvider.getClass();
                uiDataStore2.getClass();
                // The UI data store reaches DistanceFormatter only wrapped in a lambda object
                // built with the integer 0; case 17 uses the same lambda class with 1, so these
                // integers must stay distinct.
                result = new DistanceFormatter(contextStringProvider, new NavigationSdkModule$$ExternalSyntheticLambda0(uiDataStore2, 0));
                return (DistanceFormatter) result;
            case 17:
                ContextStringProvider contextStringProvider2 = (ContextStringProvider) provider2.get();
                UiDataStore uiDataStore3 = (UiDataStore) provider.get();
                contextStringProvider2.getClass();
                uiDataStore3.getClass();
                result = new EnergyFormatter(contextStringProvider2, new NavigationSdkModule$$ExternalSyntheticLambda0(uiDataStore3, 1));
                return (EnergyFormatter) result;
            case 18:
                SharedPreferences sharedPreferences = (SharedPreferences) provider2.get();
                Context context = (Context) provider.get();
                // Null-checks the preferences module's companion before building; reading that
                // static field also forces PreferencesModule to initialize first.
                PreferencesModule.Companion_2.getClass();
                sharedPreferences.getClass();
                context.getClass();
                // Case 18 builds UserPreferences from shared preferences and a Context; this is
                // the type cases 3 and 24 read from one of their providers.
                result = new UserPreferences(sharedPreferences, context);
                return (UserPreferences) result;
            case 19:
                RideDatastore rideDatastore = (RideDatastore) provider2.get();
                Context context2 = (Context) provider.get();
                // Case 19 builds the ride services from the ride data store and a Context, without
                // the getClass() null checks used elsewhere.
                result = new RideServices(rideDatastore, context2);
                return (RideServices) result;
            case 20:
                PromotionManager promotionManager = (PromotionManager) provider2.get();
                RevenueCatService revenueCatService = (RevenueCatService) provider.get();
                // Case 20 wraps the promotion manager and the RevenueCat service into the billing
                // promotion manager.
                result = new BillingPromotionManager(promotionManager, revenueCatService);
                return (BillingPromotionManager) result;
            case 21:
                Context context3 = (Context) provider2.get();
                AuthProvider authProvider2 = (AuthProvider) provider.get();
                // Case 21 builds the ID token interceptor from a Context and an AuthProvider such
                // as the one case 3 produces.
                result = new AddIdTokenInterceptor(context3, authProvider2);
                return (AddIdTokenInterceptor) result;
            case 22:
                Context context4 = (Context) provider2.get();
                Clock clock = (Clock) provider.get();
                // Case 22 builds the analytics data store with an injected Clock, so time comes
                // from that provider rather than from system calls here.
                result = new AnalyticsDatastore(context4, clock);
                return (AnalyticsDatastore) result;
            case 23:
                HttpClient httpClient = (HttpClient) provider2.get();
                AuthProvider authProvider3 = (AuthProvider) provider.get();
                // Case 23 uses the Ktor HttpClient, not OkHttp, and passes it with an AuthProvider
                // to another PngExporter constructor.
                result = new PngExporter(httpClient, authProvider3);
                return (PngExporter) result;
            case 24:
                BadgeRepository badgeRepository = (BadgeRepository) provider2.get();
                UserPreferences userPreferences2 = (UserPreferences) provider.get();
                // Cases 24 to 28 build view models, each from two repositories, DAOs or APIs; like
                // every branch, a new instance results per get() call.
                result = new BadgesViewModel(badgeRepository, userPreferences2);
                return (BadgesViewModel) result;
            case 25:
                TrackDao trackDao2 = (TrackDao) provider2.get();
                UserRepository userRepository = (UserRepository) provider.get();
                result = new RideHeadersViewModel(trackDao2, userRepository);
                return (RideHeadersViewModel) result;
            case 26:
                RecordsStatsRepository recordsStatsRepository = (RecordsStatsRepository) provider2.get();
                RecordRepository recordRepository = (RecordRepository) provider.get();
                // Case 26 and case 27 both take a RecordsStatsRepository as their first argument,
                // differing only in the second provider.
                result = new SimilarRidesViewModel(recordsStatsRepository, recordRepository);
                return (SimilarRidesViewModel) result;
            case 27:
                RecordsStatsRepository recordsStatsRepository2 = (RecordsStatsRepository) provider2.get();
                PlusRepository plusRepository = (PlusRepository) provider.get();
                result = new HeatmapViewModel(recordsStatsRepository2, plusRepository);
                return (HeatmapViewModel) result;
            case 28:
                TrackApi trackApi = (TrackApi) provider2.get();
                SocialApi socialApi2 = (SocialApi) provider.get();
                // Case 28 reads both Retrofit services built in cases 7 and 9, as ordered here.
                result = new RideSocialViewModel(trackApi, socialApi2);
                return (RideSocialViewModel) result;
            // Any classId outside 0 to 28 lands here and builds a PngExporter from a plan
            // repository and plan personalizer; an unexpected id therefore yields this object, or
            // a ClassCastException if the providers hold other types.
            default:
                PlanRepository planRepository = (PlanRepository) provider2.get();
                PlanPersonalizer planPersonalizer = (PlanPersonalizer) provider.get();
                result = new PngExporter(planRepository, planPersonalizer);
                return (PngExporter) result;
        }
    }
}
