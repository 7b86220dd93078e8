/*
 * Packs five values into one Input without changing them; the parameter order fixes which field
 * each value fills, and callers need nothing else from this object.
 */
package com.cyrolix.bikeapp.ui.ride.choice.grouprides

import com.cyrolix.bikeapp.location.CurrentLocationSharing
import com.cyrolix.bikeapp.location.CurrentNavigation
import com.cyrolix.bikeapp.location.CurrentTracking

object GroupRideViewModelStateClosure3 :
    suspend (CurrentLocationSharing?, CurrentTracking?, CurrentNavigation?, Boolean, AvailableRoutePlan) -> Input {

    override suspend fun invoke(
        locationSharing: CurrentLocationSharing?,
        tracking: CurrentTracking?,
        navigation: CurrentNavigation?,
        joining: Boolean,
        selectedRoutePlan: AvailableRoutePlan,
    ): Input {
        return Input(locationSharing, tracking, navigation, joining, selectedRoutePlan)
    }
}
