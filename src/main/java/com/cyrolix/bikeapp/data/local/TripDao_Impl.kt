/*
 * Implements TripDao over the trip_overview table using Room's connection-based API. replaceAll
 * empties the table and then refills it through the shared TripOverview insert adapter, which
 * TripDaoLambda1 branch 0 drives with this DAO as its target. loadAllOverviews returns a Flow that
 * watches trip_overview and maps every row into a TripOverview, decoding the JSON-encoded list
 * columns.
 */
package com.cyrolix.bikeapp.data.local

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteStatement
import androidx.work.impl.model.`WorkTagDao_Impl$1`
import coil3.util.IntPair
import com.google.common.io.Files
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

public class TripDao_Impl(__db: RoomDatabase) : TripDao {

    public val __db: RoomDatabase

    /**
     * Shared with TripDaoLambda1 branch 0, which binds each TripOverview through this adapter; it
     * must be set before replaceAll runs.
     */
    public val __insertAdapterOfTripOverview: `WorkTagDao_Impl$1` = `WorkTagDao_Impl$1`(26.toByte())

    init {
        this.__db = __db
    }

    /**
     * The delete and the insert run in the same performSuspending callback on one connection, one
     * after the other. The row ids that branch 0 returns are discarded here.
     */
    public override suspend fun replaceAll(trips: ArrayList<TripOverview>) {
        IntPair.performSuspending(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM trip_overview"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // A single step is enough for DELETE, since it produces no rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            // Branch 0 is chosen by the 0 classId and receives this DAO and the new list; with an
            // empty list, only the delete takes effect.
            TripDaoLambda1(this@TripDao_Impl, trips, 0).invoke(_connection)
        }
    }

    /**
     * createFlow reruns the query and emits a new list whenever trip_overview changes, because
     * that table is listed in tableNames.
     */
    public override fun loadAllOverviews(): Flow<List<TripOverview>> = createFlow(
        __db,
        inTransaction = false,
        tableNames = arrayOf("trip_overview")
    ) { _connection ->
        val _sql: String = "SELECT * FROM trip_overview"
        _connection.prepare(_sql).use { _stmt ->
            val _columnIndexOfId: Int = Files.getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfOperatorTripId: Int = Files.getColumnIndexOrThrow(_stmt, "operatorTripId")
            val _columnIndexOfPhotoUrls: Int = Files.getColumnIndexOrThrow(_stmt, "photoUrls")
            val _columnIndexOfCategory: Int = Files.getColumnIndexOrThrow(_stmt, "category")
            val _columnIndexOfRouteLength: Int = Files.getColumnIndexOrThrow(_stmt, "lengthInMeters")
            val _columnIndexOfRouteStartOffset: Int = Files.getColumnIndexOrThrow(_stmt,
                "distanceToTripOriginInMeters")
            val _columnIndexOfTitle: Int = Files.getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfCharacteristic: Int = Files.getColumnIndexOrThrow(_stmt, "characteristic")
            val _columnIndexOfTags: Int = Files.getColumnIndexOrThrow(_stmt, "labels")
            val _columnIndexOfPreferredBikes: Int = Files.getColumnIndexOrThrow(_stmt, "bikeTypes")
            val _columnIndexOfTargetGroups: Int = Files.getColumnIndexOrThrow(_stmt, "areas")
            val _columnIndexOfPartnerId: Int = Files.getColumnIndexOrThrow(_stmt, "partnerId")
            val _columnIndexOfCreatorId: Int = Files.getColumnIndexOrThrow(_stmt, "createdBy")
            val _result: MutableList<TripOverview> = mutableListOf()
            while (_stmt.step()) {
                val _item: TripOverview
                val _tmpOperatorTripId: String?
                if (_stmt.isNull(_columnIndexOfOperatorTripId)) {
                    _tmpOperatorTripId = null
                } else {
                    _tmpOperatorTripId = _stmt.getText(_columnIndexOfOperatorTripId)
                }
                val _tmpPhotoUrls: List<String>
                val _tmp: String
                // Photo URLs, labels, bike types and areas are each stored as JSON text and
                // decoded into List<String>. Text that is not a JSON string list makes
                // decodeFromString throw and fails that emission.
                _tmp = _stmt.getText(_columnIndexOfPhotoUrls)
                _tmpPhotoUrls =
                    DataTypeConverters.json.decodeFromString(_tmp)
                val _tmpCategory: String
                _tmpCategory = _stmt.getText(_columnIndexOfCategory)
                val _tmpRouteLength: Float
                // Both distances are read as doubles and narrowed to Float. For example, a stored
                // 1523.5 becomes 1523.5f.
                _tmpRouteLength = _stmt.getDouble(_columnIndexOfRouteLength).toFloat()
                val _tmpRouteStartOffset: Float
                _tmpRouteStartOffset = _stmt.getDouble(_columnIndexOfRouteStartOffset).toFloat()
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpCharacteristic: String
                _tmpCharacteristic = _stmt.getText(_columnIndexOfCharacteristic)
                val _tmpTags: List<String>
                val _tmp_1: String
                _tmp_1 = _stmt.getText(_columnIndexOfTags)
                _tmpTags = DataTypeConverters.json.decodeFromString(_tmp_1)
                val _tmpPreferredBikes: List<String>
                val _tmp_2: String
                _tmp_2 = _stmt.getText(_columnIndexOfPreferredBikes)
                _tmpPreferredBikes = DataTypeConverters.json.decodeFromString(_tmp_2)
                val _tmpTargetGroups: List<String>
                val _tmp_3: String
                _tmp_3 = _stmt.getText(_columnIndexOfTargetGroups)
                _tmpTargetGroups = DataTypeConverters.json.decodeFromString(_tmp_3)
                val _tmpPartnerId: String?
                if (_stmt.isNull(_columnIndexOfPartnerId)) {
                    _tmpPartnerId = null
                } else {
                    _tmpPartnerId = _stmt.getText(_columnIndexOfPartnerId)
                }
                val _tmpCreatorId: String?
                if (_stmt.isNull(_columnIndexOfCreatorId)) {
                    _tmpCreatorId = null
                } else {
                    _tmpCreatorId = _stmt.getText(_columnIndexOfCreatorId)
                }
                _item =
                    TripOverview(_tmpOperatorTripId,_tmpPhotoUrls,_tmpCategory,_tmpRouteLength,_tmpRouteStartOffset,_tmpTitle,_tmpCharacteristic,_tmpTags,_tmpPreferredBikes,_tmpTargetGroups,_tmpPartnerId,_tmpCreatorId)
                _result.add(_item)
            }
            _result
        }
    }

    public companion object {
        /**
         * An empty list means no type converter classes have to be supplied for this DAO.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
