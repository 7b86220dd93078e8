package com.cyrolix.bikeapp.persistence;

import androidx.room.RoomDatabase;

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
 * Room generates the concrete subclass that implements these accessors, so the database has to be
 * built through Room rather than instantiated directly.
 */
public abstract class AppDatabase extends RoomDatabase {
    public static final AppDatabase$Companion Companion = new AppDatabase$Companion();

    /**
     * Each accessor returns a DAO tied to this database; callers should go through these rather
     * than constructing DAOs themselves.
     */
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

    /**
     * Unlike most accessors here, this and plannedRideDao return the DAO types rather than their
     * _Impl classes.
     */
    public abstract PlanHistoryDao planHistoryDao();

    public abstract PlannedRideDao plannedRideDao();

    public abstract RoutePlanTextDetailsDao_Impl routePlanTextDetailsDao();

    public abstract TeamChallengeDao_Impl teamChallengeDao();

    public abstract TeamDao_Impl teamDao();

    public abstract TeamLeaderboardDao_Impl teamLeaderboardDao();

    public abstract TripDao_Impl tripDao();

    public abstract VehicleDao_Impl vehicleDao();
}
