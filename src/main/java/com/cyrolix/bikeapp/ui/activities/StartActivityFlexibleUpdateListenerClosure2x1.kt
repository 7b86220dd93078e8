/*
 * Reacts to install state changes of an in-app update for MainActivity. A finished download brings
 * up the activity's snackbar, installation removes this listener from appUpdateManager, and any
 * other status is only logged at debug level.
 */
package com.cyrolix.bikeapp.ui.activities

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.cyrolix.bikeapp.ui.main.MainActivity
import timber.log.Timber

/**
 * Listens for the progress of a flexible update.
 */
class StartActivityFlexibleUpdateListenerClosure2x1(
    private val activity: MainActivity,
) : InstallStateUpdatedListener {
    override fun onStateUpdate(installState: InstallState) {
        when (installState.installStatus()) {
            InstallStatus.DOWNLOADED -> activity.popupSnackbarForDownloadedUpdate()
            InstallStatus.INSTALLED -> {
                // Once the update is installed, stop listening for further updates.
                activity.appUpdateManager.unregisterListener(this)
            }

            else -> Timber.d("Flexible update status: %s", installState.installStatus())
        }
    }
}
