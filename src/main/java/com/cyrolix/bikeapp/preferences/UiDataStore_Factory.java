/*
 * Dagger provider that turns one upstream provider into one of 30 objects, chosen by the binding
 * id it was built with. Ids 1 to 15 and 17 to 18 take an AppDatabase or TrackDatabase and return
 * one of its DAOs, and reject a null DAO. Id 16 builds the track Room database from a Context. Id
 * 0, ids 19 to 28 and every other value wrap the Context in a new preferences or data store
 * object.
 */
package com.cyrolix.bikeapp.preferences;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cyrolix.bikeapp.data.local.MapLayerDao_Impl;
import com.cyrolix.bikeapp.data.local.MetadataDao_Impl;
import com.cyrolix.bikeapp.data.local.PlanCacheDao_Impl;
import com.cyrolix.bikeapp.data.local.PlanHistoryDao;
import com.cyrolix.bikeapp.data.local.PlannedRideDao;
import com.cyrolix.bikeapp.data.local.RoutePlanTextDetailsDao_Impl;
import com.cyrolix.bikeapp.data.local.TeamDao_Impl;
import com.cyrolix.bikeapp.data.local.TrackDao;
import com.cyrolix.bikeapp.data.local.TripDao_Impl;
import com.cyrolix.bikeapp.data.local.VehicleDao_Impl;
import com.cyrolix.bikeapp.data.local.games.ChallengeDao_Impl;
import com.cyrolix.bikeapp.data.local.games.CompetitionDao_Impl;
import com.cyrolix.bikeapp.data.local.games.LeaderboardDao_Impl;
import com.cyrolix.bikeapp.data.local.games.TeamChallengeDao_Impl;
import com.cyrolix.bikeapp.data.local.games.TeamLeaderboardDao_Impl;
import com.cyrolix.bikeapp.persistence.AppDatabase;
import com.cyrolix.bikeapp.persistence.TrackDatabase;
import com.cyrolix.bikeapp.persistence.dao.MessageDao_Impl;
import com.cyrolix.bikeapp.persistence.dao.PlaceDao_Impl;
import com.cyrolix.bikeapp.persistence.migration.Migrations;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * One factory class serves many bindings: bindingId picks what get() builds, and the provider
 * must yield the matching type, either Context, AppDatabase or TrackDatabase.
 */
public final class UiDataStore_Factory implements Provider {
    /**
     * Fixed at construction. Values 0 to 28 pick a listed case, and any other byte, including
     * negatives, falls to the UserStatsDataStore default.
     */
    public final /* synthetic */ byte bindingId;
    /**
     * If the provider yields a type other than the one the chosen case casts to, get() throws
     * ClassCastException.
     */
    public final Provider contextProvider;

    public /* synthetic */ UiDataStore_Factory(Provider contextProvider, byte bindingId) {
        this.bindingId = bindingId;
        this.contextProvider = contextProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The upstream provider is asked again on every call; nothing is cached in this class.
        Provider provider = this.contextProvider;
        switch (this.bindingId) {
            case 0:
                // Id 0 builds a new UiDataStore on each call.
                return new UiDataStore((Context) provider.get());
            case 1:
                AppDatabase appDatabase = (AppDatabase) provider.get();
                // getClass forces a NullPointerException if the provider returned null, before the
                // DAO accessor runs; each DAO case repeats this step.
                appDatabase.getClass();
                ChallengeDao_Impl challengeDao = appDatabase.challengeDao();
                // Dagger throws NullPointerException for a null DAO, because a provides result may
                // not be null; each DAO case repeats this check.
                Preconditions.checkNotNullFromProvides(challengeDao);
                return challengeDao;
            case 2:
                AppDatabase appDatabase2 = (AppDatabase) provider.get();
                appDatabase2.getClass();
                CompetitionDao_Impl competitionDao = appDatabase2.competitionDao();
                Preconditions.checkNotNullFromProvides(competitionDao);
                return competitionDao;
            case 3:
                AppDatabase appDatabase3 = (AppDatabase) provider.get();
                appDatabase3.getClass();
                LeaderboardDao_Impl leaderboardDao = appDatabase3.leaderboardDao();
                Preconditions.checkNotNullFromProvides(leaderboardDao);
                return leaderboardDao;
            case 4:
                AppDatabase appDatabase4 = (AppDatabase) provider.get();
                appDatabase4.getClass();
                MapLayerDao_Impl mapLayerDao = appDatabase4.mapLayerDao();
                Preconditions.checkNotNullFromProvides(mapLayerDao);
                return mapLayerDao;
            case 5:
                AppDatabase appDatabase5 = (AppDatabase) provider.get();
                appDatabase5.getClass();
                MessageDao_Impl messageDao = appDatabase5.messageDao();
                Preconditions.checkNotNullFromProvides(messageDao);
                return messageDao;
            case 6:
                AppDatabase appDatabase6 = (AppDatabase) provider.get();
                appDatabase6.getClass();
                MetadataDao_Impl metadataDao = appDatabase6.metadataDao();
                Preconditions.checkNotNullFromProvides(metadataDao);
                return metadataDao;
            case 7:
                AppDatabase appDatabase7 = (AppDatabase) provider.get();
                appDatabase7.getClass();
                PlaceDao_Impl placeDao = appDatabase7.placeDao();
                Preconditions.checkNotNullFromProvides(placeDao);
                return placeDao;
            case 8:
                AppDatabase appDatabase8 = (AppDatabase) provider.get();
                appDatabase8.getClass();
                PlanCacheDao_Impl planCacheDao = appDatabase8.planCacheDao();
                Preconditions.checkNotNullFromProvides(planCacheDao);
                return planCacheDao;
            case 9:
                AppDatabase appDatabase9 = (AppDatabase) provider.get();
                appDatabase9.getClass();
                // Ids 9 and 11 are typed by PlannedRideDao and PlanHistoryDao, while the other DAO
                // cases use _Impl types.
                PlannedRideDao plannedRideDao = appDatabase9.plannedRideDao();
                Preconditions.checkNotNullFromProvides(plannedRideDao);
                return plannedRideDao;
            case 10:
                AppDatabase appDatabase10 = (AppDatabase) provider.get();
                appDatabase10.getClass();
                RoutePlanTextDetailsDao_Impl routePlanTextDetailsDao = appDatabase10.routePlanTextDetailsDao();
                Preconditions.checkNotNullFromProvides(routePlanTextDetailsDao);
                return routePlanTextDetailsDao;
            case 11:
                AppDatabase appDatabase11 = (AppDatabase) provider.get();
                appDatabase11.getClass();
                PlanHistoryDao planHistoryDao = appDatabase11.planHistoryDao();
                Preconditions.checkNotNullFromProvides(planHistoryDao);
                return planHistoryDao;
            case 12:
                AppDatabase appDatabase12 = (AppDatabase) provider.get();
                appDatabase12.getClass();
                TeamChallengeDao_Impl teamChallengeDao = appDatabase12.teamChallengeDao();
                Preconditions.checkNotNullFromProvides(teamChallengeDao);
                return teamChallengeDao;
            case 13:
                AppDatabase appDatabase13 = (AppDatabase) provider.get();
                appDatabase13.getClass();
                TeamDao_Impl teamDao = appDatabase13.teamDao();
                Preconditions.checkNotNullFromProvides(teamDao);
                return teamDao;
            case 14:
                AppDatabase appDatabase14 = (AppDatabase) provider.get();
                appDatabase14.getClass();
                TeamLeaderboardDao_Impl teamLeaderboardDao = appDatabase14.teamLeaderboardDao();
                Preconditions.checkNotNullFromProvides(teamLeaderboardDao);
                return teamLeaderboardDao;
            case 15:
                // Id 15 is the only DAO case that casts its provider result to TrackDatabase
                // rather than AppDatabase.
                TrackDatabase trackDatabase = (TrackDatabase) provider.get();
                trackDatabase.getClass();
                TrackDao trackDao = trackDatabase.trackDao();
                Preconditions.checkNotNullFromProvides(trackDao);
                return trackDao;
            case 16:
                Context context2 = (Context) provider.get();
                context2.getClass();
                // The application context is used so the database does not keep an Activity or
                // another short-lived context reachable.
                Context applicationContext = context2.getApplicationContext();
                applicationContext.getClass();
                // Changing the file name trackDatabase would open a different, empty database
                // file.
                RoomDatabase.Builder<TrackDatabase> databaseBuilder = Room.databaseBuilder(applicationContext, TrackDatabase.class, "trackDatabase");
                // These migrations are the only upgrade paths Room is given; if a stored database
                // is at a version with no chain to the current one, opening it fails.
                databaseBuilder.addMigrations(Migrations.TRACK_MIGRATION_1_2, Migrations.TRACK_MIGRATION_2_3, Migrations.TRACK_MIGRATION_3_4, Migrations.TRACK_MIGRATION_4_5, Migrations.TRACK_MIGRATION_5_6);
                // Each call with id 16 builds a separate database object.
                return databaseBuilder.build();
            case 17:
                AppDatabase appDatabase15 = (AppDatabase) provider.get();
                appDatabase15.getClass();
                TripDao_Impl tripDao = appDatabase15.tripDao();
                Preconditions.checkNotNullFromProvides(tripDao);
                return tripDao;
            case 18:
                AppDatabase appDatabase16 = (AppDatabase) provider.get();
                appDatabase16.getClass();
                VehicleDao_Impl vehicleDao = appDatabase16.vehicleDao();
                Preconditions.checkNotNullFromProvides(vehicleDao);
                return vehicleDao;
            case 19:
                Context context3 = (Context) provider.get();
                // Ids 19 to 28 each build a new store object from the context on every call.
                return new AccountCacheDataStore(context3);
            case 20:
                Context context4 = (Context) provider.get();
                return new DataFetchPreference(context4);
            case 21:
                Context context5 = (Context) provider.get();
                return new FeatureDiscoveryDataStore(context5);
            case 22:
                Context context6 = (Context) provider.get();
                return new FeatureDiscoveryPreferences(context6);
            case 23:
                Context context7 = (Context) provider.get();
                return new FeedbackDataStore(context7);
            case 24:
                Context context8 = (Context) provider.get();
                return new LoginReminderPreferences(context8);
            case 25:
                Context context9 = (Context) provider.get();
                return new PaywallDataStore(context9);
            case 26:
                Context context10 = (Context) provider.get();
                return new PlusFeaturesDataStore(context10);
            case 27:
                Context context11 = (Context) provider.get();
                return new RouteModifiersDataStore(context11);
            case 28:
                Context context12 = (Context) provider.get();
                return new TtfPreferences(context12);
            default:
                // Any unlisted id, for example 29 or -1, lands here and yields a
                // UserStatsDataStore rather than an error.
                Context context13 = (Context) provider.get();
                return new UserStatsDataStore(context13);
        }
    }
}
