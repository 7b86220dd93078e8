package com.cyrolix.bikeapp.ui.user.trips

import com.cyrolix.bikeapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun TripDetailFragment.loadTripDetails(tripId: Long) {
  withContext(Dispatchers.IO) {
    try {
      val response =
          cycleNowApi.getTripDetails(
              tripId,
              lat = locationPreferences.lastLocation.lat,
              lon = locationPreferences.lastLocation.lon)
      val tripDetail = response.body().takeIf { response.isSuccessful }
      if (tripDetail != null) {
        withContext(Dispatchers.Main) { showTripDetails(tripDetail) }
      } else {
        setError(R.string.error_general)
      }
    } catch (e: Exception) {
      Timber.d(e)
      withContext(Dispatchers.Main) { showLoadingFailed() }
    }
  }
}
