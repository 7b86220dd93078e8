/*
 * Runs one of two suspend blocks for StartActivity's ride-recovery launcher: classId 0 restores
 * ride sessions and opens the ride screen, and any other value shows a warning toast.
 */
package com.cyrolix.bikeapp.ui.activities

import android.widget.Toast
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.location.RideServices
import com.cyrolix.bikeapp.ui.ride.RideActivity
import kotlinx.coroutines.CoroutineScope

// Two coroutine blocks share this class; classId selects the block.
class StartActivityRecoverRideLauncherClosure1x1(
    private val activity: StartActivity,
    private val classId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (classId) {
            0 -> {
                // Recovery is awaited before RideActivity starts, so the screen opens after the
                // sessions are restored.
                RideServices.recoverSessions(activity)
                activity.startActivity(
                    RideActivity.Companion.buildResolvingIntent(
                        activity,
                        false
                    )
                )
            }
            else -> {
                // 1 is Toast.LENGTH_LONG.
                Toast.makeText(activity, R.string.warn_no_gps_navigation, 1).show()
            }
        }
    }
}
