/*
 * Pairs a rider's location with an optional distance to the current user.
 */
package com.cyrolix.bikeapp.ui.ride.choice.grouprides

import com.cyrolix.bikeapp.data.repository.UserLocation

data class UserLocationWrapper(
    val userLocation: UserLocation,
    val distanceToCurrentUser: Double?,
)
