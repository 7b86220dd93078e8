package com.cyrolix.bikeapp.persistence.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.persistence.model.Place

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class PlaceDao_Impl(
  __db: RoomDatabase,
) {
  private val __db: RoomDatabase

  private val __insertAdapterOfPlace: EntityInsertAdapter<Place>

  private val __deleteAdapterOfPlace: EntityDeleteOrUpdateAdapter<Place>
  init {
    this.__db = __db
    // OR REPLACE makes an insert whose id already exists overwrite that row instead of failing on
    // the key.
    this.__insertAdapterOfPlace = object : EntityInsertAdapter<Place>() {
      // An id of 0 becomes NULL so that SQLite generates a new row id.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `places` (`id`,`lastAccess`,`customName`,`firstLabel`,`secondLabel`,`placeType`,`region`,`country`,`lat`,`lon`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      // Bind indexes follow the column order in the insert query, from id at 1 to lon at 10.
      // Reordering either side puts values into the wrong columns.
      override fun bind(statement: SQLiteStatement, entity: Place) {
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
        // The location is stored flattened into the lat and lon columns, and the queries rebuild
        // it from those two.
        val _tmpLocation: SimpleSerializableLocation = entity.location
        statement.bindDouble(9, _tmpLocation.lat)
        statement.bindDouble(10, _tmpLocation.lon)
      }
    }
    // Deletion matches on id alone, so the other fields of the given place are ignored and an
    // unknown id deletes nothing.
    this.__deleteAdapterOfPlace = object : EntityDeleteOrUpdateAdapter<Place>() {
      override fun createQuery(): String = "DELETE FROM `places` WHERE `id` = ?"

      override fun bind(statement: SQLiteStatement, entity: Place) {
        statement.bindLong(1, entity.id)
      }
    }
  }

  public companion object
}
