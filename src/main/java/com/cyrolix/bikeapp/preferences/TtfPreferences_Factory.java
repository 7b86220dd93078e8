/*
 * Serves thirty bindings from one Dagger Factory class: the factoryId given at construction picks
 * a branch in get(), and that branch casts the single Provider's object to the one input it needs.
 * The branches build context-backed stores, fetch DAOs from AppDatabase or TrackDatabase, and
 * build the TrackDatabase through Room with its migration chain. Others create a Retrofit
 * RoutingApi client or construct view models from a repository, preferences object, service or
 * DAO. Nothing is kept between calls besides the two final fields, so every get() redoes its
 * branch's work.
 */
package com.cyrolix.bikeapp.preferences;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.jakewharton.retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;
import com.cyrolix.bikeapp.api.ApiPoints;
import com.cyrolix.bikeapp.api.RoutingApi;
import com.cyrolix.bikeapp.core.utils.network.ResourceCallAdapterFactory;
import com.cyrolix.bikeapp.data.local.MapLayerDao_Impl;
import com.cyrolix.bikeapp.data.local.MetadataDao_Impl;
import com.cyrolix.bikeapp.data.local.PlanDao_Impl;
import com.cyrolix.bikeapp.data.local.PlannedRideDao;
import com.cyrolix.bikeapp.data.local.SavedPlanDao;
import com.cyrolix.bikeapp.data.local.TeamDao_Impl;
import com.cyrolix.bikeapp.data.local.TrackDao;
import com.cyrolix.bikeapp.data.local.TripDao_Impl;
import com.cyrolix.bikeapp.data.local.VehicleDao_Impl;
import com.cyrolix.bikeapp.data.local.games.ChallengeDao_Impl;
import com.cyrolix.bikeapp.data.local.games.CompetitionDao_Impl;
import com.cyrolix.bikeapp.data.local.games.LeaderboardDao_Impl;
import com.cyrolix.bikeapp.data.local.games.TeamChallengeDao_Impl;
import com.cyrolix.bikeapp.data.local.games.TeamLeaderboardDao_Impl;
import com.cyrolix.bikeapp.data.repository.GameRepository;
import com.cyrolix.bikeapp.dbtasks.MessageRepository;
import com.cyrolix.bikeapp.dbtasks.PlaceRepository;
import com.cyrolix.bikeapp.dbtasks.RecordsStatsRepository;
import com.cyrolix.bikeapp.location.RideServices;
import com.cyrolix.bikeapp.persistence.AppDatabase;
import com.cyrolix.bikeapp.persistence.TrackDatabase;
import com.cyrolix.bikeapp.persistence.dao.BadgeDao_Impl;
import com.cyrolix.bikeapp.persistence.dao.CacheDao_Impl;
import com.cyrolix.bikeapp.persistence.dao.MessageDao_Impl;
import com.cyrolix.bikeapp.persistence.dao.PlaceDao_Impl;
import com.cyrolix.bikeapp.persistence.migration.TrackMigrations;
import com.cyrolix.bikeapp.ucapp.data.local.preferences.PromotionDataStore;
import com.cyrolix.bikeapp.ui.achievements.stats.StatsViewModel;
import com.cyrolix.bikeapp.ui.games.disciplines.BadgeViewModel;
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.activitytype.ActivityTypeSelectorViewModel;
import com.cyrolix.bikeapp.ui.main.home.MessagesViewModel;
import com.cyrolix.bikeapp.ui.main.home.NavigationStatusViewModel;
import com.cyrolix.bikeapp.ui.places.AllPlacesViewModel;
import com.cyrolix.bikeapp.ui.places.PlaceResultViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class TtfPreferences_Factory implements Factory {
  // Selects which binding this shared factory provides.
  private final int factoryId;
  /**
   * Holds whatever the chosen branch consumes, which depending on factoryId is a Context,
   * AppDatabase, TrackDatabase, OkHttpClient, repository, RidePreferences, RideServices or
   * PlaceDao_Impl. It is a raw Provider, so a type mismatch shows up only at the cast inside
   * get().
   */
  private final Provider contextProvider;

  /**
   * The caller must pair each factoryId with a provider of the matching type. For example,
   * factoryId 16 needs a TrackDatabase provider, and handing it an AppDatabase throws
   * ClassCastException on the first get(), not here.
   */
  public TtfPreferences_Factory(Provider contextProvider, int factoryId) {
    this.factoryId = factoryId;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // Ids 0 to 28 have explicit cases; every other value, negative ones included, lands in the
    // default branch and yields a PlaceResultViewModel.
    switch (factoryId) {
      case 0: {
        // A fresh TtfPreferences is built from the provided Context on each call, as are the
        // stores of cases 20 and 22.
        Context context = (Context) contextProvider.get();
        return new TtfPreferences(context);
      }
      case 1: {
        // Cases 1 to 15, 18 and 19 share this shape: cast to AppDatabase, call one DAO accessor,
        // null-check and return it; only the accessor differs.
        AppDatabase database = (AppDatabase) contextProvider.get();
        BadgeDao_Impl dao = database.badgeDao();
        // checkNotNullFromProvides throws NullPointerException if the accessor returned null, so a
        // null DAO fails here instead of at the injection site.
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
      }
      case 2: {
        AppDatabase database = (AppDatabase) contextProvider.get();
        CacheDao_Impl dao = database.cacheDao();
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
      }
      case 3: {
        AppDatabase database = (AppDatabase) contextProvider.get();
        ChallengeDao_Impl dao = database.challengeDao();
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
      }
      case 4: {
        AppDatabase database = (AppDatabase) contextProvider.get();
        CompetitionDao_Impl dao = database.competitionDao();
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
      }
      case 5: {
        AppDatabase database = (AppDatabase) contextProvider.get();
        LeaderboardDao_Impl dao = database.leaderboardDao();
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
      }
      case 6: {
        AppDatabase database = (AppDatabase) contextProvider.get();
        MapLayerDao_Impl dao = database.mapLayerDao();
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
      }
      case 7: {
        AppDatabase database = (AppDatabase) contextProvider.get();
        MessageDao_Impl dao = database.messageDao();
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
      }
      case 8: {
        AppDatabase database = (AppDatabase) contextProvider.get();
        MetadataDao_Impl dao = database.metadataDao();
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
      }
      case 9: {
        AppDatabase database = (AppDatabase) contextProvider.get();
        PlaceDao_Impl dao = database.placeDao();
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
      }
      case 10: {
        AppDatabase database = (AppDatabase) contextProvider.get();
        PlanDao_Impl dao = database.planDao();
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
      }
      case 11: {
        AppDatabase database = (AppDatabase) contextProvider.get();
        PlannedRideDao dao = database.plannedRideDao();
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
      }
      case 12: {
        AppDatabase database = (AppDatabase) contextProvider.get();
        SavedPlanDao dao = database.savedPlanDao();
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
      }
      case 13: {
        AppDatabase database = (AppDatabase) contextProvider.get();
        TeamChallengeDao_Impl dao = database.teamChallengeDao();
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
      }
      case 14: {
        AppDatabase database = (AppDatabase) contextProvider.get();
        TeamDao_Impl dao = database.teamDao();
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
      }
      case 15: {
        AppDatabase database = (AppDatabase) contextProvider.get();
        TeamLeaderboardDao_Impl dao = database.teamLeaderboardDao();
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
      }
      case 16: {
        // This is the only DAO taken from TrackDatabase rather than AppDatabase, so this id's
        // provider must hold the track database.
        TrackDatabase database = (TrackDatabase) contextProvider.get();
        TrackDao dao = database.trackDao();
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
      }
      case 17: {
        Context context = (Context) contextProvider.get();
        // Building on the application context keeps the database from holding a reference to a
        // shorter-lived Context, such as an Activity, that might have been passed in.
        Context applicationContext = context.getApplicationContext();
        // The name trackDatabase identifies the on-disk file, so changing it makes Room open a new
        // empty database rather than the existing data.
        RoomDatabase.Builder<TrackDatabase> builder =
            Room.databaseBuilder(applicationContext, TrackDatabase.class, "trackDatabase");
        // Room runs these one step at a time from the stored version; if the declared version is
        // 6, a file at version 3 goes through 3_4, 4_5 and 5_6. No destructive fallback is
        // configured, so a stored version with no path to the target makes Room throw on open
        // instead of wiping the data.
        builder.addMigrations(TrackMigrations.TRACK_MIGRATION_1_2, TrackMigrations.TRACK_MIGRATION_2_3,
            TrackMigrations.TRACK_MIGRATION_3_4, TrackMigrations.TRACK_MIGRATION_4_5,
            TrackMigrations.TRACK_MIGRATION_5_6);
        // build() returns without opening the file; Room opens it and runs the migrations on first
        // access.
        return builder.build();
      }
      case 18: {
        AppDatabase database = (AppDatabase) contextProvider.get();
        TripDao_Impl dao = database.tripDao();
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
      }
      case 19: {
        AppDatabase database = (AppDatabase) contextProvider.get();
        VehicleDao_Impl dao = database.vehicleDao();
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
      }
      case 20: {
        Context context = (Context) contextProvider.get();
        return new UserStatsDataStore(context);
      }
      case 21: {
        OkHttpClient client = (OkHttpClient) contextProvider.get();
        // ignoreUnknownKeys lets routing responses contain fields the model classes don't declare
        // without failing decoding, while everything else keeps the Json.Default settings. The
        // lambda returns Unit.INSTANCE because the Kotlin builder function type requires a Unit
        // result when called from Java.
        Json json = JsonKt.Json(Json.Default, builder -> {
          builder.setIgnoreUnknownKeys(true);
          return Unit.INSTANCE;
        });
        // A new Retrofit instance and RoutingApi proxy are made per call. Paths resolve against
        // ApiPoints.ROUTING_BASE_URL, return types go through ResourceCallAdapterFactory, bodies
        // are converted with the json above as application/json, and the provided OkHttpClient
        // performs the requests.
        return new Retrofit.Builder()
            .baseUrl(ApiPoints.ROUTING_BASE_URL)
            .addCallAdapterFactory(new ResourceCallAdapterFactory())
            .addConverterFactory(
                KotlinSerializationConverterFactory.create(json, MediaType.get("application/json")))
            .client(client)
            .build()
            .create(RoutingApi.class);
      }
      case 22: {
        Context context = (Context) contextProvider.get();
        return new PromotionDataStore(context);
      }
      case 23: {
        // Cases 23 to 28 and the default cast the provider to the one dependency their view model
        // takes and construct a new instance on every call.
        RecordsStatsRepository repository = (RecordsStatsRepository) contextProvider.get();
        return new StatsViewModel(repository);
      }
      case 24: {
        GameRepository repository = (GameRepository) contextProvider.get();
        return new BadgeViewModel(repository);
      }
      case 25: {
        RidePreferences preferences = (RidePreferences) contextProvider.get();
        return new ActivityTypeSelectorViewModel(preferences);
      }
      case 26: {
        MessageRepository repository = (MessageRepository) contextProvider.get();
        return new MessagesViewModel(repository);
      }
      case 27: {
        RideServices services = (RideServices) contextProvider.get();
        return new NavigationStatusViewModel(services);
      }
      case 28: {
        PlaceDao_Impl dao = (PlaceDao_Impl) contextProvider.get();
        return new AllPlacesViewModel(dao);
      }
      default: {
        PlaceRepository repository = (PlaceRepository) contextProvider.get();
        return new PlaceResultViewModel(repository);
      }
    }
  }
}
