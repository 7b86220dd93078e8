/*
 * Room database for the app's local data: the annotation lists 20 entity classes at schema version
 * 32, with DataTypeConverters for column types. Room's generated subclass implements the 19
 * abstract DAO getters, and each getter hands out a DAO over part of those tables. Schema upgrades
 * come from two sources. createAutoMigrations supplies three automatic steps, while the
 * hand-written steps are static fields of Migrations that Room only uses once they are passed to
 * its builder.
 */
package com.cyrolix.bikeapp.persistence;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import com.cyrolix.bikeapp.core.data.local.BadgeEntity;
import com.cyrolix.bikeapp.core.data.local.IndividualChallengeEntity;
import com.cyrolix.bikeapp.core.data.local.LeaderboardEntity;
import com.cyrolix.bikeapp.core.data.local.TeamChallengeEntity;
import com.cyrolix.bikeapp.core.data.local.TeamLeaderboardEntity;
import com.cyrolix.bikeapp.core.data.model.Competition;
import com.cyrolix.bikeapp.core.data.model.MapLayer;
import com.cyrolix.bikeapp.data.local.DataTypeConverters;
import com.cyrolix.bikeapp.data.model.Area;
import com.cyrolix.bikeapp.data.model.Country;
import com.cyrolix.bikeapp.data.model.PlannedRide;
import com.cyrolix.bikeapp.data.model.SavedPlan;
import com.cyrolix.bikeapp.data.model.TableMetadata;
import com.cyrolix.bikeapp.data.model.Team;
import com.cyrolix.bikeapp.data.model.TripOverview;
import com.cyrolix.bikeapp.data.model.Vehicle;
import com.cyrolix.bikeapp.data.model.plan.PlanData;
import com.cyrolix.bikeapp.data.model.plan.RoutePlanTextDetailsEntity;
import com.cyrolix.bikeapp.persistence.model.CacheEntity;
import com.cyrolix.bikeapp.persistence.model.MessageRecord;
import com.cyrolix.bikeapp.persistence.model.Place;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.reflect.KClass;

import com.cyrolix.bikeapp.data.local.AreaDao_Impl;
import com.cyrolix.bikeapp.data.local.MapLayerDao_Impl;
import com.cyrolix.bikeapp.data.local.MetadataDao_Impl;
import com.cyrolix.bikeapp.data.local.PlanCacheDao_Impl;
import com.cyrolix.bikeapp.data.local.PlanHistoryDao;
import com.cyrolix.bikeapp.data.local.PlannedRideDao;
import com.cyrolix.bikeapp.data.local.RoutePlanTextDetailsDao_Impl;
import com.cyrolix.bikeapp.data.local.TeamDao_Impl;
import com.cyrolix.bikeapp.data.local.TripDao_Impl;
import com.cyrolix.bikeapp.data.local.VehicleDao_Impl;
import com.cyrolix.bikeapp.data.local.games.ChallengeDao_Impl;
import com.cyrolix.bikeapp.data.local.games.CompetitionDao_Impl;
import com.cyrolix.bikeapp.data.local.games.LeaderboardDao_Impl;
import com.cyrolix.bikeapp.data.local.games.TeamChallengeDao_Impl;
import com.cyrolix.bikeapp.data.local.games.TeamLeaderboardDao_Impl;
import com.cyrolix.bikeapp.persistence.dao.BadgeDao_Impl;
import com.cyrolix.bikeapp.persistence.dao.CacheDao_Impl;
import com.cyrolix.bikeapp.persistence.dao.MessageDao_Impl;
import com.cyrolix.bikeapp.persistence.dao.PlaceDao_Impl;

/**
 * Raising version without a migration path from an installed version makes Room refuse to open
 * that database unless the builder allows destructive migration; with exportSchema false, no
 * schema JSON is written for it.
 */
@Database(entities = {BadgeEntity.class, LeaderboardEntity.class, IndividualChallengeEntity.class, Competition.class,
        MessageRecord.class, CacheEntity.class, Place.class, MapLayer.class, SavedPlan.class, TableMetadata.class,
        TripOverview.class, Area.class, Country.class, Vehicle.class, PlanData.class, RoutePlanTextDetailsEntity.class,
        Team.class, PlannedRide.class, TeamLeaderboardEntity.class, TeamChallengeEntity.class}, version = 32, exportSchema = false)
@TypeConverters(DataTypeConverters.class)
public abstract class AppDatabase extends RoomDatabase {
    // Single shared holder instance; its class declares no members.
    public static final AppDatabase$Companion Companion = new AppDatabase$Companion();

    // Room's generated subclass implements every getter; the DAO classes shown take the
    // RoomDatabase in their constructor and keep it in __db.
    public abstract AreaDao_Impl areaDao();

    public abstract BadgeDao_Impl badgeDao();

    public abstract CacheDao_Impl cacheDao();

    public abstract ChallengeDao_Impl challengeDao();

    public abstract CompetitionDao_Impl competitionDao();

    public abstract LeaderboardDao_Impl leaderboardDao();

    public abstract MapLayerDao_Impl mapLayerDao();

    public abstract MessageDao_Impl messageDao();

    public abstract MetadataDao_Impl metadataDao();

    public abstract PlaceDao_Impl placeDao();

    public abstract PlanCacheDao_Impl planCacheDao();

    public abstract PlanHistoryDao planHistoryDao();

    public abstract PlannedRideDao plannedRideDao();

    public abstract RoutePlanTextDetailsDao_Impl routePlanTextDetailsDao();

    public abstract TeamChallengeDao_Impl teamChallengeDao();

    public abstract TeamDao_Impl teamDao();

    public abstract TeamLeaderboardDao_Impl teamLeaderboardDao();

    public abstract TripDao_Impl tripDao();

    public abstract VehicleDao_Impl vehicleDao();

    /**
     * The schema's automatic migrations (25 to 26, 26 to 27 and 31 to 32). room-compiler writes
     * automatic migrations only from exported schema files, so they are handed to Room here.
     */
    @Override
    public List<Migration> createAutoMigrations(Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
        // The leading byte differs per instance: 0, 1 and 2 here, 3 and 4 in TrackDatabase, and 5
        // to 29 in Migrations, so one class serves every step. Room merges these with the
        // builder's migrations and chains all of them by start and end version.
        return Arrays.asList(new AppDatabase_AutoMigration_25_26_Impl((byte) 0, 25, 26),
                new AppDatabase_AutoMigration_25_26_Impl((byte) 1, 26, 27),
                new AppDatabase_AutoMigration_25_26_Impl((byte) 2, 31, 32));
    }
}
