/*
 * Handles the Boolean result of a permission request for RideActivity, with classId choosing which
 * pending request the result belongs to. Each branch reads a value the activity holds in
 * startTrackingServiceUserInput or startNavigationServicePlanId. On a grant, that value is passed
 * with the application context into a coroutine launched on applicationScope, so the work is not
 * tied to this callback.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.activity.result.ActivityResultCallback

import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent

import kotlinx.coroutines.launch


import timber.log.Timber

class RideActivityLambda1(private val activity: RideActivity, private val classId: Byte) :
    ActivityResultCallback<Boolean> {
    override fun onActivityResult(isGranted: Boolean) {
        when (classId.toInt()) {
            0 -> {
                val startTrackingServiceUserInput = activity.startTrackingServiceUserInput
                // The field is cleared before the grant check, so the stored input is used at most
                // once and is dropped when permission is denied.
                activity.startTrackingServiceUserInput = null
                val applicationContext = activity.getApplicationContext()
                if (isGranted) {
                    activity.applicationScope.launch { activity.rideServices.startTracking(applicationContext, startTrackingServiceUserInput!!) }
                }
            }

            else -> {
                if (isGranted) {
                    val startNavigationServicePlanId = activity.startNavigationServicePlanId
                    if (startNavigationServicePlanId != null) {
                        val applicationContext = activity.getApplicationContext()
                        activity.applicationScope.launch { activity.rideServices.startNavigation(applicationContext, startNavigationServicePlanId) }
                        // The plan id is cleared only after a launch; a denied request leaves it
                        // stored on the activity.
                        activity.startNavigationServicePlanId = null
                        activity.showNavigation()
                        // The NavigationStart event is recorded only when a navigation launch
                        // actually happens.
                        AnswersUtils.logEvent(GeneratedAnalyticsEvent("NavigationStart", emptyMap()))
                    } else {
                        // A grant with no stored plan id is logged as a warning and nothing is
                        // launched.
                        Timber.Forest.w(Throwable("Navigation Permission request without data"))
                    }
                } else {
                    val companion = RideActivity.Companion
                }
            }
        }
    }
}
