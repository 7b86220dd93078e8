package com.cyrolix.bikeapp.data.local

import androidx.collection.ArrayMap
import androidx.room.Dao
import androidx.room.EntityInsertAdapter
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Transaction
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.cyrolix.bikeapp.data.model.Area
import com.cyrolix.bikeapp.data.model.Country
import com.cyrolix.bikeapp.data.model.CountryWithAreas
import kotlinx.coroutines.flow.Flow
import javax.`annotation`.processing.Generated

@Suppress("DuplicatedCode", "ConvertArgumentToSet", "CAST_NEVER_SUCCEEDS", "CAST_NEVER_SUCCEEDS")
@Generated(
    value = ["androidx.room.RoomProcessor"],
)
@Dao
public abstract class AreaDao_Impl(
    __db: RoomDatabase,
) : AreaDao {
  public val __db: RoomDatabase

  public val __insertAdapterOfCountry: EntityInsertAdapter<Country> =
      object : EntityInsertAdapter<Country>() {
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `country` (`id`,`name`,`sortName`) VALUES (?,?,?)"

        protected override fun bind(statement: SQLiteStatement, `value`: Country) {
          statement.bindText(1, value.id)
          statement.bindText(2, value.name)
          statement.bindText(3, value.sortName)
        }
      }

  public val __insertAdapterOfArea: EntityInsertAdapter<Area> =
      object : EntityInsertAdapter<Area>() {
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `area` (`id`,`countryId`,`name`) VALUES (?,?,?)"

        protected override fun bind(statement: SQLiteStatement, `value`: Area) {
          statement.bindText(1, value.id)
          val _tmpCountryId: String? = value.countryId
          if (_tmpCountryId == null) {
            statement.bindNull(2)
          } else {
            statement.bindText(2, _tmpCountryId)
          }
          statement.bindText(3, value.name)
        }
      }

  init {
    this.__db = __db
  }

  public suspend fun getArea(areaId: String): List<CityWithAreas> {
    return performSuspending(__db, true, false) { _connection ->
      val _sql: String = "SELECT a.id AS areaId ,a.name AS areaName, CT.name AS cityName, CT.id AS cityId FROM AREA AS a JOIN COUNTRY AS CT ON CT.id = a.countryId WHERE a.id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, areaId)
        val _columnIndexOfAreaId: Int = 0
        val _columnIndexOfAreaName: Int = 1
        val _columnIndexOfCityName: Int = 2
        val _columnIndexOfCityId: Int = 3
        val _result: MutableList<CityWithAreas> = mutableListOf()
        while (_stmt.step()) {
          val _item: CityWithAreas
          val _tmpAreaId: String
          _tmpAreaId = _stmt.getText(_columnIndexOfAreaId)
          val _tmpAreaName: String
          _tmpAreaName = _stmt.getText(_columnIndexOfAreaName)
          val _tmpCityName: String
          _tmpCityName = _stmt.getText(_columnIndexOfCityName)
          val _tmpCityId: String
          _tmpCityId = _stmt.getText(_columnIndexOfCityId)
          _item = CityWithAreas(_tmpAreaId,_tmpAreaName,_tmpCityName,_tmpCityId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  private fun __fetchRelationshipareaAscomCyrolixBikeappDataModelArea(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<Area>>) {
    if (_map.isEmpty()) {
      return
    }
    // SQLite limits the number of bound variables, so large key sets are fetched in chunks
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipareaAscomCyrolixBikeappDataModelArea(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`countryId`,`name` FROM `area` WHERE `countryId` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "countryId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfCountryId: Int = 1
      val _columnIndexOfName: Int = 2
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex)
        }
        if (_tmpKey != null) {
          val _values: MutableList<Area>? = _map[_tmpKey]
          if (_values != null) {
            val _item_1: Area
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpCountryId: String?
            if (_stmt.isNull(_columnIndexOfCountryId)) {
              _tmpCountryId = null
            } else {
              _tmpCountryId = _stmt.getText(_columnIndexOfCountryId)
            }
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            _item_1 = Area(_tmpId,_tmpCountryId,_tmpName)
            _values.add(_item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  @Query("DELETE FROM area")
  public abstract suspend fun deleteAllAreas()

  @Query("DELETE FROM country")
  public abstract suspend fun deleteAllCountries()

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract suspend fun insertCountries(countries: List<Country>)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract suspend fun insertAreas(areas: List<Area>)

  /** Replaces every stored country with [countries] in one transaction. */
  @Transaction
  public open suspend fun deleteAllAndInsertCountries(countries: List<Country>) {
    deleteAllCountries()
    insertCountries(countries)
  }

  /** Replaces every stored area with [areas] in one transaction. */
  @Transaction
  public open suspend fun deleteAllAndInsertAreas(areas: List<Area>) {
    deleteAllAreas()
    insertAreas(areas)
  }

  /** Countries whose name or one of whose areas' names contains [query], with all their areas. */
  @Transaction
  @Query("SELECT * FROM country WHERE name LIKE '%' || :query || '%' OR id IN (SELECT countryId FROM area WHERE name LIKE '%' || :query || '%') ORDER BY sortName")
  public abstract fun areasFlow(query: String): Flow<List<CountryWithAreas>>

  @Query("SELECT name FROM area WHERE id = :areaId")
  public abstract suspend fun regionNameForId(areaId: String): String?

  public companion object
}
