/*
 * Location helpers the ride screens call (declared nowhere in the tree): the settings request that
 * navigation needs (high-accuracy GPS) and the snackbar shown when the location permission is denied,
 * whose action opens the app's system settings.
 */
package com.cyrolix.bikeapp.core.utils

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.annotation.StringRes
import com.cyrolix.bikeapp.R
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.material.snackbar.Snackbar

fun createGPSSettingsRequest(): LocationSettingsRequest =
    LocationSettingsRequest.Builder()
        .addLocationRequest(LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L).build())
        .build()

fun showPermissionDeniedSnackbar(view: View, @StringRes message: Int) {
    Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        .setAction(R.string.go_to_settings) {
            val context = view.context
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        .show()
}
