package com.cyrolix.bikeapp.location.sensor

import com.cyrolix.bikeapp.location.RideDatastore
import kotlin.time.Clock

class TrackNavigationEventProvider(
    private val rideDatastore: RideDatastore,
    private val clock: Clock,
)
