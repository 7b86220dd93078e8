/*
 * Fetches the last known device location, saves it, pushes it to the location component without
 * animation and centers on it. If there is no fix, it centers on the saved location.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import android.annotation.SuppressLint
import androidx.lifecycle.toSimpleLocation
import com.mapbox.mapboxsdk.location.LocationUpdate
import kotlinx.coroutines.tasks.await
import timber.log.Timber

@SuppressLint("MissingPermission")
suspend fun PlannerMapFragment.centerCameraToLocation() {
    try {
        val location = locationClient.lastLocation.await()
        if (location != null) {
            val currentLocation = location.toSimpleLocation()
            locationPreferences.lastLocation = currentLocation
            val locationUpdate = LocationUpdate(location, emptyList(), null, null)
            locationComponent?.updateLocation(locationUpdate, false)
            moveCamera(currentLocation)
        } else {
            moveCamera(locationPreferences.lastLocation)
        }
    } catch (e: SecurityException) {
        Timber.d(e)
    }
}
