/*
 * Runs one of two writes for TrackDao_Impl on a caller-supplied SQLiteConnection. It either
 * deletes header rows by id, one statement execution per list element, or passes the whole list to
 * the DAO's track-location insert adapter. It returns Unit, so callers get no row counts back.
 */
package com.cyrolix.bikeapp.data.local

import androidx.sqlite.SQLiteConnection

import coil3.util.getTotalChangedRows

// Helpers for class TrackDao_Impl
class TrackWriteAction(
    private val dao: TrackDao_Impl,
    private val args: ArrayList<*>,
    private val queryKind: Int, // 0 = delete headers by id, else = insert track locations
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection): Unit =
        when (queryKind) {
            0 -> {
                val _sql = "DELETE FROM `header` WHERE `id` = ?"
                val _stmt = connection.prepare(_sql)
                // One prepared statement serves every item: bind, step, then reset so it can be
                // bound again. Null items are skipped, and use closes the statement even if a step
                // throws.
                _stmt.use {
                    for (_item in args) {
                        if (_item != null) {
                            dao.__deleteAdapterOfTrackIdOnlyAsTrackHeader.bind(_stmt, _item)
                            _stmt.step()
                            _stmt.reset()
                            getTotalChangedRows(connection)
                        }
                    }
                }
                Unit
            }
            else -> {
                dao.__insertAdapterOfTrackLocation.insert(connection, args)
                Unit
            }
        }
}
