/*
 * Stores each timed location fix as a track row under one fixed header id, then passes the same
 * point on to location sharing. The caller waits for the database insert. The sharing update runs
 * in a coroutine launched on the sharing manager's own scope, so saveLocation returns without
 * waiting for it.
 */
package com.cyrolix.bikeapp.location

import com.cyrolix.bikeapp.data.model.track.TrackLocation
import kotlinx.coroutines.launch
import tech.bralafen.navigation.base.TimedLocation

class LocationSaver(
    private val service: NavigationService,
    private val headerId: Long
) {
    suspend fun saveLocation(point: TimedLocation, segment: Int) {
        // The single point is wrapped in a one-element list for insertLocations, and the caller's
        // segment number is stored unchanged.
        service.trackDao
            .insertLocations(listOf(
                TrackLocation(
                    headerId = headerId,
                    timestamp = point.time,
                    latitude = point.lat,
                    longitude = point.lon,
                    quality = point.quality,
                    segment = segment,
                    elevation = point.elevation,
                    speed = point.speed,
                    bearing = point.bearing,
                    accuracy = point.accuracy,
                    elevationAccuracy = point.elevationAccuracy,
                    bearingAccuracy = point.bearingAccuracy,
                    speedAccuracy = point.speedAccuracy
                )
            ))

        val sharingManager = service.locationSharingManager
        // This launch happens only after the insert returns, so a throwing insert also skips the
        // sharing update.
        sharingManager.scope.launch {
            sharingManager.updateLocation(point)
        }
    }
}
