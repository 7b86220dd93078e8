/*
 * Click handler that starts a route search for a shown trip, passing its id, trajectory GeoJSON
 * and destination; classId 0 passes no origin, and any other classId also passes the trip's
 * origin.
 */
package com.cyrolix.bikeapp.ui.user.trips

import android.view.View

import com.cyrolix.bikeapp.api.backend.trip.TripDetails

class TripDetailFragmentLambda3(
    val fragment: TripDetailFragment,
    val details: TripDetails,
    val classId: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                fragment.startRouteSearch(
                    details.id,
                    details.trajectoryAsGeoJson,
                    null,
                    details.tripDestination
                )
            }
            else -> {
                fragment.startRouteSearch(
                    details.id,
                    details.trajectoryAsGeoJson,
                    details.tripOrigin,
                    details.tripDestination
                )
            }
        }
    }
}
