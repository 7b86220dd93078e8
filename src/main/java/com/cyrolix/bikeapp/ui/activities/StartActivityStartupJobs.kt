/*
 * Resume-time update check as an extension on StartActivity. It asks Play for update info, shows
 * the restart snackbar for a downloaded update, and restarts an update that is still in progress.
 * The two checks are independent, so one call can do both.
 */
package com.cyrolix.bikeapp.ui.activities

import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo
import timber.log.Timber
import java.util.concurrent.CancellationException

internal suspend fun StartActivity.checkAppUpdate() {
    try {
        val appUpdateInfo = appUpdateManager.requestAppUpdateInfo()

        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            popupSnackbarForDownloadedUpdate()
        }
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                immediateUpdateResultLauncher,
                AppUpdateOptions.newBuilder(1).build()
            )
        }
    } catch (e: Exception) {
        //swallow any exception on checking for update
        if (e is CancellationException) throw e
        // Any failure other than cancellation ends the check with an info log, so a failed Play
        // query never disturbs the activity.
        Timber.i(e)
    }
}
