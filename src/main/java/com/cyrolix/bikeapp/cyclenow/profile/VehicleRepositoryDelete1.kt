/*
 * Delete, add and update each launch a coroutine on the repository scope, write through
 * vehicleDao, then call sync; callers cannot await completion.
 */
package com.cyrolix.bikeapp.cyclenow.profile

import com.cyrolix.bikeapp.data.model.Vehicle

import kotlinx.coroutines.launch

fun VehicleRepository.delete(vehicle: Vehicle) {
    scope.launch {
        vehicleDao.deleteById(vehicle.id)
        // sync starts only after the DAO call returns within this coroutine.
        sync()
    }
}

fun VehicleRepository.add(vehicle: Vehicle) {
    scope.launch {
        vehicleDao.insert(vehicle)
        sync()
    }
}

fun VehicleRepository.update(vehicle: Vehicle) {
    scope.launch {
        vehicleDao.update(vehicle)
        sync()
    }
}
