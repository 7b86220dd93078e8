/*
 * Runs one vehicle write on a supplied SQLite connection, choosing delete, update or insert by a
 * kind byte.
 */
package com.cyrolix.bikeapp.data.local

import androidx.sqlite.SQLiteConnection

import com.cyrolix.bikeapp.data.model.Vehicle

class VehicleConnectionAction(private val impl: VehicleDao_Impl, private val vehicle: Vehicle, private val kind: Byte) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        return when (this.kind.toInt()) {
            0 -> {
                this.impl.__deleteAdapterOfVehicle.handle(connection, this.vehicle)
                // Delete and update give back Unit while insert gives back the new row id, so the
                // result type is Any?.
                Unit
            }

            1 -> {
                this.impl.__updateAdapterOfVehicle.handle(connection, this.vehicle)
                Unit
            }

            else -> this.impl.__insertAdapterOfVehicle.insertAndReturnId(connection, this.vehicle)
        }
    }
}
