package com.cyrolix.bikeapp.data.local

import com.cyrolix.bikeapp.data.model.track.TrackLocation
import tech.bralafen.navigation.base.TimedLocation

/**
 * The stored points regrouped into their recorded segments, in segment number order; points keep
 * their order inside a segment. Does what TrackMapper.mapLocations does, for TrackDao while
 * TrackMapper.java (which also maps backend tracks) is still out of the build.
 */
internal fun mapLocations(locations: List<TrackLocation>): ArrayList<List<TimedLocation>> =
    locations.groupBy { it.segment }.toSortedMap().values.mapTo(ArrayList()) { segment ->
        segment.map {
            TimedLocation(
                it.latitude, it.longitude, it.timestamp, it.elevation, it.speed, it.bearing, it.accuracy,
                it.elevationAccuracy, it.bearingAccuracy, it.speedAccuracy, it.quality,
            )
        }
    }
