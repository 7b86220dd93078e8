/*
 * Turns each row of a paged limit/offset query into a TrackListHeader, reading ten columns by
 * position and passing them to the constructor in that same order.
 */
package com.cyrolix.bikeapp.data.local

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.CursorSQLiteStatement
import androidx.room.paging.LimitOffsetDataSource

class TrackListHeaderSourceWithLabels(query: RoomSQLiteQuery, private val trackDao: TrackDao_Impl, database: RoomDatabase, tables: Array<String>) : LimitOffsetDataSource<TrackListHeader>(database, query, tables) {
    /**
     * Reads rows until the cursor runs out, so the list keeps the query's row order, and an empty
     * page gives an empty list.
     */
    override fun convertRows(statement: CursorSQLiteStatement): List<TrackListHeader> {
        val cursor = statement.cursor
        val list: MutableList<TrackListHeader> = ArrayList()
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            val title = if (cursor.isNull(1)) null else statement.getText(1)
            val averageSpeed = cursor.getDouble(2)
            val totalDistance = cursor.getLong(3)
            val duration = cursor.getLong(4)
            val url = if (cursor.isNull(5)) null else statement.getText(5)
            // A null column 6 is still handed to the converter, which decides the game point list
            // for that case.
            val gamePoints = TrackTypeConverters.restoreGamePointList(if (cursor.isNull(6)) null else statement.getText(6))
            // Column 7 is read with no null check, so the query must always supply a value there.
            val text = statement.getText(7)
            val label = TrackDao_Impl.__TrackLabel_stringToEnum(text)
            val surface = if (cursor.isNull(8)) null else statement.getText(8)
            // A stored 12.5 comes back as 12.5f, but doubles that need more digits lose precision
            // when narrowed to float.
            val meanCo2Emissions = if (cursor.isNull(9)) null else cursor.getDouble(9).toFloat()
            val header = TrackListHeader(id, title, averageSpeed, totalDistance, duration, url, gamePoints, label, surface, meanCo2Emissions)
            list.add(header)
        }
        return list
    }
}
