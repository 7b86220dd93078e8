/*
 * Builds one of four objects by a byte id: a user repository, an offline map repository, a games
 * view model or a planned ride edit view model. Each get() reads the providers the chosen case
 * needs, casts the values and calls the matching constructor, so every call returns a new object.
 * There are two constructors: the short one leaves the account store and DAO providers null and
 * fits the three cases that read only six slots, while the long one fills all eight slots for case
 * 0. The slot names follow case 0, and the other cases put other dependencies in the same slots.
 */
package com.cyrolix.bikeapp.cyclenow;

import android.app.Application;
import android.content.Context;

import com.cyrolix.bikeapp.api.CycleNowApi;
import com.cyrolix.bikeapp.cyclenow.profile.AccountManagementDataStore;
import com.cyrolix.bikeapp.cyclenow.profile.GetCurrentUserUseCase;
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager;
import com.cyrolix.bikeapp.data.local.TrackDao;
import com.cyrolix.bikeapp.data.remote.AccountManagementApi;
import com.cyrolix.bikeapp.data.remote.SocialApi;
import com.cyrolix.bikeapp.data.repository.GameRepository;
import com.cyrolix.bikeapp.data.repository.OfflineMapRepository;
import com.cyrolix.bikeapp.data.repository.PlannedRideRepository;
import com.cyrolix.bikeapp.data.repository.PlusRepository;
import com.cyrolix.bikeapp.data.repository.TeamRepository;
import com.cyrolix.bikeapp.dbtasks.PlaceRepository;
import com.cyrolix.bikeapp.dbtasks.RecordsStatsRepository;
import com.cyrolix.bikeapp.preferences.UserPreferences;
import com.cyrolix.bikeapp.routing.data.PlanRepository;
import com.cyrolix.bikeapp.routing.data.RoutePlanTextDetailsLoader;
import com.cyrolix.bikeapp.ui.games.GamesViewModel;
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.PlannedRideEditViewModel;

import dagger.internal.Provider;

import kotlin.time.Clock;

import kotlinx.coroutines.CoroutineScope;

import tech.bralafen.navigation.android.utils.ContextStringProvider;

public final class UserRepository_Factory implements Provider {
    /**
     * The values 0, 1 and 2 pick their cases, and any other byte falls to default and builds
     * PlannedRideEditViewModel.
     */
    public final byte classId;
    public final Provider cycleNowApiProvider;
    public final Provider socialApiProvider;
    public final Provider accountManagementApiProvider;
    public final Provider authProvider;
    public final Provider contextProvider;
    public final Provider applicationScopeProvider;
    /** Case 0 only: UserRepository also takes the account management store and the ride DAO. */
    public final Provider accountManagementDataStoreProvider;
    public final Provider trackDaoProvider;

    public UserRepository_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, byte classId) {
        // This constructor passes null for the account store and DAO providers, so instances built
        // through it must not use classId 0, whose case reads both.
        this(provider, provider2, provider3, null, provider4, provider5, null, provider6, classId);
    }

    /**
     * The argument order interleaves the extra providers: the account store comes fourth and the
     * DAO seventh. provider6, the last argument before classId, becomes the scope slot.
     */
    public UserRepository_Factory(Provider provider, Provider provider2, Provider provider3, Provider accountManagementDataStoreProvider, Provider provider4, Provider provider5, Provider trackDaoProvider, Provider provider6, byte classId) {
        this.classId = classId;
        this.accountManagementDataStoreProvider = accountManagementDataStoreProvider;
        this.trackDaoProvider = trackDaoProvider;
        this.cycleNowApiProvider = provider;
        this.socialApiProvider = provider2;
        this.accountManagementApiProvider = provider3;
        this.authProvider = provider4;
        this.contextProvider = provider5;
        this.applicationScopeProvider = provider6;
    }

    @Override
    public final Object get() {
        Object instance;
        switch (this.classId) {
            case 0: {
                CycleNowApi cycleNowApi = (CycleNowApi) this.cycleNowApiProvider.get();
                SocialApi socialApi = (SocialApi) this.socialApiProvider.get();
                AccountManagementApi accountManagementApi = (AccountManagementApi) this.accountManagementApiProvider.get();
                AuthProvider auth = (AuthProvider) this.authProvider.get();
                Context context = (Context) this.contextProvider.get();
                CoroutineScope scope = (CoroutineScope) this.applicationScopeProvider.get();
                AccountManagementDataStore dataStore = (AccountManagementDataStore) this.accountManagementDataStoreProvider.get();
                TrackDao trackDao = (TrackDao) this.trackDaoProvider.get();
                // The constructor order differs from the read order: the account store goes fourth
                // and the scope last, after the context and the DAO.
                instance = new UserRepository(cycleNowApi, socialApi, accountManagementApi, dataStore, auth, context, trackDao, scope);
                break;
            }
            case 1: {
                UnifiedConfigManager manager = (UnifiedConfigManager) this.cycleNowApiProvider.get();
                Clock clock = (Clock) this.socialApiProvider.get();
                PlusRepository repository = (PlusRepository) this.accountManagementApiProvider.get();
                ContextStringProvider stringProvider = (ContextStringProvider) this.authProvider.get();
                // Here the last two slots swap roles against their names: contextProvider yields
                // the scope and applicationScopeProvider yields the Context.
                CoroutineScope scope = (CoroutineScope) this.contextProvider.get();
                Context context = (Context) this.applicationScopeProvider.get();
                instance = new OfflineMapRepository(manager, clock, repository, stringProvider, scope, context);
                break;
            }
            case 2: {
                GameRepository gameRepository = (GameRepository) this.cycleNowApiProvider.get();
                TeamRepository teamRepository = (TeamRepository) this.socialApiProvider.get();
                TrackDao dao = (TrackDao) this.accountManagementApiProvider.get();
                RecordsStatsRepository recordsStatsRepository = (RecordsStatsRepository) this.authProvider.get();
                UserPreferences preferences = (UserPreferences) this.contextProvider.get();
                PlusRepository plusRepository = (PlusRepository) this.applicationScopeProvider.get();
                // This case reads six dependencies, one per slot in field order, and leaves the
                // two extra providers unread.
                instance = new GamesViewModel(gameRepository, teamRepository, dao, recordsStatsRepository, preferences, plusRepository);
                break;
            }
            default: {
                // The default branch reads the Application from the first slot and the text
                // details loader from the sixth.
                Application application = (Application) this.cycleNowApiProvider.get();
                PlannedRideRepository plannedRideRepository = (PlannedRideRepository) this.socialApiProvider.get();
                PlanRepository planRepository = (PlanRepository) this.accountManagementApiProvider.get();
                GetCurrentUserUseCase getCurrentUserUseCase = (GetCurrentUserUseCase) this.authProvider.get();
                PlaceRepository placeRepository = (PlaceRepository) this.contextProvider.get();
                RoutePlanTextDetailsLoader loader = (RoutePlanTextDetailsLoader) this.applicationScopeProvider.get();
                instance = new PlannedRideEditViewModel(application, plannedRideRepository, planRepository, getCurrentUserUseCase, placeRepository, loader);
                break;
            }
        }
        return instance;
    }
}
