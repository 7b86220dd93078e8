/*
 * Backs the app's main Room database: it hands out one DAO per kind of stored data, tells Room
 * which tables to watch, which open delegate and automatic migrations to use, and which type
 * converters each DAO needs. Each DAO is built lazily from this database instance the first time
 * its accessor is called and then reused, so every DAO works through the same database object and
 * invalidation tracker. Room itself calls the create and required-class methods while building and
 * opening the database. Callers only use the DAO accessors at the end.
 */
package com.cyrolix.bikeapp.persistence

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.work.impl.WorkDatabase_AutoMigration_14_15_Impl
import androidx.work.impl.WorkDatabaseCreateOpenDelegate
import com.cyrolix.bikeapp.data.local.AreaDao_Impl
import com.cyrolix.bikeapp.data.local.CalendarEventDao_Impl
import com.cyrolix.bikeapp.data.local.MapLayerDao_Impl
import com.cyrolix.bikeapp.data.local.MetadataDao_Impl
import com.cyrolix.bikeapp.data.local.PlanCacheDao_Impl
import com.cyrolix.bikeapp.data.local.PlanHistoryDao
import com.cyrolix.bikeapp.data.local.PlanHistoryDao_Impl
import com.cyrolix.bikeapp.data.local.PlannedRideDao
import com.cyrolix.bikeapp.data.local.PlannedRideDao_Impl
import com.cyrolix.bikeapp.data.local.RoutePlanTextDetailsDao_Impl
import com.cyrolix.bikeapp.data.local.TeamDao_Impl
import com.cyrolix.bikeapp.data.local.TripDao_Impl
import com.cyrolix.bikeapp.data.local.VehicleDao_Impl
import com.cyrolix.bikeapp.data.local.games.ChallengeDao_Impl
import com.cyrolix.bikeapp.data.local.games.CompetitionDao_Impl
import com.cyrolix.bikeapp.data.local.games.LeaderboardDao_Impl
import com.cyrolix.bikeapp.data.local.games.TeamChallengeDao_Impl
import com.cyrolix.bikeapp.data.local.games.TeamLeaderboardDao_Impl
import com.cyrolix.bikeapp.persistence.dao.BadgeDao_Impl
import com.cyrolix.bikeapp.persistence.dao.CacheDao_Impl
import com.cyrolix.bikeapp.persistence.dao.MessageDao_Impl
import com.cyrolix.bikeapp.persistence.dao.PlaceDao_Impl
import kotlin.reflect.KClass

public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's lazy uses synchronized mode by default. Even when several threads make the first call
   * at once, only one BadgeDao_Impl is created per database. The same holds for every DAO field
   * below.
   */
  private val _badgeDao: Lazy<BadgeDao_Impl> = lazy {
    BadgeDao_Impl(this)
  }

  private val _messageDao: Lazy<MessageDao_Impl> = lazy {
    MessageDao_Impl(this)
  }

  private val _cacheDao: Lazy<CacheDao_Impl> = lazy {
    CacheDao_Impl(this)
  }

  private val _placeDao: Lazy<PlaceDao_Impl> = lazy {
    PlaceDao_Impl(this)
  }

  private val _leaderboardDao: Lazy<LeaderboardDao_Impl> = lazy {
    LeaderboardDao_Impl(this)
  }

  private val _challengeDao: Lazy<ChallengeDao_Impl> = lazy {
    ChallengeDao_Impl(this)
  }

  private val _competitionDao: Lazy<CompetitionDao_Impl> = lazy {
    CompetitionDao_Impl(this)
  }

  private val _mapLayerDao: Lazy<MapLayerDao_Impl> = lazy {
    MapLayerDao_Impl(this)
  }

  /**
   * Typed as the PlanHistoryDao interface rather than its implementation class, so its accessor
   * exposes only the interface. The plannedRideDao field follows the same pattern.
   */
  private val _planHistoryDao: Lazy<PlanHistoryDao> = lazy {
    PlanHistoryDao_Impl(this)
  }

  private val _planCacheDao: Lazy<PlanCacheDao_Impl> = lazy {
    PlanCacheDao_Impl(this)
  }

  private val _routePlanTextDetailsDao: Lazy<RoutePlanTextDetailsDao_Impl> = lazy {
    RoutePlanTextDetailsDao_Impl(this)
  }

  private val _calendarEventDao: Lazy<CalendarEventDao_Impl> = lazy {
    CalendarEventDao_Impl(this)
  }

  private val _metadataDao: Lazy<MetadataDao_Impl> = lazy {
    MetadataDao_Impl(this)
  }

  private val _tripDao: Lazy<TripDao_Impl> = lazy {
    TripDao_Impl(this)
  }

  private val _areaDao: Lazy<AreaDao_Impl> = lazy {
    AreaDao_Impl(this)
  }

  private val _vehicleDao: Lazy<VehicleDao_Impl> = lazy {
    VehicleDao_Impl(this)
  }

  private val _teamDao: Lazy<TeamDao_Impl> = lazy {
    TeamDao_Impl(this)
  }

  private val _plannedRideDao: Lazy<PlannedRideDao> = lazy {
    PlannedRideDao_Impl(this)
  }

  private val _teamLeaderboardDao: Lazy<TeamLeaderboardDao_Impl> = lazy {
    TeamLeaderboardDao_Impl(this)
  }

  private val _teamChallengeDao: Lazy<TeamChallengeDao_Impl> = lazy {
    TeamChallengeDao_Impl(this)
  }

  /**
   * Room registers these 21 table names with the tracker, and observers and reactive queries can
   * only watch tables named here. A new entity table has to appear in this list before anything
   * can observe it. Both maps are empty: no table is mapped to a shadow table and no view is
   * mapped to the tables it reads.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, shadowTablesMap, viewTables, "badges", "leaderboards", "challenges", "competitions", "messages", "cache", "places", "map_layers", "saved_plans", "calendar_events", "table_metadata", "trip_overview", "area", "country", "vehicle", "plan_data", "route_plan_text_details", "team", "scheduled_trips", "team_leaderboards", "team_challenges")
  }

  /**
   * Room uses the returned delegate when it opens the database file to create, check and open the
   * schema. Each call builds a new delegate bound to this database.
   */
  public override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = WorkDatabaseCreateOpenDelegate(this)
    return _openDelegate
  }

  /**
   * Room calls this while building the database and adds the returned migrations to those supplied
   * through the builder. Five migrations are registered, in the order listed. The same two
   * migration classes each appear more than once with different constructor arguments.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(AppDatabase_AutoMigration_25_26_Impl(0, 25, 26))
    _autoMigrations.add(AppDatabase_AutoMigration_25_26_Impl(1, 26, 27))
    _autoMigrations.add(WorkDatabase_AutoMigration_14_15_Impl(2))
    _autoMigrations.add(WorkDatabase_AutoMigration_14_15_Impl(3))
    _autoMigrations.add(AppDatabase_AutoMigration_25_26_Impl(2, 31, 32))
    return _autoMigrations
  }

  /**
   * Maps each DAO to the converter classes it declares it needs. Room uses this map to check that
   * the converter instances those DAOs need are supplied through the builder. PlanHistoryDao and
   * PlannedRideDao are keyed by their interface class, while every other entry is keyed by its
   * implementation class.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(BadgeDao_Impl::class, BadgeDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MessageDao_Impl::class, MessageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CacheDao_Impl::class, CacheDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PlaceDao_Impl::class, PlaceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LeaderboardDao_Impl::class, LeaderboardDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChallengeDao_Impl::class, ChallengeDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CompetitionDao_Impl::class, CompetitionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MapLayerDao_Impl::class, MapLayerDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PlanHistoryDao::class, PlanHistoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PlanCacheDao_Impl::class, PlanCacheDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RoutePlanTextDetailsDao_Impl::class,
        RoutePlanTextDetailsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CalendarEventDao_Impl::class, CalendarEventDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MetadataDao_Impl::class, MetadataDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TripDao_Impl::class, TripDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AreaDao_Impl::class, AreaDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(VehicleDao_Impl::class, VehicleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TeamDao_Impl::class, TeamDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PlannedRideDao::class, PlannedRideDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TeamLeaderboardDao_Impl::class,
        TeamLeaderboardDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TeamChallengeDao_Impl::class, TeamChallengeDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so Room requires no AutoMigrationSpec instance from the builder for the
   * migrations registered above.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Each accessor reads its lazy field. The first call constructs the DAO with this database, and
   * every later call returns that same instance.
   */
  public override fun badgeDao(): BadgeDao_Impl = _badgeDao.value

  public override fun messageDao(): MessageDao_Impl = _messageDao.value

  public override fun cacheDao(): CacheDao_Impl = _cacheDao.value

  public override fun placeDao(): PlaceDao_Impl = _placeDao.value

  public override fun leaderboardDao(): LeaderboardDao_Impl = _leaderboardDao.value

  public override fun challengeDao(): ChallengeDao_Impl = _challengeDao.value

  public override fun competitionDao(): CompetitionDao_Impl = _competitionDao.value

  public override fun mapLayerDao(): MapLayerDao_Impl = _mapLayerDao.value

  /**
   * Returns the interface type declared by the field, not PlanHistoryDao_Impl.
   */
  public override fun planHistoryDao(): PlanHistoryDao = _planHistoryDao.value

  public override fun planCacheDao(): PlanCacheDao_Impl = _planCacheDao.value

  public override fun routePlanTextDetailsDao(): RoutePlanTextDetailsDao_Impl = _routePlanTextDetailsDao.value

  public override fun metadataDao(): MetadataDao_Impl = _metadataDao.value

  public override fun tripDao(): TripDao_Impl = _tripDao.value

  public override fun areaDao(): AreaDao_Impl = _areaDao.value

  public override fun vehicleDao(): VehicleDao_Impl = _vehicleDao.value

  public override fun teamDao(): TeamDao_Impl = _teamDao.value

  /**
   * Like planHistoryDao, this hands out the interface type while the field holds a
   * PlannedRideDao_Impl.
   */
  public override fun plannedRideDao(): PlannedRideDao = _plannedRideDao.value

  public override fun teamLeaderboardDao(): TeamLeaderboardDao_Impl = _teamLeaderboardDao.value

  public override fun teamChallengeDao(): TeamChallengeDao_Impl = _teamChallengeDao.value
}
