/*
 * Location callback that waits for a usable fix, then sets it as the planner's origin and starts
 * the route search.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import androidx.lifecycle.toSimpleLocation
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.cyrolix.bikeapp.ops.analytics.AnswersType
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.pojos.TargetLocation

class FillByCallback(private val fragment: PlannerFragment) : LocationCallback() {

    var attempts = 0

    override fun onLocationResult(locationResult: LocationResult) {
        val current = locationResult.lastLocation
        // attempts counts every result received, and Android reports accuracy in meters. So if
        // every fix is 80 m, the first five are rejected and the sixth is accepted anyway.
        attempts++

        // accept the location once it is accurate enough, or after more than 5 attempts
        if (current.accuracy < 60f || attempts > 5) {
            val targetLocation = TargetLocation(current.toSimpleLocation(), null)
            AnswersUtils.logEvent(AnswersType.BUSINESS, "Planning", "FromUserLocation")

            fragment.fillInRealUserLocation(targetLocation)
            fragment.startRouteSearch()

            // Updates stop only through fragment.originCallback, and nothing is removed when it is
            // null.
            fragment.originCallback?.let {
                fragment.locationClient.removeLocationUpdates(it)
            }
        }
    }
}
