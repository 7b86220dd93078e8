/*
 * Receives results returned to the main activity, with the byte classId selecting the contract: a
 * location permission request, a forced update, a location-settings resolution, or a tracking
 * permission request in the else branch. Granted permissions launch coroutine blocks on the
 * activity's lifecycle scope, so that work stops with the lifecycle. Denials show a snackbar.
 * Several branches read activity.binding, so the view binding must exist before a result arrives.
 * Any fragment result simply closes the activity.
 */
package com.cyrolix.bikeapp.ui.main

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.coroutineScope
import androidx.room.coroutines.FlowUtil

import coil.disk.`DiskLruCache$launchCleanup$1`

import coil3.util.DrawableUtils

import com.google.android.gms.location.LocationSettingsStates
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.AppbarBinding
import com.cyrolix.bikeapp.ui.activities.StartActivityCoroutineBlock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

class MainActivityLambda2(@JvmField val activity: MainActivity, @JvmField val classId: Byte) :
    ActivityResultCallback<Any?>, FragmentResultListener {

    /**
     * activityResult is typed Any? so one class can serve several contracts: permission branches
     * cast it to Boolean and launch branches to ActivityResult, and a mismatch throws.
     */
    override fun onActivityResult(activityResult: Any?) {
        when (classId.toInt()) {
            1 -> {
                // Granted: the follow-up block is launched on the lifecycle scope and is cancelled
                // if the activity's lifecycle is destroyed.
                if (activityResult as Boolean) {
                    activity.lifecycle.coroutineScope
                        .launch(
                            block = `DiskLruCache$launchCleanup$1`(activity, null, 19.toByte())
                                as suspend CoroutineScope.() -> Unit,
                        )
                } else {
                    // Denied: this snackbar is anchored to the window's decor view, unlike the
                    // else branch, which anchors to the toolbar coordinator.
                    DrawableUtils.showPermissionDeniedSnackbar(
                        activity,
                        activity.getWindow().getDecorView(),
                        R.string.location_permission_missing,
                    )
                }
                return
            }
            2 -> {
                val result: ActivityResult = activityResult as ActivityResult
                val forest = Timber.Forest
                val resultCode: Int = result.resultCode
                // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED; any other code is logged as
                // its number, so a code of 1 logs "1".
                val resultName: String =
                    if (resultCode != -1) {
                        if (resultCode != 0) {
                            resultCode.toString()
                        } else {
                            "RESULT_CANCELED"
                        }
                    } else {
                        "RESULT_OK"
                    }
                forest.w("Forced Update result %s %s", resultName, result)
                // Any result other than RESULT_OK, including a cancel, finishes the activity.
                if (resultCode != -1) {
                    activity.finish()
                }
                return
            }
            3 -> {
                val result: ActivityResult = activityResult as ActivityResult
                val data: Intent? = result.data
                // The settings states arrive as a byte array under the Play services extra key and
                // are rebuilt with the LocationSettingsStates creator; a missing intent or extra
                // leaves states null.
                val states: LocationSettingsStates? =
                    if (data != null) {
                        val bytes: ByteArray? =
                            data.getByteArrayExtra("com.google.android.gms.location.LOCATION_SETTINGS_STATES")
                        (if (bytes == null) null else FlowUtil.deserializeFromBytes(bytes, LocationSettingsStates.CREATOR))
                            as LocationSettingsStates?
                    } else {
                        null
                    }
                // Without usable GPS, warn the user and log a failed resolution intent if there is one.
                if (result.resultCode != -1 && (states == null || !states.isGpsUsable)) {
                    val binding: AppbarBinding = activity.binding
                    val coordinator = binding.fragmentToolbar as CoordinatorLayout
                    // A duration of 0 is Snackbar.LENGTH_LONG.
                    val snack: Snackbar =
                        Snackbar.make(
                            coordinator,
                            coordinator.getResources().getText(R.string.warn_no_gps_tracking),
                            0,
                        )
                    snack.show()
                    if (data != null) {
                        val extras: Bundle? = data.getExtras()
                        if (extras != null) {
                            // A failed intent-sender launch is stored as a serializable extra
                            // under this key; it is only logged, after the warning has already
                            // been shown.
                            val exception: IntentSender.SendIntentException? =
                                (DrawableUtils.getSerializable(
                                    extras,
                                    "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                                    IntentSender.SendIntentException::class
                                        .java,
                                )
                                    as IntentSender.SendIntentException?)
                            if (exception != null) {
                                Timber.Forest.w(exception)
                            }
                        }
                    }
                } else {
                    // Reached on RESULT_OK or when GPS is usable, and starts tracking.
                    activity.startTrackingActivity()
                }
                return
            }
            else -> {
                // Any classId other than 1, 2 or 3 treats the result as a Boolean
                // tracking-permission grant and, when granted, launches the tracking start block
                // on the lifecycle scope.
                if (activityResult as Boolean) {
                    activity.lifecycle.coroutineScope
                        .launch(
                            block = StartActivityCoroutineBlock(activity, null, 8.toByte())
                                as suspend CoroutineScope.() -> Unit,
                        )
                } else {
                    val binding: AppbarBinding = activity.binding
                    DrawableUtils.showPermissionDeniedSnackbar(
                        activity,
                        binding.fragmentToolbar as CoordinatorLayout,
                        R.string.location_permission_soft_denied_for_tracking,
                    )
                }
                return
            }
        }
    }

    /**
     * Finishes the activity for any result, whatever its request key or bundle.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        activity.finish()
    }
}
