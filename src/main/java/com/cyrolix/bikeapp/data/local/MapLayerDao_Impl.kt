package com.cyrolix.bikeapp.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

public class MapLayerDao_Impl(
    __db: RoomDatabase,
) : MapLayerDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfMapLayer: EntityInsertAdapter<MapLayer>
    init {
        this.__db = __db
        this.__insertAdapterOfMapLayer = object : EntityInsertAdapter<MapLayer>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `MapLayer` (`id`) VALUES (?)"

            protected override fun bind(statement: SQLiteStatement, entity: MapLayer) {
                statement.bindText(1, entity.id)
            }
        }
    }

    // Clears the stored layers first, then inserts the given ones.
    public override suspend fun replaceAll(layers: ArrayList<MapLayer>) {
        // Delete and insert run in one transaction, so readers never see an empty table in
        // between, and a failed insert rolls back the delete.
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM `MapLayer`")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            __insertAdapterOfMapLayer.insert(_connection, layers)
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
