/*
 * Holds a snapshot of the five values GroupRideViewModel combines. It is created through the
 * ::Input constructor reference, so the parameter order must match the combine argument order.
 */
package com.cyrolix.bikeapp.ui.ride.choice.grouprides

import com.cyrolix.bikeapp.location.CurrentLocationSharing
import com.cyrolix.bikeapp.location.CurrentNavigation
import com.cyrolix.bikeapp.location.CurrentTracking

data class Input(
    val locationSharing: CurrentLocationSharing?,
    val tracking: CurrentTracking?,
    val navigation: CurrentNavigation?,
    val joining: Boolean,
    val selectedRoutePlan: AvailableRoutePlan,
)
