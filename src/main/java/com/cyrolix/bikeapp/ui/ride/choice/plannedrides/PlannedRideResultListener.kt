/*
 * Drives the location settings path toward starting navigation, and also handles the screen's
 * insets and pull-to-refresh, with mode choosing the branch. In mode 4 an activity result is a
 * Boolean. On true, the GPS settings request is checked, with success chained to
 * PlannedRideCallback mode 2 and failure to this class in mode 2, which launches
 * settingsResolveLauncher when the failure is resolvable. Any other mode treats the result as an
 * ActivityResult. An OK result starts navigation. Otherwise the current state is checked again,
 * with success going to PlannedRideCallback mode 1 and failure to mode 1 here, which warns that
 * GPS navigation is unavailable.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.IntentSender
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.IntentSenderRequest
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.coroutineScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import coil.size.Dimension
import coil.util._FileSystems
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Mode only matters to onActivityResult and onFailure, while the insets and refresh callbacks
 * behave the same in every mode.
 */
internal class PlannedRideResultListener(
    private val fragment: PlannedRideFragment,
    private val mode: Int
) : OnFailureListener,
    SwipeRefreshLayout.OnRefreshListener,
    OnApplyWindowInsetsListener,
    ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {
        when (mode) {
            4 -> {
                val result = result as Boolean
                if (result) {
                    // The listeners are bound to the activity, so the Play services task removes
                    // them when that activity stops, and with no activity attached the check is
                    // skipped entirely.
                    fragment.activity?.let { activity ->
                        fragment.settingsClient.checkLocationSettings(
                            Dimension.createGPSSettingsRequest()
                        )
                            .addOnSuccessListener(
                                activity,
                                PlannedRideCallback(fragment, 2)
                            )
                            .addOnFailureListener(
                                activity,
                                PlannedRideResultListener(fragment, 2)
                            )
                    }
                } else {
                    // A false result calls onLocationPermissionDenied inside a coroutine of the
                    // view lifecycle's scope, which is cancelled once that lifecycle is destroyed.
                    val viewLifecycleOwner = fragment.viewLifecycleOwner
                    viewLifecycleOwner.lifecycle.coroutineScope.launch {
                        fragment.onLocationPermissionDenied()
                    }
                }
            }

            else -> {
                // Every mode other than 4 expects an ActivityResult here. Only RESULT_OK counts as
                // success, and a cancel or any other code falls through to the re-check below.
                val result = result as ActivityResult
                when (result.resultCode) {
                    Activity.RESULT_OK -> {
                        fragment.navigationStarter?.invoke()
                    }

                    else -> {
                        // A SendIntentException stored under this extra is only logged. Missing
                        // data or extras leave it null and skip the log.
                        val sendIntentException = result.data?.extras?.let { extras ->
                            _FileSystems.getSerializable(
                                extras,
                                "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                                IntentSender.SendIntentException::class.java
                            )
                        }
                        if (sendIntentException != null) {
                            Timber.w(sendIntentException)
                        }
                        // Rather than trusting the non-OK code, the current settings are queried
                        // again, so GPS that is usable by now can still start navigation through
                        // PlannedRideCallback mode 1.
                        fragment.activity?.let { activity ->
                            fragment.settingsClient.checkLocationSettings(
                                Dimension.createCurrentStateRequest()
                            )
                                .addOnSuccessListener(
                                    activity,
                                    PlannedRideCallback(fragment, 1)
                                )
                                .addOnFailureListener(
                                    activity,
                                    PlannedRideResultListener(fragment, 1)
                                )
                        }
                    }
                }
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The bottom value is the largest among system bars, display cutout and system overlays.
        // For example, a 48 px navigation bar with no cutout yields 48.
        val paddingBottom = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.displayCutout() or
                    WindowInsetsCompat.Type.systemOverlays()
        ).bottom
        // The same value lifts the action button by margin and pads the content, so neither sits
        // under the bars.
        fragment.binding.buttonAction.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = paddingBottom
        }
        fragment.binding.plannedRideContent.updatePadding(
            bottom = paddingBottom
        )
        // Returning the insets unconsumed lets child views and other listeners still receive them.
        return insets
    }

    override fun onFailure(exception: Exception) {
        when (mode) {
            1 -> {
                // Mode 1 is reached when re-checking the current settings fails, so it logs at
                // debug level and shows the same no-GPS warning as PlannedRideCallback mode 1.
                Timber.d(exception)
                Snackbar.make(
                    fragment.binding.plannedRideScaffold,
                    R.string.warn_no_gps_navigation,
                    Snackbar.LENGTH_LONG
                )
                    .show()
            }

            else -> {
                // Other modes act only on a ResolvableApiException with status
                // RESOLUTION_REQUIRED. Any other failure is dropped with no log or message.
                if (exception is ResolvableApiException) {
                    when (exception.statusCode) {
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                            try {
                                // The resolution PendingIntent is wrapped in an
                                // IntentSenderRequest so the launcher can show the system settings
                                // prompt. If no activity can handle it, the error is only logged.
                                fragment.settingsResolveLauncher.launch(
                                    IntentSenderRequest.Builder(exception.resolution).build()
                                )
                            } catch (sendException: ActivityNotFoundException) {
                                Timber.w(sendException)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onRefresh() {
        // plannedRideLocalId is nullable and its value is unwrapped, so planId is null when no
        // local id was passed, and remoteId is forwarded as given.
        fragment.viewModel.refreshPlannedRide(
            planId = fragment.args.plannedRideLocalId?.value,
            remoteId = fragment.args.plannedRideRemoteId
        )
    }
}
