/*
 * Assembles the application's dependency graph and hands its objects to screens. The nested
 * Builder collects the two modules, and build() checks that AppModule was given and supplies a
 * WorkerModule if none was. It then passes both to the superclass constructor, whose provider
 * fields every method here reads. The inject methods pull one value from each provider and push it
 * into the target through its setters, so they must run before the target uses those fields. The
 * remaining methods each return one provider's value cast to the component interface's return
 * type.
 */
package com.cyrolix.bikeapp;

import com.cyrolix.bikeapp.di.module.AppModule;
import com.cyrolix.bikeapp.di.module.workers.WorkerModule;
import com.cyrolix.bikeapp.cyclenow.AuthProvider;
import com.cyrolix.bikeapp.cyclenow.CycleNowWork;
import com.cyrolix.bikeapp.cyclenow.profile.UserInfoRepository;
import com.cyrolix.bikeapp.location.RideServices;
import com.cyrolix.bikeapp.ops.analytics.AnalyticsDatastore;
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils;
import com.cyrolix.bikeapp.preferences.HintPreferences;
import com.cyrolix.bikeapp.preferences.UserPreferences;
import com.cyrolix.bikeapp.preferences.VersionPreferences;
import com.cyrolix.bikeapp.ui.activities.StartActivity;
import com.cyrolix.bikeapp.ui.utils.DurationFormatter;

import com.cyrolix.bikeapp.location.RideDatastore;
import com.cyrolix.bikeapp.routing.data.PlanRepository;
import tech.bralafen.navigation.routing.BralafenRoutingProvider;
import com.cyrolix.bikeapp.preferences.UiDataStore;
import com.cyrolix.bikeapp.data.repository.PlusRepository;
import com.cyrolix.bikeapp.cyclenow.profile.VehicleRepository;
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStore;
import com.cyrolix.bikeapp.dbtasks.RecordSaver;
import com.cyrolix.bikeapp.preferences.UserStatsDataStore;
import tech.bralafen.navigation.android.utils.DistanceFormatter;

import dagger.internal.Preconditions;

import kotlin.time.Clock;

import kotlinx.coroutines.CoroutineScope;

/**
 * The Dagger component BikeApp builds with
 * {@code builder().appModule(AppModule(this)).workerModule(WorkerModule()).build()}. The provider
 * graph is wired by {@link DaggerBikeAppComponent$BikeAppComponentImpl}; screens cast the
 * component to this class to read its provider fields and factory methods.
 */
public final class DaggerBikeAppComponent extends DaggerBikeAppComponent$BikeAppComponentImpl implements BikeAppComponent {

    /**
     * Private so that instances come only from Builder.build(), which makes sure both modules are
     * non-null when the superclass receives them.
     */
    private DaggerBikeAppComponent(AppModule appModule, WorkerModule workerModule) {
        super(appModule, workerModule);
    }

    /**
     * Each call starts a new Builder with no modules set, so modules set on one builder never
     * reach another.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Members injection for StartActivity and its launcher subclass MainActivity: sets the
     * {@code @Inject} fields that StartActivity.onCreate reads before anything else runs.
     */
    public void inject(StartActivity activity) {
        // The setters run in this order, and each get() is called at that moment. If one provider
        // throws, the exception escapes and the setters after it never run, leaving the activity
        // only partly injected.
        activity.setVersionPreferences((VersionPreferences) this.provideVersionPreferencesProvider.get());
        activity.setHintPreferences((HintPreferences) this.provideHintPreferencesProvider.get());
        activity.setUserPreferences((UserPreferences) this.provideUserPreferencesProvider.get());
        activity.setCycleNowWork((CycleNowWork) this.cycleNowWorkProvider.get());
        activity.setAuthProvider((AuthProvider) this.provideAuthProvider.get());
        activity.setUserInfoRepository((UserInfoRepository) this.userInfoRepositoryProvider.get());
        activity.setAnalyticsDatastore((AnalyticsDatastore) this.analyticsDatastoreProvider.get());
        // AnswersUtils is passed as its single INSTANCE directly, not through a provider field.
        activity.setAnalyticsUserIdentity(AnswersUtils.INSTANCE);
        activity.setRideServices((RideServices) this.rideServicesProvider.get());
        activity.setCoroutineScope((CoroutineScope) this.provideCoroutineScopeProvider.get());
    }

    /** Members injection for PlaceMapFragment: its {@code @Inject} fields, set in its onAttach. */
    public void inject(com.cyrolix.bikeapp.ui.places.PlaceMapFragment fragment) {
        // appSavedStateViewModelFactory() and getMapStyleUseCase() are superclass methods called
        // anew on each injection; the other values come from provider fields, as in the activity's
        // injection.
        fragment.setSavedStateViewModelFactory(appSavedStateViewModelFactory());
        fragment.setLocationPreferences((com.cyrolix.bikeapp.preferences.LocationPreferences) this.provideLocationPreferencesProvider.get());
        fragment.setGetMapStyle(getMapStyleUseCase());
        fragment.setGetPersonalHeatmap((com.cyrolix.bikeapp.ui.map.GetPersonalHeatmapUseCase) this.getPersonalHeatmapUseCaseProvider.get());
        fragment.setGetGlobalHeatmap((com.cyrolix.bikeapp.ui.map.GetGlobalHeatmapUseCase) this.getGlobalHeatmapUseCaseProvider.get());
        fragment.setGetAirPollutionHour((com.cyrolix.bikeapp.ui.map.GetAirPollutionHourUseCase) this.getAirPollutionHourUseCaseProvider.get());
        fragment.setGetCurrentLocationFlowUseCase((com.cyrolix.bikeapp.xoi.domain.GetCurrentLocationFlowUseCase) this.getCurrentLocationFlowUseCaseProvider.get());
    }

    /**
     * Each accessor below casts the provider's untyped result to its declared return type, so a
     * provider bound to another type fails with ClassCastException at the moment of this call.
     */
    @Override
    public UserPreferences provideUserPreferences() {
        return (UserPreferences) this.provideUserPreferencesProvider.get();
    }

    @Override
    public DurationFormatter provideDurationFormatter() {
        return (DurationFormatter) this.provideDurationFormatterProvider.get();
    }

    @Override
    public Clock provideClock() {
        return (Clock) this.provideClockProvider.get();
    }

    @Override
    public RideDatastore getRideDatastore() {
        return (RideDatastore) this.rideDatastoreProvider.get();
    }

    @Override
    public PlanRepository getPlanRepository() {
        return (PlanRepository) this.planRepositoryProvider.get();
    }

    /**
     * The provider field shares this method's name; Java keeps fields and methods in separate
     * namespaces, so this.provideBralafenRoutingProvider refers to the field.
     */
    @Override
    public BralafenRoutingProvider provideBralafenRoutingProvider() {
        return (BralafenRoutingProvider) this.provideBralafenRoutingProvider.get();
    }

    @Override
    public UiDataStore getUiDataStore() {
        return (UiDataStore) this.uiDataStoreProvider.get();
    }

    @Override
    public PlusRepository getPlusRepository() {
        return (PlusRepository) this.plusRepositoryProvider.get();
    }

    @Override
    public VehicleRepository getVehicleRepository() {
        return (VehicleRepository) this.vehicleRepositoryProvider.get();
    }

    @Override
    public RouteModifiersDataStore getRouteModifiersDataStore() {
        return (RouteModifiersDataStore) this.routeModifiersDataStoreProvider.get();
    }

    @Override
    public RecordSaver getRecordSaver() {
        return (RecordSaver) this.recordSaverProvider.get();
    }

    @Override
    public UserStatsDataStore getUserStatsDataStore() {
        return (UserStatsDataStore) this.userStatsDataStoreProvider.get();
    }

    @Override
    public DistanceFormatter provideDistanceFormatter() {
        return (DistanceFormatter) this.provideDistanceFormatterProvider.get();
    }

    /**
     * Each setter rejects null at once through Preconditions.checkNotNull and returns the builder
     * for chaining; calling a setter again replaces the module it set before.
     */
    public static final class Builder {
        private AppModule appModule;
        private WorkerModule workerModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder workerModule(WorkerModule workerModule) {
            this.workerModule = Preconditions.checkNotNull(workerModule);
            return this;
        }

        /** AppModule must be given (it holds the application); WorkerModule has no state. */
        public DaggerBikeAppComponent build() {
            // Throws IllegalStateException naming AppModule when appModule(...) was never called.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            // WorkerModule is optional: builder().appModule(m).build() gets a fresh one here.
            if (workerModule == null) {
                workerModule = new WorkerModule();
            }
            // The builder keeps its modules, so calling build() twice gives two components sharing
            // the same module objects.
            return new DaggerBikeAppComponent(appModule, workerModule);
        }
    }
}
