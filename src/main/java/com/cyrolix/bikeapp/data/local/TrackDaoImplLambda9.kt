/*
 * Inserts one TrackHeader through one of two insert adapters held by the given TrackDao_Impl and
 * returns the id reported by insertAndReturnId.
 */
package com.cyrolix.bikeapp.data.local

import androidx.sqlite.SQLiteConnection
import com.cyrolix.bikeapp.data.model.track.TrackHeader

// _id selects which of the two header insert adapters is used.
class TrackDaoImplLambda9(
  private val `this`: TrackDao_Impl,
  private val value: TrackHeader,
  private val _id: Int,
) : (SQLiteConnection) -> Long {
  override fun invoke(connection: SQLiteConnection): Long {
    when (_id) {
      0 -> {
        return `this`.__insertAdapterOfTrackHeader.insertAndReturnId(connection, value)
      }
      else -> {
        // Any _id other than 0 uses the second adapter.
        return `this`.__insertAdapterOfTrackHeader_1.insertAndReturnId(connection, value)
      }
    }
  }
}
