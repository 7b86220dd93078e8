/*
 * Builds one of nine dependency objects on demand, with classId choosing which one get()
 * constructs. The three Provider fields are generic slots: each branch casts their results to the
 * types it needs, so the field names fit only the RecordRepository branch. The constructors differ
 * in how they assign their arguments to the slots, and the third one fixes classId at 8. Each
 * get() call reads every slot's provider once and returns a newly built object.
 */
package com.cyrolix.bikeapp.dbtasks;

import android.app.Application;
import com.cyrolix.bikeapp.api.CycleNowApi;
import com.cyrolix.bikeapp.core.premium.PremiumRepository;
import com.cyrolix.bikeapp.cyclenow.AfterUnifiedConfigUpdateUseCase;
import com.cyrolix.bikeapp.cyclenow.CycleNowWork;
import com.cyrolix.bikeapp.data.config.ConfigManager;
import com.cyrolix.bikeapp.data.local.MetadataDao_Impl;
import com.cyrolix.bikeapp.data.local.TrackDao;
import com.cyrolix.bikeapp.data.local.TripDao_Impl;
import com.cyrolix.bikeapp.data.remote.MapDataApi;
import com.cyrolix.bikeapp.data.remote.TrackApi;
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository;
import com.cyrolix.bikeapp.data.repository.GameRepository;
import com.cyrolix.bikeapp.data.repository.TeamRepository;
import com.cyrolix.bikeapp.data.repository.TripRepository;
import com.cyrolix.bikeapp.network.GzipRequestInterceptor;
import com.cyrolix.bikeapp.network.UserAgentInterceptor;
import com.cyrolix.bikeapp.persistence.dao.CacheDao_Impl;
import com.cyrolix.bikeapp.preferences.LoginReminderPreferences;
import com.cyrolix.bikeapp.preferences.PaywallDataStore;
import com.cyrolix.bikeapp.preferences.UserPreferences;
import com.cyrolix.bikeapp.routing.ZonesChecker_Factory;
import com.cyrolix.bikeapp.routing.data.PlannerAPI;
import com.cyrolix.bikeapp.ui.games.competitions.CompetitionsViewModel;
import com.cyrolix.bikeapp.ui.games.ranking.detail.LeaderboardViewModel;
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.evaluate.PlannerEvaluateViewModel;
import com.cyrolix.bikeapp.ui.places.PlanPersonalizer;
import com.cyrolix.bikeapp.ui.plus.redeem.RedeemCodeUseCase;
import com.cyrolix.bikeapp.ui.plus.redeem.RedeemCodeViewModel;
import dagger.internal.Factory;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import java.util.concurrent.TimeUnit;

/**
 * Shared factory: {@link #classId} selects which object {@link #get()} builds from the three
 * providers.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RecordRepository_Factory implements Factory {
  // Selects the branch in get(): values 0 to 7 each pick a specific object, and any other value
  // falls through to the RedeemCodeViewModel branch.
  public final int classId;

  // Slot whose contents depend on the branch, for example the CycleNowWork for classId 0 but the
  // HttpLoggingInterceptor for classId 4.
  public final Provider cycleNowWorkProvider;

  // Slot read as the TrackDao for classId 0 and as the UserAgentInterceptor for classId 4.
  public final Provider trackDaoProvider;

  // Slot read as the TrackApi for classId 0 and as the okhttp3 Cache for classId 4.
  public final Provider trackApiProvider;

  // Assigns the arguments in field order, so (work, dao, api, 0) makes get() build
  // RecordRepository(work, dao, api). Because Factory is assignable to Provider, Java picks this
  // overload whenever the first two arguments are Factory instances.
  public RecordRepository_Factory(Factory cycleNowWorkFactory, Factory trackDaoFactory,
      Provider trackApiProvider, int classId) {
    this.classId = classId;
    this.cycleNowWorkProvider = cycleNowWorkFactory;
    this.trackDaoProvider = trackDaoFactory;
    this.trackApiProvider = trackApiProvider;
  }

  // Rotates the arguments: the first goes to trackApiProvider, the second to cycleNowWorkProvider
  // and the third to trackDaoProvider. With classId 1, (store, prefs, config, 1) therefore reaches
  // the use case's constructor in that same order.
  public RecordRepository_Factory(Provider firstProvider, Provider secondProvider,
      Provider thirdProvider, int classId) {
    this.classId = classId;
    this.trackApiProvider = firstProvider;
    this.cycleNowWorkProvider = secondProvider;
    this.trackDaoProvider = thirdProvider;
  }

  // Fixes classId at 8, which no case matches, so get() on this instance always takes the default
  // branch.
  public RecordRepository_Factory(ZonesChecker_Factory cycleNowWorkProvider,
      Provider trackApiProvider, Provider trackDaoProvider) {
    this.classId = 8;
    this.cycleNowWorkProvider = cycleNowWorkProvider;
    this.trackApiProvider = trackApiProvider;
    this.trackDaoProvider = trackDaoProvider;
  }

  // Each cast throws ClassCastException if a slot's provider returns another type, so the slot
  // contents must match classId.
  @Override
  public Object get() {
    switch (classId) {
      case 0: {
        CycleNowWork work = (CycleNowWork) cycleNowWorkProvider.get();
        TrackDao dao = (TrackDao) trackDaoProvider.get();
        TrackApi api = (TrackApi) trackApiProvider.get();
        return new RecordRepository(work, dao, api);
      }
      case 1: {
        PaywallDataStore store = (PaywallDataStore) trackApiProvider.get();
        LoginReminderPreferences preferences = (LoginReminderPreferences) cycleNowWorkProvider.get();
        ConfigManager manager = (ConfigManager) trackDaoProvider.get();
        return new AfterUnifiedConfigUpdateUseCase(store, preferences, manager);
      }
      case 2: {
        TripDao_Impl tripDao = (TripDao_Impl) cycleNowWorkProvider.get();
        MetadataDao_Impl metadataDao = (MetadataDao_Impl) trackDaoProvider.get();
        CycleNowApi api = (CycleNowApi) trackApiProvider.get();
        return new TripRepository(tripDao, metadataDao, api);
      }
      // This branch reads the slots as trackApi, cycleNowWork, trackDao, so with the rotating
      // constructor (api, scope, cacheDao, 3) passes through unchanged.
      case 3: {
        MapDataApi api = (MapDataApi) trackApiProvider.get();
        CoroutineScope scope = (CoroutineScope) cycleNowWorkProvider.get();
        CacheDao_Impl cacheDao = (CacheDao_Impl) trackDaoProvider.get();
        return new GeoJsonRepository(api, scope, cacheDao);
      }
      case 4: {
        Cache cache = (Cache) trackApiProvider.get();
        HttpLoggingInterceptor loggingInterceptor = (HttpLoggingInterceptor) cycleNowWorkProvider.get();
        // Created here rather than taken from a slot, so each client built gets its own instance.
        GzipRequestInterceptor gzipInterceptor = new GzipRequestInterceptor();
        UserAgentInterceptor userAgentInterceptor = (UserAgentInterceptor) trackDaoProvider.get();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(cache);
        TimeUnit unit = TimeUnit.SECONDS;
        // Connecting may take up to 120 seconds, twice the 60-second read and write limits set
        // next.
        builder.connectTimeout(120L, unit);
        builder.readTimeout(60L, unit);
        builder.writeTimeout(60L, unit);
        // OkHttp runs application interceptors in the order they were added, so logging wraps the
        // gzip interceptor: it sees requests before gzip handles them and responses after.
        builder.addInterceptor(loggingInterceptor);
        // As a network interceptor it runs only for requests that actually go to the network, not
        // for responses served from the cache.
        builder.addNetworkInterceptor(userAgentInterceptor);
        builder.addInterceptor(gzipInterceptor);
        Dispatcher dispatcher = new Dispatcher();
        // Raises the per-host concurrency limit from OkHttp's default of 5 to 24, while the
        // overall limit stays at the Dispatcher default.
        dispatcher.setMaxRequestsPerHost(24);
        builder.dispatcher(dispatcher);
        return builder.build();
      }
      case 5: {
        Application application = (Application) trackApiProvider.get();
        GameRepository repository = (GameRepository) cycleNowWorkProvider.get();
        UserPreferences preferences = (UserPreferences) trackDaoProvider.get();
        return new CompetitionsViewModel(application, repository, preferences);
      }
      // Slots are read in field order, so the first constructor with (games, teams, prefs, 6)
      // passes them through unchanged.
      case 6: {
        GameRepository gameRepository = (GameRepository) cycleNowWorkProvider.get();
        TeamRepository teamRepository = (TeamRepository) trackDaoProvider.get();
        UserPreferences preferences = (UserPreferences) trackApiProvider.get();
        return new LeaderboardViewModel(gameRepository, teamRepository, preferences);
      }
      case 7: {
        PlannerAPI api = (PlannerAPI) cycleNowWorkProvider.get();
        PlanPersonalizer personalizer = (PlanPersonalizer) trackDaoProvider.get();
        FeatureDiscoveryRepository repository = (FeatureDiscoveryRepository) trackApiProvider.get();
        return new PlannerEvaluateViewModel(api, personalizer, repository);
      }
      // Reached for classId 8 from the third constructor and for any value outside 0 to 7,
      // negatives included.
      default: {
        RedeemCodeUseCase useCase = (RedeemCodeUseCase) cycleNowWorkProvider.get();
        PremiumRepository repository = (PremiumRepository) trackApiProvider.get();
        CoroutineScope scope = (CoroutineScope) trackDaoProvider.get();
        return new RedeemCodeViewModel(useCase, repository, scope);
      }
    }
  }
}
