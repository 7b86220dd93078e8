/*
 * Serves the route choice fragment as a window insets listener, an activity result callback and a
 * location settings failure listener, with the byte `kind` picking the branch. A permission result
 * (a Boolean) checks the GPS settings when granted. Failures of that check go to a kind 4
 * instance, which may launch the settings resolution dialog. The dialog result (kind 2) starts
 * navigation on RESULT_OK, or else checks the settings again with failures sent to a kind 5
 * instance, which only logs and shows a snackbar. The insets, denial and failure branches
 * dereference `_binding`, so they must run while the fragment's view exists.
 */
package com.cyrolix.bikeapp.ui.ride

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.IntentSender
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.room.coroutines.FlowUtil
import coil3.util.DrawableUtils
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.places.AllPlacesSuccessListener

class RouteChoiceSettingsResolver(private val fragment: RouteChoiceFragment, private val kind: Byte) :
    OnApplyWindowInsetsListener,
    ActivityResultCallback<Any?>,
    OnFailureListener {

    /**
     * Ignores kind; the insets of the given type mask are applied as padding and the insets are
     * returned unconsumed, so other views still receive them.
     */
    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val insets = compat.getInsets(647)
        with(fragment._binding!!) {
            tvDateLabel.updatePadding(bottom = insets.bottom)
            tvDescription.updatePadding(left = insets.left, right = insets.right, bottom = insets.bottom)
        }
        return compat
    }

    /**
     * The cast depends on kind: kind 2 needs an ActivityResult and every other kind a Boolean, and
     * any other argument throws ClassCastException.
     */
    override fun onActivityResult(o: Any?) {
        when (kind.toInt()) {
            2 -> {
                // Location settings dialog result. RESULT_OK means the user
                // accepted, so navigation starts. Otherwise the failure from the
                // result intent is logged, if present, and the settings are
                // checked again.
                val result = o as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.onNavigationRequest()
                } else {
                    result.data?.extras?.let { extras ->
                        DrawableUtils.getSerializable(
                            extras,
                            ActivityResultContracts.StartIntentSenderForResult.EXTRA_SEND_INTENT_EXCEPTION,
                            IntentSender.SendIntentException::class.java,
                        )?.let { exception ->
                            fragment.logger.w(exception) { "Location settings resolution failed" }
                        }
                    }
                    fragment.activity?.let { activity ->
                        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_PASSIVE, 2000L).build()
                        // Failures here go to kind 5, which reports rather than resolves, so a
                        // declined dialog does not open the dialog again.
                        fragment.settingsClient.checkLocationSettings(
                            LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build(),
                        )
                            .addOnSuccessListener(
                                activity,
                                AllPlacesSuccessListener(RouteChoiceLocationLambda(fragment, 14), 14),
                            )
                            .addOnFailureListener(activity, RouteChoiceSettingsResolver(fragment, 5))
                    }
                }
            }

            else -> {
                // Location permission result. When granted, the location
                // settings are checked before navigating.
                if (o as Boolean) {
                    // Listeners are bound to the activity, so they are removed when the activity
                    // stops.
                    fragment.activity?.let { activity ->
                        fragment.settingsClient.checkLocationSettings(FlowUtil.createGPSSettingsRequest())
                            .addOnSuccessListener(
                                activity,
                                AllPlacesSuccessListener(RouteChoiceLocationLambda(fragment, 0), 13),
                            )
                            .addOnFailureListener(activity, RouteChoiceSettingsResolver(fragment, 4))
                    }
                } else {
                    // A denial shows a snackbar and never starts the settings check.
                    fragment.showPermissionDeniedSnackbar(
                        fragment._binding!!.rootView,
                        R.string.location_permission_soft_denied_for_navigation,
                    )
                }
            }
        }
    }

    override fun onFailure(e: Exception) {
        when (kind.toInt()) {
            4 -> {
                // In kind 4, only a resolvable failure needing resolution is handled; any other
                // failure is dropped without logging.
                if (e is ResolvableApiException && e.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        // The dialog's result comes back to the callback registered on
                        // settingsResolveLauncher; if no activity can show it, the failure is only
                        // logged.
                        fragment.settingsResolveLauncher.launch(IntentSenderRequest.Builder(e.resolution).build())
                    } catch (activityNotFound: ActivityNotFoundException) {
                        fragment.logger.w(activityNotFound) { "Location settings resolution activity unavailable" }
                    }
                }
            }

            else -> {
                // Every kind other than 4, including 5, logs at debug level and shows a long
                // snackbar on the scaffold.
                fragment.logger.d(e) { "Location settings check failed" }
                Snackbar.make(
                    fragment._binding!!.plannedRideScaffold,
                    R.string.warn_no_gps_navigation,
                    Snackbar.LENGTH_LONG,
                ).show()
            }
        }
    }
}
