/*
 * Runs one of several coroutine bodies for MainActivity, chosen by classId when the object is
 * built. The bodies cover in-app update checks, saving user info, requesting a location,
 * collecting navigation and message flows, and checking location settings before tracking starts.
 * Case 0 wraps a new instance with id 1 in repeatOnLifecycle, so the update check runs again each
 * time the activity reaches RESUMED and is cancelled when it leaves that state. Any id outside 0
 * to 7 falls through to the location settings branch.
 */
package com.cyrolix.bikeapp.ui.activities

import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.main.MainActivityOnCreateClosure11x1
import com.cyrolix.bikeapp.ui.main.MainActivityOnCreateClosure5x1
import com.cyrolix.bikeapp.ui.main.MainActivityOnCreateClosure9x3
import com.cyrolix.bikeapp.ui.main.MainActivityOnCreateClosure9x4
import com.cyrolix.bikeapp.ui.main.MainActivityOnCreateClosure9x4x1
import com.cyrolix.bikeapp.ui.main.MainActivitySpecialInlinedMapClosure
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowKt_ZipCombineInlinedUnsafeFlowClosure
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * Coroutine bodies launched for [MainActivity]; [classId] selects which one runs.
 */
class StartActivityClosure(
    private val activity: MainActivity,
    private val classId: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Each call runs exactly one branch, so a given instance always does the same work.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (classId) {
            // Checks for app updates each time the activity is resumed
            0 -> activity.repeatOnLifecycle(Lifecycle.State.RESUMED, StartActivityClosure(activity, 1))

            // Errors from the update query are logged at info level instead of being thrown, so a
            // failed check does not crash the resumed activity.
            1 -> try {
                val updateInfo = activity.appUpdateManager.requestAppUpdateInfo()
                // An update whose status is still DOWNLOADED is announced again with the snackbar
                // on every resume.
                if (updateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    activity.popupSnackbarForDownloadedUpdate()
                }
                // An immediate update that was started earlier and is still running is resumed,
                // and its result goes to immediateUpdateResultLauncher.
                if (updateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    activity.appUpdateManager.startUpdateFlowForResult(
                        updateInfo,
                        activity.immediateUpdateResultLauncher,
                        AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(),
                    )
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that leaving RESUMED still cancels this coroutine;
                // catching Exception would otherwise swallow it.
                if (e is CancellationException) throw e
                Timber.i(e)
            }

            2 -> activity.userInfoRepository.saveUserInfo()

            3 -> activity.requestSingleLocation()

            // Each change to the nav host's current back stack entry is handed to
            // MainActivityOnCreateClosure11x1.
            4 -> activity.findNavController(R.id.main_nav_host_fragment)
                .currentBackStackEntryFlow.collect(MainActivityOnCreateClosure11x1)

            5 -> activity.messagesViewModel.messages.collect(MainActivityOnCreateClosure9x4x1(activity, 1))

            6 -> activity.repeatOnLifecycle(Lifecycle.State.STARTED, MainActivityOnCreateClosure5x1(activity, 0))

            // collectLatest cancels the handler still running for an older value when a new one
            // arrives. distinctUntilChanged drops repeated mapped values from the back stack flow
            // before they reach it.
            7 -> FlowKt_ZipCombineInlinedUnsafeFlowClosure(
                activity.backStackEntryCount,
                MainActivitySpecialInlinedMapClosure(
                    activity.findNavController(R.id.main_nav_host_fragment).currentBackStackEntryFlow,
                    activity,
                    0,
                ).distinctUntilChanged(),
                MainActivityOnCreateClosure9x3,
                0,
            ).collectLatest(MainActivityOnCreateClosure9x4(activity, 0))

            // Starts tracking once the location settings allow it, otherwise tries to resolve them
            else -> try {
                // await throws ApiException when the settings do not satisfy the request, so
                // startTrackingActivity is reached only on success. Exceptions of any other type
                // propagate out.
                activity.settingsClient.checkLocationSettings(createGPSSettingsRequest()).await()
                activity.startTrackingActivity()
            } catch (e: ApiException) {
                Timber.d(e)
                // Status codes other than the two handled below are only logged.
                when (e.statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        // The resolution intent comes only from a ResolvableApiException. The
                        // user's answer is delivered to locationSettingsResolutionLauncher.
                        if (e is ResolvableApiException) {
                            activity.locationSettingsResolutionLauncher.launch(
                                IntentSenderRequest.Builder(e.resolution).build(),
                            )
                        }
                    }

                    // The settings cannot be changed here, so tracking is not started and a short
                    // warning is shown on the toolbar.
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                        Timber.e(e)
                        Snackbar.make(
                            activity.binding.fragmentToolbar,
                            R.string.warn_no_gps_tracking,
                            Snackbar.LENGTH_SHORT,
                        ).show()
                    }
                }
            }
        }
    }
}
