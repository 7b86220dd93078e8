/*
 * Holds one immutable snapshot of the first-ride input flow: the stage and its history, the chosen
 * activity and intent, origin and destination with their sources, centering requests and the
 * electric-bike flag.
 */
package com.cyrolix.bikeapp.ui.intro

import com.cyrolix.bikeapp.appintro.AppIntroFirstRideActivityId
import com.cyrolix.bikeapp.appintro.AppIntroFirstRideActivityOption
import com.cyrolix.bikeapp.appintro.AppIntroFirstRideIntent
import com.cyrolix.bikeapp.appintro.AppIntroFirstRideOptions
import tech.bralafen.navigation.base.SimpleLocation

data class FirstRideInputFlowState(
    val navigationState: FirstRideInputNavigationState,
    val selectedActivityId: AppIntroFirstRideActivityId?,
    val selectedIntent: AppIntroFirstRideIntent?,
    val selectedOrigin: SimpleLocation?,
    val selectedOriginSource: FirstRideOriginSource?,
    val lastAutomaticOrigin: SimpleLocation?,
    val selectedDestination: SimpleLocation?,
    val selectedDestinationSource: FirstRideDestinationSource?,
    val currentLocationRequestedForOrigin: Boolean,
    val lastOriginCurrentLocation: SimpleLocation?,
    val originMovedFromCurrentLocation: Boolean,
    val destinationActivated: Boolean,
    val locationCenterState: FirstRideLocationCenterState,
    val useElectricBike: Boolean,
) {
    /**
     * Looked up on each read by matching selectedActivityId against
     * AppIntroFirstRideOptions.activities; null when no id is set or no option matches, the first
     * match otherwise.
     */
    val selectedActivity: AppIntroFirstRideActivityOption?
        get() = AppIntroFirstRideOptions.activities.firstOrNull { it.id == selectedActivityId }
}
