package com.cyrolix.bikeapp.data.local

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.CursorSQLiteStatement
import androidx.room.paging.LimitOffsetDataSource

class TrackListHeaderSource(database: RoomDatabase, query: RoomSQLiteQuery, tables: Array<String>) : LimitOffsetDataSource<TrackListHeader>(database, query, tables) {
    /**
     * Columns are read by position, so the query must select them in this order: id, destination,
     * distance, duration, start timestamp, remote auth track id, game points, label, name,
     * average speed.
     */
    override fun convertRows(statement: CursorSQLiteStatement): List<TrackListHeader> {
        val cursor = statement.cursor
        val list = ArrayList<TrackListHeader>()
        // Label is read with no null check, so column 7 must hold a value. Average speed is narrowed
        // from double to float.
        while (cursor.moveToNext()) {
            list.add(
                TrackListHeader(
                    cursor.getLong(0),
                    if (cursor.isNull(1)) null else statement.getText(1),
                    cursor.getDouble(2),
                    cursor.getLong(3),
                    cursor.getLong(4),
                    if (cursor.isNull(5)) null else statement.getText(5),
                    TrackTypeConverters.restoreGamePointList(
                        if (cursor.isNull(6)) null else statement.getText(6)
                    ),
                    TrackDao_Impl.__TrackLabel_stringToEnum(
                        statement.getText(7)
                    ),
                    if (cursor.isNull(8)) null else statement.getText(8),
                    if (cursor.isNull(9)) null else cursor.getDouble(9)
                        .toFloat()
                )
            )
        }
        return list
    }
}
