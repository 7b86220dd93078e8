/*
 * Issues centering requests with increasing keys, keeping only the latest request.
 */
package com.cyrolix.bikeapp.ui.intro

import tech.bralafen.navigation.base.SimpleLocation

data class FirstRideLocationCenterState(
    val nextKey: Int,
    val latestRequest: FirstRideLocationCenterRequest?,
) {
    /**
     * The new request takes the current nextKey and the returned state holds nextKey + 1; nextKey
     * 3 yields key 3 and next 4.
     */
    fun requestCenter(
        targetStage: AppIntroFirstRideInputStage,
        location: SimpleLocation,
    ): FirstRideLocationCenterState =
        FirstRideLocationCenterState(
            nextKey = nextKey + 1,
            latestRequest =
                FirstRideLocationCenterRequest(
                    targetStage = targetStage,
                    location = location,
                    key = nextKey,
                ),
        )
}
