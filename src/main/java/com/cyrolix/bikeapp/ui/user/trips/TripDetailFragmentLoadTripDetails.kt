/*
 * Fetches a trip's details off the main thread, sending the last known location along, then
 * switches to the main thread to show the details, a general error, or a loading-failed state.
 */
package com.cyrolix.bikeapp.ui.user.trips

import com.cyrolix.bikeapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun TripDetailFragment.requestTripDetails(tripId: Long) {
  withContext(Dispatchers.IO) {
    try {
      val response =
          cycleNowApi.getTripDetails(
              tripId,
              locationPreferences.lastLocation.lat,
              locationPreferences.lastLocation.lon)
      // An unsuccessful response is treated like an empty body, so it takes the general-error
      // branch.
      val tripDetail = response.body().takeIf { response.isSuccessful }
      if (tripDetail != null) {
        withContext(Dispatchers.Main) { showTripDetails(tripDetail) }
      } else {
        withContext(Dispatchers.Main) { setError(R.string.error_general) }
      }
    } catch (e: Exception) {
      Timber.d(e)
      withContext(Dispatchers.Main) { showLoadingFailed() }
    }
  }
}
