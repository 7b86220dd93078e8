/*
 * Builds one of eight objects on demand, chosen by a byte id fixed at construction: a track upload
 * engine, an app intro session, a vehicle repository, a feature discovery repository, a location
 * sharing manager, two view models or a feedback dialog helper. Every get() pulls a value from all
 * five stored providers, casts each one to the type the chosen case expects and passes them to a
 * constructor, so every call returns a new object. The five provider slots serve every case, and
 * what each slot holds depends on the id, so the field names fit only case 0. The app intro case
 * also builds its own coroutine scopes, a preferences DataStore and an optional seeded progress
 * store.
 */
package com.cyrolix.bikeapp.cyclenow;

import android.app.Application;
import android.os.Build;

import androidx.core.content.ContextCompat;
import android.content.pm.PackageManager;
import kotlin.jvm.functions.Function0;


import com.cyrolix.bikeapp.appintro.AppIntroConfig;
import com.cyrolix.bikeapp.appintro.AppIntroNotificationPermissionState;
import com.cyrolix.bikeapp.appintro.AppIntroPlatformFacts;
import com.cyrolix.bikeapp.appintro.AppIntroOriginSuggestionCoordinator;
import com.cyrolix.bikeapp.appintro.AppIntroProgress;
import com.cyrolix.bikeapp.appintro.AppIntroProgressRepository;
import com.cyrolix.bikeapp.appintro.AppIntroSession;
import com.cyrolix.bikeapp.appintro.AppIntroStep;
import com.cyrolix.bikeapp.appintro.SeededAppIntroProgressRepository;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.PreferenceDataStoreFile;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import com.cyrolix.bikeapp.appintro.data.CycleNowApproximateLocationRepository;
import com.cyrolix.bikeapp.appintro.data.DataStoreAppIntroProgressRepository;
import com.cyrolix.bikeapp.cyclenow.profile.VehicleRepository;
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager;
import com.cyrolix.bikeapp.data.local.TrackDao;
import com.cyrolix.bikeapp.data.local.VehicleDao_Impl;
import com.cyrolix.bikeapp.data.remote.TrackApi;
import com.cyrolix.bikeapp.data.remote.UserProfileApi;
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository;
import com.cyrolix.bikeapp.data.repository.LocationSharingManager;
import com.cyrolix.bikeapp.data.repository.PlusRepository;
import com.cyrolix.bikeapp.location.RideDatastore;
import com.cyrolix.bikeapp.preferences.FeatureDiscoveryDataStore;
import com.cyrolix.bikeapp.preferences.FeatureDiscoveryPreferences;
import com.cyrolix.bikeapp.preferences.FeedbackDataStore;
import com.cyrolix.bikeapp.preferences.HintPreferences;
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStore;
import com.cyrolix.bikeapp.preferences.UserPreferences;
import com.cyrolix.bikeapp.preferences.UserStatsDataStore;
import com.cyrolix.bikeapp.routing.data.PlanRepository;
import com.cyrolix.bikeapp.routing.data.RoutePlanTextDetailsLoader;
import com.cyrolix.bikeapp.ui.history.TrackEditViewModel;
import com.cyrolix.bikeapp.ui.ride.choice.gpx.GpxDownloadViewModel;
import com.cyrolix.bikeapp.ui.user.SmartFeedbackDialogs;

import dagger.internal.Provider;

import io.ktor.client.HttpClient;


import kotlin.time.Clock;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;



import tech.bralafen.navigation.android.utils.DistanceFormatter;
import tech.bralafen.navigation.routing.BralafenRoutingProvider;

public final class TrackUploadEngine_Factory implements Provider {
    /**
     * Selects the branch in get(): the values 0 through 6 each pick a type, and any other value,
     * including negative bytes, falls to default and builds SmartFeedbackDialogs.
     */
    public final byte classId;
    /**
     * The name fits case 0 only; in case 1 this slot supplies the Application, and in case 2 it
     * supplies the AuthProvider.
     */
    public final Provider trackApiProvider;
    public final Provider authProvider;
    public final Provider userPreferencesProvider;
    public final Provider vehicleRepositoryProvider;
    public final Provider trackDaoProvider;

    /**
     * The providers are stored in argument order, so the caller must pass them in the order the
     * chosen case reads its slots; classId comes last.
     */
    public TrackUploadEngine_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, byte classId) {
        this.classId = classId;
        this.trackApiProvider = provider;
        this.authProvider = provider2;
        this.userPreferencesProvider = provider3;
        this.vehicleRepositoryProvider = provider4;
        this.trackDaoProvider = provider5;
    }

    @Override
    public final Object get() {
        Object instance;
        switch (this.classId) {
            case 0: {
                TrackApi api = (TrackApi) this.trackApiProvider.get();
                AuthProvider auth = (AuthProvider) this.authProvider.get();
                UserPreferences preferences = (UserPreferences) this.userPreferencesProvider.get();
                VehicleRepository repository = (VehicleRepository) this.vehicleRepositoryProvider.get();
                TrackDao dao = (TrackDao) this.trackDaoProvider.get();
                instance = new TrackUploadEngine(api, auth, preferences, repository, dao);
                break;
            }
            case 1: {
                // In this case the slots carry, in order, the Application, HintPreferences,
                // AppIntroConfig, HttpClient and the routing provider.
                Application application = (Application) this.trackApiProvider.get();
                HintPreferences hintPreferences = (HintPreferences) this.authProvider.get();
                AppIntroConfig config = (AppIntroConfig) this.userPreferencesProvider.get();
                HttpClient client = (HttpClient) this.vehicleRepositoryProvider.get();
                BralafenRoutingProvider routingProvider = (BralafenRoutingProvider) this.trackDaoProvider.get();
                // Read again on each call: below API 33 notifications need no runtime permission.
                Function0<AppIntroPlatformFacts> eligibilityProvider = () -> new AppIntroPlatformFacts(Build.VERSION.SDK_INT < 33
                        || ContextCompat.checkSelfPermission(application, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED
                        ? AppIntroNotificationPermissionState.Granted : AppIntroNotificationPermissionState.Requestable);
                // This flag is read once, when the session is built. A missing key counts as
                // false, so no seed is applied and the intro starts from whatever the DataStore
                // holds.
                boolean welcomeDone = hintPreferences.preferences.getBoolean("com.cyrolix.bikeapp.pref_welcome_done_uc30", false);
                // Each call creates a new scope on the default dispatcher. Its supervisor job
                // keeps one failed child from cancelling the others, and only the origin
                // suggestion coordinator receives the scope.
                CoroutineScope originScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
                // The location repository wraps the HTTP client and is handed to the coordinator
                // together with the routing provider.
                CycleNowApproximateLocationRepository cache = new CycleNowApproximateLocationRepository(client);
                AppIntroOriginSuggestionCoordinator coordinator = new AppIntroOriginSuggestionCoordinator(originScope, cache, routingProvider);
                // Users who finished the old welcome flow start with a completed intro
                AppIntroProgress progress;
                if (welcomeDone) {
                    Integer stepCount = 3;
                    AppIntroStep step = AppIntroStep.Completed;
                    progress = new AppIntroProgress(true, stepCount, step);
                } else {
                    // A null seed leads to the choice below, which then uses the DataStore
                    // repository unwrapped.
                    progress = null;
                }
                // The DataStore is rebuilt on every get(), on its own supervised IO scope, so a
                // failing child does not cancel the other coroutines in it.
                CoroutineScope storeScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
                // No corruption handler and no migrations are passed. The file is resolved lazily
                // through preferencesDataStoreFile, which places app_intro_progress.preferences_pb
                // under the app's files/datastore directory.
                DataStore<Preferences> dataStore = PreferenceDataStoreFactory.INSTANCE.create(null, CollectionsKt.emptyList(), storeScope,
                        () -> PreferenceDataStoreFile.preferencesDataStoreFile(application, "app_intro_progress"));
                DataStoreAppIntroProgressRepository dataStoreRepository = new DataStoreAppIntroProgressRepository(dataStore);
                // Only users with the welcome flag get the seeded wrapper around the DataStore
                // repository. Everyone else reads and writes through the DataStore repository
                // directly.
                AppIntroProgressRepository progressRepository = progress != null
                        ? new SeededAppIntroProgressRepository(dataStoreRepository, progress) : dataStoreRepository;
                // The session receives the eligibility lambda itself rather than its result, so
                // the permission check runs each time the session invokes it.
                instance = new AppIntroSession(config, progressRepository, eligibilityProvider, coordinator);
                break;
            }
            case 2: {
                // The slots run in a different order from case 0: auth comes from the first slot
                // and the profile API from the second.
                AuthProvider auth = (AuthProvider) this.trackApiProvider.get();
                UserProfileApi api = (UserProfileApi) this.authProvider.get();
                VehicleDao_Impl dao = (VehicleDao_Impl) this.userPreferencesProvider.get();
                RouteModifiersDataStore store = (RouteModifiersDataStore) this.vehicleRepositoryProvider.get();
                CoroutineScope scope = (CoroutineScope) this.trackDaoProvider.get();
                instance = new VehicleRepository(auth, api, dao, store, scope);
                break;
            }
            case 3: {
                // The five slots yield preferences, store, clock, Plus repository and scope, and
                // all five go to the constructor in that order.
                FeatureDiscoveryPreferences preferences = (FeatureDiscoveryPreferences) this.trackApiProvider.get();
                FeatureDiscoveryDataStore store = (FeatureDiscoveryDataStore) this.authProvider.get();
                Clock clock = (Clock) this.userPreferencesProvider.get();
                PlusRepository repository = (PlusRepository) this.vehicleRepositoryProvider.get();
                CoroutineScope scope = (CoroutineScope) this.trackDaoProvider.get();
                instance = new FeatureDiscoveryRepository(preferences, store, clock, repository, scope);
                break;
            }
            case 4: {
                // The location sharing manager receives its arguments in the order they are read:
                // ride datastore, clock, preferences, auth and scope.
                RideDatastore datastore = (RideDatastore) this.trackApiProvider.get();
                Clock clock = (Clock) this.authProvider.get();
                UserPreferences preferences = (UserPreferences) this.userPreferencesProvider.get();
                AuthProvider auth = (AuthProvider) this.vehicleRepositoryProvider.get();
                CoroutineScope scope = (CoroutineScope) this.trackDaoProvider.get();
                instance = new LocationSharingManager(datastore, clock, preferences, auth, scope);
                break;
            }
            case 5: {
                // The edit view model takes the Application first and the scope last, with the
                // track DAO, work and stats store between them.
                Application application = (Application) this.trackApiProvider.get();
                TrackDao dao = (TrackDao) this.authProvider.get();
                CycleNowWork work = (CycleNowWork) this.userPreferencesProvider.get();
                UserStatsDataStore store = (UserStatsDataStore) this.vehicleRepositoryProvider.get();
                CoroutineScope scope = (CoroutineScope) this.trackDaoProvider.get();
                instance = new TrackEditViewModel(application, dao, work, store, scope);
                break;
            }
            case 6: {
                // Unlike the other cases that use it, the Application comes from the last slot
                // here, and the constructor also takes it last.
                BralafenRoutingProvider routingProvider = (BralafenRoutingProvider) this.trackApiProvider.get();
                DistanceFormatter formatter = (DistanceFormatter) this.authProvider.get();
                PlanRepository repository = (PlanRepository) this.userPreferencesProvider.get();
                RoutePlanTextDetailsLoader loader = (RoutePlanTextDetailsLoader) this.vehicleRepositoryProvider.get();
                Application application = (Application) this.trackDaoProvider.get();
                instance = new GpxDownloadViewModel(routingProvider, formatter, repository, loader, application);
                break;
            }
            default: {
                // This branch runs for every id not matched above, not only for 7.
                FeedbackDataStore feedbackStore = (FeedbackDataStore) this.trackApiProvider.get();
                UserStatsDataStore statsStore = (UserStatsDataStore) this.authProvider.get();
                Clock clock = (Clock) this.userPreferencesProvider.get();
                UnifiedConfigManager manager = (UnifiedConfigManager) this.vehicleRepositoryProvider.get();
                CoroutineScope scope = (CoroutineScope) this.trackDaoProvider.get();
                instance = new SmartFeedbackDialogs(feedbackStore, statsStore, clock, manager, scope);
                break;
            }
        }
        // Every branch assigns instance to a newly constructed object, and an exception thrown by
        // a provider or constructor propagates out of get().
        return instance;
    }
}
