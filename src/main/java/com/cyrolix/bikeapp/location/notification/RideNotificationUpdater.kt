/*
 * Stores progress in the manager's shared state and posts a notification that the manager builds
 * for a given state.
 */
package com.cyrolix.bikeapp.location.notification

import com.cyrolix.bikeapp.location.notification.RideNotificationManager.State
import timber.log.Timber

class RideNotificationUpdater(private val manager: RideNotificationManager) {

    fun setProgress(progress: State.InProgress) {
        manager.mutableState.value = progress
    }

    fun notifyState(state: State) {
        try {
            // Reusing id 222 replaces the earlier notification, and a SecurityException is only
            // logged.
            manager.notificationManager.notify(222, manager.buildForegroundNotification(state))
        } catch (e: SecurityException) {
            Timber.w(e)
        }
    }
}
