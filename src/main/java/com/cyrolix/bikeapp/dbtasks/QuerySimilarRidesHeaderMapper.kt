/*
 * A stateless function object that turns a TrackListHeader row into a RideHeader.
 * QuerySimilarRidesFlatMapLatest passes it to the paging factory's map.
 */
package com.cyrolix.bikeapp.dbtasks

import com.cyrolix.bikeapp.api.backend.GamePoint
import com.cyrolix.bikeapp.data.local.TrackListHeader
import com.cyrolix.bikeapp.pojos.RideHeader
import kotlin.time.Instant

// Maps a stored track header to the ride header shown in lists.
public object QuerySimilarRidesHeaderMapper : Function1<TrackListHeader, RideHeader> {
    /**
     * distance is converted to Float and startTimestamp is read as epoch milliseconds. A null
     * gamePoints becomes an empty list, and its unchecked cast does not check element types. The
     * remote flag is true only when remoteAuthTrackId is neither null nor empty.
     */
    override fun invoke(header: TrackListHeader): RideHeader {
        return RideHeader(
            header.id,
            header.destination,
            header.distance.toFloat(),
            header.duration,
            Instant.fromEpochMilliseconds(header.startTimestamp),
            @Suppress("UNCHECKED_CAST") (header.gamePoints as List<GamePoint>?) ?: emptyList(),
            !header.remoteAuthTrackId.isNullOrEmpty(),
            header.trackLabel,
            header.name,
            header.averageSpeed,
        )
    }
}
