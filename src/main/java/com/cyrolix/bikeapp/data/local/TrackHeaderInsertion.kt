/*
 * Inserts a track header on a supplied SQLite connection and returns the generated row id from one
 * of the DAO's two insert adapters.
 */
package com.cyrolix.bikeapp.data.local

import androidx.sqlite.SQLiteConnection

import com.cyrolix.bikeapp.data.model.track.TrackHeader

class TrackHeaderInsertion(private val impl: TrackDao_Impl, private val header: TrackHeader, private val kind: Byte) : (SQLiteConnection) -> Long {
    override fun invoke(connection: SQLiteConnection): Long {
        // Kind 0 uses the first adapter, and every other value, negatives included, uses the
        // second.
        return when (this.kind.toInt()) {
            0 -> this.impl.__insertAdapterOfTrackHeader.insertAndReturnId(connection, this.header)
            else -> this.impl.__insertAdapterOfTrackHeader_1.insertAndReturnId(connection, this.header)
        }
    }
}
