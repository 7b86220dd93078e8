/*
 * Builds one of four kinds of object from the same five providers, chosen by the fixed classId.
 * Each get call reads all five providers in field order and returns a new instance. The same
 * provider slot supplies a different type in each case. The field names only describe case 0, so
 * the wiring for each id must put the right type in each position. A provider that yields the
 * wrong type makes its cast throw ClassCastException.
 */
package com.cyrolix.bikeapp.ui.user;

import android.app.Application;

import com.google.firebase.auth.zzaf;
import com.cyrolix.bikeapp.cyclenow.AuthProvider;
import com.cyrolix.bikeapp.cyclenow.CycleNowWork;
import com.cyrolix.bikeapp.cyclenow.profile.GetCurrentUserUseCase;
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager;
import com.cyrolix.bikeapp.data.local.TrackDao;
import com.cyrolix.bikeapp.data.repository.PlannedRideRepository;
import com.cyrolix.bikeapp.dbtasks.PlaceRepository;
import com.cyrolix.bikeapp.location.RideDatastore;
import com.cyrolix.bikeapp.preferences.FeedbackDataStore;
import com.cyrolix.bikeapp.preferences.UserPreferences;
import com.cyrolix.bikeapp.preferences.UserStatsDataStore;
import com.cyrolix.bikeapp.routing.data.PlanRepository;
import com.cyrolix.bikeapp.ui.history.TrackEditViewModel;
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.PlannedRideEditViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.time.Clock;

import kotlinx.coroutines.CoroutineScope;

public final class SmartFeedbackDialogs_Factory implements Factory {
    /**
     * In cases 1 to 3 the slots below carry other types than their names say. For example, this
     * slot holds a RideDatastore for id 1 and an Application for ids 2 and 3.
     */
    public final Provider feedbackDataStoreProvider;
    public final Provider userStatsDataStoreProvider;
    public final Provider clockProvider;
    public final Provider configManagerProvider;
    public final Provider applicationScopeProvider;
    /**
     * This is set once and selects the branch in get. Only 0, 1 and 2 have their own cases, and
     * any other value, including negatives, builds a PlannedRideEditViewModel.
     */
    public final int classId;

    public SmartFeedbackDialogs_Factory(Provider feedbackDataStoreProvider,
                                          Provider userStatsDataStoreProvider,
                                          Provider clockProvider,
                                          Provider configManagerProvider,
                                          Provider applicationScopeProvider,
                                          int classId) {
        this.feedbackDataStoreProvider = feedbackDataStoreProvider;
        this.userStatsDataStoreProvider = userStatsDataStoreProvider;
        this.clockProvider = clockProvider;
        this.configManagerProvider = configManagerProvider;
        this.applicationScopeProvider = applicationScopeProvider;
        this.classId = classId;
    }

    @Override
    public final Object get() {
        // Nothing is cached, so two calls with the same classId give two separate objects. Each
        // call also invokes every provider again.
        switch (this.classId) {
            case 0:
                FeedbackDataStore feedbackData = (FeedbackDataStore) this.feedbackDataStoreProvider.get();
                UserStatsDataStore userStats = (UserStatsDataStore) this.userStatsDataStoreProvider.get();
                Clock clock = (Clock) this.clockProvider.get();
                UnifiedConfigManager configMgr = (UnifiedConfigManager) this.configManagerProvider.get();
                CoroutineScope scope = (CoroutineScope) this.applicationScopeProvider.get();
                // The SmartFeedbackDialogs arguments follow the slot order: feedback store, stats
                // store, clock, config manager, then scope.
                return new SmartFeedbackDialogs(feedbackData, userStats, clock, configMgr, scope);
            // Here the slots hold, in order, a RideDatastore, a Clock, UserPreferences, an
            // AuthProvider and a CoroutineScope, all passed to zzaf.
            case 1:
                RideDatastore rideStore = (RideDatastore) this.feedbackDataStoreProvider.get();
                Clock clk = (Clock) this.userStatsDataStoreProvider.get();
                UserPreferences prefs = (UserPreferences) this.clockProvider.get();
                AuthProvider authProvider = (AuthProvider) this.configManagerProvider.get();
                CoroutineScope appScope = (CoroutineScope) this.applicationScopeProvider.get();
                return new zzaf(rideStore, clk, prefs, authProvider, appScope);
            // For id 2 the slots supply an Application, a TrackDao, CycleNowWork,
            // UserStatsDataStore and a scope for TrackEditViewModel.
            case 2:
                Application app = (Application) this.feedbackDataStoreProvider.get();
                TrackDao dao = (TrackDao) this.userStatsDataStoreProvider.get();
                CycleNowWork work = (CycleNowWork) this.clockProvider.get();
                UserStatsDataStore stats = (UserStatsDataStore) this.configManagerProvider.get();
                CoroutineScope scope2 = (CoroutineScope) this.applicationScopeProvider.get();
                return new TrackEditViewModel(app, dao, work, stats, scope2);
            // This branch is the fallback for every id other than 0 to 2. The last slot supplies a
            // PlaceRepository here, not a CoroutineScope.
            default:
                Application app3 = (Application) this.feedbackDataStoreProvider.get();
                PlannedRideRepository repo = (PlannedRideRepository) this.userStatsDataStoreProvider.get();
                PlanRepository planRepo = (PlanRepository) this.clockProvider.get();
                GetCurrentUserUseCase userUseCase = (GetCurrentUserUseCase) this.configManagerProvider.get();
                PlaceRepository placeRepo = (PlaceRepository) this.applicationScopeProvider.get();
                return new PlannedRideEditViewModel(app3, repo, planRepo, userUseCase, placeRepo);
        }
    }
}
