/*
 * Holds a Room database and the vehicle insert, update and delete adapters that
 * VehicleConnectionAction calls, and runs deletes through performSuspending.
 */
package com.cyrolix.bikeapp.data.local

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.work.impl.model.`WorkTagDao_Impl$1`

import com.cyrolix.bikeapp.data.model.Vehicle

@Suppress("CAST_NEVER_SUCCEEDS", "NAME_SHADOWING", "SAME_PARAMETER_VALUE", "UNCHECKED_CAST", "UnsafeCastFunction")
public class VehicleDao_Impl(__db: RoomDatabase) {
  public val __db: RoomDatabase

  public val __insertAdapterOfVehicle: `WorkTagDao_Impl$1`

  public val __deleteAdapterOfVehicle: `TrackDao_Impl$12`

  public val __updateAdapterOfVehicle: `TrackDao_Impl$12`

  init {
    this.__db = __db
    // The byte argument selects which adapter implementation the shared class provides.
    this.__insertAdapterOfVehicle = `WorkTagDao_Impl$1`(27)
    this.__deleteAdapterOfVehicle = `TrackDao_Impl$12`(12)
    this.__updateAdapterOfVehicle = `TrackDao_Impl$12`(13)
  }

  public suspend fun delete(vehicle: Vehicle) {
    // Kind 0 sends VehicleConnectionAction to the delete adapter, and the call suspends until
    // performSuspending has run it on a database connection.
    performSuspending(__db, false, true, VehicleConnectionAction(this, vehicle, 0))
  }

  public companion object
}
