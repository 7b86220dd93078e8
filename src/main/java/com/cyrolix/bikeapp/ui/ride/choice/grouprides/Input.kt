/*
 * Holds the ride context one success handler reads, where a non-null tracking value alone marks
 * tracking as active.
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
