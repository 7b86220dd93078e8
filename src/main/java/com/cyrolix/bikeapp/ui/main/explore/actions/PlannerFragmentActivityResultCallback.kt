/*
 * Receives the planner's location-settings and location-permission results, with classId telling
 * which launcher delivered them. Ids 0 and 1 serve the route planner: on success they resolve the
 * matching pending request in the routing state, and on failure they reset that state to None and
 * warn the user. Id 2 and every other id serve the chat assistant: on success they start acquiring
 * the Baiker location, and on failure they end the chat's location acquisition and warn the user.
 * Ids 0 and 2 expect an ActivityResult, while 1 and all other ids expect a Boolean.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import android.content.IntentSender
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.core.os.BundleCompat
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.showPermissionDeniedSnackbar
import com.cyrolix.bikeapp.location.hasUsablePreciseLocationSettings
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Handles the location settings resolution and location permission results of [PlannerFragment].
 */
class PlannerFragmentActivityResultCallback(
        private val fragment: PlannerFragment,
        private val classId: Byte,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        // The result type depends on the contract the callback was registered with, so a callback
        // built with the wrong id throws ClassCastException at the cast.
        when (classId) {
            0.toByte() -> {
                val activityResult = result as ActivityResult
                when {
                    activityResult.hasUsablePreciseLocationSettings() -> {
                        // The lambda is given the pending request of this class and returns its
                        // resolved() form, which lets route planning continue.
                        fragment.plannerViewModel.updateRoutingState(
                            RoutePlanningProgress.FillLocationSettingResolutionRequest::class
                        ) {
                            it.resolved()
                        }
                    }

                    else -> {
                        // On failure the pending settings request is replaced by None, so planning
                        // stops instead of waiting for settings that were not enabled.
                        fragment.plannerViewModel.updateRoutingState(
                            RoutePlanningProgress.FillLocationSettingResolutionRequest::class
                        ) {
                            RoutePlanningProgress.None
                        }
                        // requireView throws IllegalStateException if the fragment's view no
                        // longer exists when the result arrives.
                        val view = fragment.requireView()
                        Snackbar.make(
                            view,
                            view.resources.getText(R.string.warn_no_gps_planner),
                            Snackbar.LENGTH_LONG
                        ).show()
                        // StartIntentSenderForResult may put a SendIntentException in the extras
                        // when the resolution could not be launched; it is only logged, and
                        // nothing is logged when there is no data or no such extra.
                        activityResult.data?.extras
                            ?.let {
                                BundleCompat.getSerializable(
                                    it,
                                    ActivityResultContracts.StartIntentSenderForResult.EXTRA_SEND_INTENT_EXCEPTION,
                                    IntentSender.SendIntentException::class.java
                                )
                            }
                            ?.let {
                                Timber.w(it)
                            }
                    }
                }
            }
            1.toByte() -> {
                // A Boolean result, true when the permission was granted.
                val granted = result as Boolean
                when {
                    granted -> {
                        fragment.plannerViewModel.updateRoutingState(
                            RoutePlanningProgress.FillLocationPermissionRequest::class
                        ) {
                            it.resolved()
                        }
                    }

                    else -> {
                        // On denial the permission request is cleared to None, the same way a
                        // failed settings resolution is cleared.
                        fragment.plannerViewModel.updateRoutingState(
                            RoutePlanningProgress.FillLocationPermissionRequest::class
                        ) {
                            RoutePlanningProgress.None
                        }
                        // Denial uses the shared permission-denied snackbar anchored to the
                        // planner's main layout rather than a plain snackbar.
                        showPermissionDeniedSnackbar(
                            fragment.binding.routePlannerMainLayout,
                            R.string.warn_no_gps_planner
                        )
                    }
                }
            }
            2.toByte() -> {
                val activityResult = result as ActivityResult
                when {
                    //this is chat bot version
                    activityResult.hasUsablePreciseLocationSettings() -> {
                        // Launched in the view's lifecycle scope, so the acquisition is cancelled
                        // if the fragment's view is destroyed first.
                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            fragment.acquireBaikerLocation()
                        }
                    }

                    else -> {
                        // The chat path ends its own location acquisition and leaves the routing
                        // state untouched.
                        fragment.plannerChatViewModel.finishLocationAcquisition()
                        val view = fragment.requireView()
                        Snackbar.make(
                            view,
                            view.resources.getText(R.string.warn_no_gps_planner),
                            Snackbar.LENGTH_LONG
                        ).show()
                        activityResult.data?.extras
                            ?.let {
                                BundleCompat.getSerializable(
                                    it,
                                    ActivityResultContracts.StartIntentSenderForResult.EXTRA_SEND_INTENT_EXCEPTION,
                                    IntentSender.SendIntentException::class.java
                                )
                            }
                            ?.let {
                                Timber.w(it)
                            }
                    }
                }
            }
            else -> {
                // This branch takes every id other than 0, 1 and 2, so any unknown id is handled
                // as a chat permission result.
                val granted = result as Boolean
                when {
                    granted -> {
                        //this is chat bot version
                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            fragment.acquireBaikerLocation()
                        }
                    }

                    else -> {
                        fragment.plannerChatViewModel.finishLocationAcquisition()
                        showPermissionDeniedSnackbar(
                            fragment.binding.routePlannerMainLayout,
                            R.string.warn_no_gps_planner
                        )
                    }
                }
            }
        }
    }
}
