/*
 * Checks that the device location settings suit centering and, if they do, asks for fine location
 * permission through centerCameraToLocationLaucher. When the settings fail but can be resolved,
 * the system dialog to fix them is shown from this fragment.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import android.Manifest.permission
import android.content.IntentSender
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.cyrolix.bikeapp.ui.utils.GoogleServicesUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import timber.log.Timber

suspend fun PlannerMapFragment.centerWithSettings() {
    try {
        settingsClient.checkLocationSettings(GoogleServicesUtils.createCenteringRequest()).await()
        centerCameraToLocationLaucher.launch(permission.ACCESS_FINE_LOCATION)
    } catch (robolectricError: Exception) {
        if (robolectricError is CancellationException) throw robolectricError
        if (robolectricError is ApiException &&
            robolectricError.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED
        ) {
            // Location settings are not satisfied. But could be fixed by showing the user a dialog
            try {
                // A RESOLUTION_REQUIRED ApiException is not assured to be a ResolvableApiException
                // here, so a failed cast is caught below and only logged.
                GoogleServicesUtils.resolveInFragment(this, robolectricError as ResolvableApiException, 981)
            } catch (e: IntentSender.SendIntentException) {
                // Ignore, only keep message
                Timber.w(e)
            } catch (e: ClassCastException) {
                // Ignore, only keep message
                Timber.w(e)
            }
        } else {
            Timber.w(robolectricError)
        }
    }
}
