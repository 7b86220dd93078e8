/*
 * Backs the Room database for recorded track data, exposing a single lazily built TrackDao. It
 * tells Room which tables to track, how to open the file, which automatic migrations to apply and
 * which converters the DAO needs.
 */
package com.cyrolix.bikeapp.persistence

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.work.impl.WorkDatabaseCreateOpenDelegate
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.local.TrackDao_Impl
import kotlin.reflect.KClass

public class TrackDatabase_Impl : TrackDatabase() {
  /**
   * Created once, on the first trackDao call, and shared by all later callers.
   */
  private val _trackDao: Lazy<TrackDao> = lazy {
    TrackDao_Impl(this)
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only changes to these ten tables are reported by the tracker. Both maps are empty, so no
    // shadow tables or views are involved.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "header", "location", "navigation", "geojson", "fingerprint", "matched", "accelerometer", "battery", "screen", "wakeup")
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = WorkDatabaseCreateOpenDelegate(this)
    return _openDelegate
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    // Two migrations are registered, reusing the same migration class as the main database.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(AppDatabase_AutoMigration_25_26_Impl(3, 6, 7))
    _autoMigrations.add(AppDatabase_AutoMigration_25_26_Impl(4, 7, 8))
    return _autoMigrations
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(TrackDao::class, TrackDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun trackDao(): TrackDao = _trackDao.value
}
