/*
 * On click, asks the fragment to plan a route along the trip, passing its id, trajectory GeoJSON
 * and destination; classId 0 leaves the origin null, and any other value passes the trip's own
 * origin.
 */
package com.cyrolix.bikeapp.ui.user.trips

import android.view.View
import com.cyrolix.bikeapp.api.backend.trip.TripDetails

class TripDetailClickListener(
    private val fragment: TripDetailFragment,
    private val details: TripDetails,
    private val classId: Byte
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0.toByte() ->
                fragment.startRouteSearch(
                    details.id,
                    details.trajectoryAsGeoJson,
                    null,
                    details.tripDestination,
                )
            else ->
                fragment.startRouteSearch(
                    details.id,
                    details.trajectoryAsGeoJson,
                    details.tripOrigin,
                    details.tripDestination,
                )
        }
    }
}
