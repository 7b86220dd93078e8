/*
 * Declares Room's operations on the places table, which holds two kinds of row told apart by
 * placeType. A value of -1 marks a history entry and values of 0 or above mark saved places. The
 * constructor stores the database and builds two adapters: one writes a Place as
 * insert-or-replace, and one deletes a row by id. Reads return single rows, plain lists or Flows,
 * mostly sorted by lastAccess, newest first.
 */
package com.cyrolix.bikeapp.persistence.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.persistence.model.Place
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
@Dao
public abstract class PlaceDao_Impl(
  __db: RoomDatabase,
) {
  /**
   * This is assigned once in init, together with both adapters, before any operation can run.
   */
  public val __db: RoomDatabase

  private val __insertAdapterOfPlace: EntityInsertAdapter<Place>

  private val __deleteAdapterOfPlace: EntityDeleteOrUpdateAdapter<Place>
  init {
    this.__db = __db
    // Binds a Place's fields to the ten placeholders in the same column order as the INSERT
    // statement.
    this.__insertAdapterOfPlace = object : EntityInsertAdapter<Place>() {
      // An id of 0 becomes NULL so that SQLite generates a new row id.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `places` (`id`,`lastAccess`,`customName`,`firstLabel`,`secondLabel`,`placeType`,`region`,`country`,`lat`,`lon`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: Place) {
        // The raw id is bound as it is. The SQL's nullif turns 0 into NULL.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.lastAccess)
        val _tmpCustomName: String? = entity.customName
        if (_tmpCustomName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCustomName)
        }
        val _tmpFirstLabel: String? = entity.firstLabel
        if (_tmpFirstLabel == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpFirstLabel)
        }
        val _tmpSecondLabel: String? = entity.secondLabel
        if (_tmpSecondLabel == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpSecondLabel)
        }
        // The Int is widened to a long for binding.
        statement.bindLong(6, entity.placeType.toLong())
        val _tmpRegion: String? = entity.region
        if (_tmpRegion == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpRegion)
        }
        val _tmpCountry: String? = entity.country
        if (_tmpCountry == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCountry)
        }
        // The location object is split into two REAL columns, with lat at position 9 and lon at
        // position 10.
        val _tmpLocation: SimpleSerializableLocation = entity.location
        statement.bindDouble(9, _tmpLocation.lat)
        statement.bindDouble(10, _tmpLocation.lon)
      }
    }
    // The delete matches on id alone, so the other fields of the Place are ignored. A Place whose
    // id is not stored deletes nothing.
    this.__deleteAdapterOfPlace = object : EntityDeleteOrUpdateAdapter<Place>() {
      override fun createQuery(): String = "DELETE FROM `places` WHERE `id` = ?"

      override fun bind(statement: SQLiteStatement, entity: Place) {
        statement.bindLong(1, entity.id)
      }
    }
  }

  // A place with id 0 gets a new row id; one with a stored id overwrites that row.
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract suspend fun insert(place: Place): Long

  @Delete
  public abstract suspend fun delete(place: Place)

  /**
   * Returns null when no row has this id.
   */
  @Query("SELECT * FROM places WHERE id = :id")
  public abstract suspend fun getPlace(id: Long): Place?

  /** The latest history entry (placeType -1) at exactly this coordinate. */
  @Query("SELECT * FROM places WHERE placeType = -1 AND lat = :lat AND lon = :lon ORDER BY lastAccess DESC LIMIT 1")
  public abstract suspend fun findSuggestion(lat: Double, lon: Double): Place?

  @Query("UPDATE places SET lastAccess = :lastAccess WHERE id = :id")
  public abstract suspend fun updateLastAccess(lastAccess: Long, id: Long)

  /**
   * Room re-runs this query and emits a new list whenever the places table changes, newest history
   * entry first.
   */
  @Query("SELECT * FROM places WHERE placeType = -1 ORDER BY lastAccess DESC")
  public abstract fun getHistory(): Flow<List<Place>>

  /**
   * Emits the saved places, newest access first, again on every change to the table.
   */
  @Query("SELECT * from places WHERE placeType >= 0 ORDER BY lastAccess DESC")
  public abstract fun getSaved(): Flow<List<Place>>

  /** The places the user saved (home, work and named ones). */
  @Query("SELECT * from places WHERE placeType >= 0")
  public abstract suspend fun getCustomDestinations(): List<Place>

  public companion object
}
