/*
 * Centers the place map, either after checking device location settings or from a known position.
 * The settings path awaits the check, then launches a fine-location permission request, or offers
 * a resolution dialog when the failure is resolvable. The fallback path publishes the last known
 * location to centerRequestFlow.
 */
package com.cyrolix.bikeapp.ui.places

import android.Manifest
import androidx.activity.result.IntentSenderRequest
import coil.size.Dimension
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.cyrolix.bikeapp.core.utils.toSimpleLocation
import kotlinx.coroutines.tasks.await
import timber.log.Timber

internal suspend fun PlaceMapFragment.centerWithLocationSettings() {
    try {
        val checkTask = settingsClient.checkLocationSettings(
            Dimension.createCenteringRequest(),
        )
        checkTask.await()
        // Location settings are satisfied. Center the map on the current location.
        easeCameraToLocationLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    } catch (e: Exception) {
        // Only a resolution-required ResolvableApiException can be fixed by the user. Any other
        // failure is just logged, and the map stays where it is.
        when (e) {
            is ResolvableApiException if e.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED -> {
                locationSettingsLauncher.launch(
                    IntentSenderRequest.Builder(
                        e.resolution.intentSender,
                    ).build(),
                )
            }

            else -> {
                Timber.w(e, "Location settings request failed")
            }
        }
    }
}

internal suspend fun PlaceMapFragment.centerOnLastLocation() {
    // A null last location falls through to the stored preference.
    locationClient.lastLocation.await()?.let { location ->
        val loc = location.toSimpleLocation().also { locationPreferences.lastLocation = it }
        // The fix is saved first, so a later call without one can reuse it.
        centerRequestFlow.value = loc
        // Returns early so the stored value cannot overwrite the fresh fix.
        return
    }

    locationPreferences.lastLocation.let { loc ->
        centerRequestFlow.value = loc
    }
}
